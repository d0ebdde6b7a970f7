package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Message centre of the stand-in server (api.md §8): per doctor the system messages (msgType 1),
 * monitoring reminders (3) and consult reminders (4) with their read state. The summary counts the
 * unread ones; opening the system or monitoring list reads the rows it returns, a consult reminder
 * is read one by one (merge_one_read). A certification message leads to the certification state
 * (getDoctorStatus). Seed section "news": {"messages": [...]}.
 */
public final class NewsArea implements Area {
    private final List<Message> messages = new ArrayList<>();
    private StubServer server;

    /** One message; seed keys are the field names ("time" as yyyy-MM-dd HH:mm:ss). */
    static final class Message {
        String id, doctorId, title, content, time, adviceId, groupId, userId;
        int msgType, childMsgType, hasRead, questionType, questionId, choose;
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject mine = seed.has("news") ? seed.getAsJsonObject("news") : new JsonObject();
        if (mine.has("messages")) {
            Gson gson = new Gson();
            for (JsonElement e : mine.getAsJsonArray("messages")) {
                messages.add(gson.fromJson(e, Message.class));
            }
        }
        server.route("/CoreServer/wallet/doctorMsg/info", this::info);
        server.route("/CoreServer/wallet/doctorMsg/infoList", this::infoList);
        server.route("/CoreServer/wallet/doctorMsg/merge_one_read", this::mergeOneRead);
        server.route("/api/doctorApprove/getDoctorStatus", this::doctorStatus);
    }

    /** Unread messages of all types (MineBean.noReadNum). */
    public int unreadCount(String doctorId) {
        int n = 0;
        for (Message m : messages) {
            if (m.doctorId.equals(doctorId) && m.hasRead == 0) {
                n++;
            }
        }
        return n;
    }

    /** E51: per msgType the newest content and the unread count. */
    private Object info(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int type : new int[]{1, 3, 4}) {
            String content = null;
            int unread = 0;
            for (Message m : newestFirst(d.userid, type)) {
                content = content == null ? m.content : content;
                unread += m.hasRead == 0 ? 1 : 0;
            }
            data.add(StubServer.reply("msgType", type, "content", content, "noReadNum", unread));
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", data);
    }

    /** E52: one page of one msgType, newest first, in the list that type is read from. */
    private Object infoList(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        int type = r.intParam("msgType", 1);
        List<Message> rows = StubServer.page(newestFirst(d.userid, type), r.intParam("pageNo", 1), r.intParam("pageSize", 15));
        List<Map<String, Object>> system = new ArrayList<>();
        List<Map<String, Object>> nst = new ArrayList<>();
        List<Map<String, Object>> askDoc = new ArrayList<>();
        for (Message m : rows) {
            if (type == 1) {
                system.add(StubServer.reply("id", m.id, "title", m.title, "content", m.content,
                        "showTimeText", m.time, "childMsgType", m.childMsgType, "hasRead", m.hasRead));
                m.hasRead = 1;
            } else if (type == 3) {
                nst.add(StubServer.reply("id", m.id, "questionTime", m.time, "content", m.content,
                        "adviceId", m.adviceId, "hasRead", m.hasRead));
                m.hasRead = 1;
            } else if (type == 4) {
                askDoc.add(StubServer.reply("id", m.id, "title", m.title, "content", m.content,
                        "createTime", m.time, "createTimeLong", StubServer.millis(m.time), "hasRead", m.hasRead,
                        "questionType", m.questionType, "questionId", m.questionId, "choose", m.choose,
                        "groupId", m.groupId, "userId", m.userId));
            }
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.reply(
                "systemModelList", system, "nstModelList", nst, "askDocModelList", askDoc));
    }

    /** E53: marks one message read (CodeBean, code 0). */
    private Object mergeOneRead(Req r) {
        String id = r.param("msgId");
        for (Message m : messages) {
            if (m.id.equals(id)) {
                m.hasRead = 1;
                return StubServer.reply("code", 0, "status", 1, "msg", "成功");
            }
        }
        return StubServer.reply("code", 1, "status", 0, "msg", "消息不存在");
    }

    /** E40 (a system message about certification): the certification state kept by ProfileArea. */
    private Object doctorStatus(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        ProfileArea.Profile p = server.area(ProfileArea.class).profile(d.userid);
        return StubServer.reply("doctorApproveStatus", p.authStatus, "id", p.doctorApproveId);
    }

    private List<Message> newestFirst(String doctorId, int type) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.doctorId.equals(doctorId) && m.msgType == type) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }
}
