/*
 * Seeded questions live in one in-memory list that install fills from the seed and every route
 * reads and changes in place, so list order is seed order and the newest-first views walk it
 * backwards. Each route first resolves the doctor through the server and returns the logged-out
 * reply when none is found; other failures come back as status 0 with a message. Ownership is held
 * only in robBy: grab sets it, cancel clears it, and reply refuses unless it names the caller,
 * then stores the answer and credits the question's money through WalletArea. Amounts that do not
 * parse count as zero.
 */
package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paid Q&A ("抢单") of the stand-in server (api.md §11, and the grab count E17 of §2). An open
 * question is offered to every doctor; the first to grab it holds it (others get status 0) until he
 * gives it back or answers it by text or voice. An answer earns the question's money, booked into
 * the doctor's 轻问诊 wallet. Seed section "ask": {"questions": [...]}, a question optionally
 * already taken ("robBy") or answered ("reply").
 */
public final class AskArea implements Area {
    private static final int PAGE_SIZE = 10;

    private final List<Question> questions = new ArrayList<>();
    private StubServer server;

    /** A question; seed keys are the field names. */
    static final class Question {
        int id;
        String title, content, money, userHead, createTime, robBy;
        List<String> images = new ArrayList<>();
        Answer reply;
    }

    /** A doctor's answer (reply_type 0 text, 1 voice). */
    static final class Answer {
        String doctorId, content, voice_path, reply_time;
        int reply_type, voice_duration;
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject mine = seed.has("ask") ? seed.getAsJsonObject("ask") : new JsonObject();
        if (mine.has("questions")) {
            Gson gson = new Gson();
            for (JsonElement e : mine.getAsJsonArray("questions")) {
                questions.add(gson.fromJson(e, Question.class));
            }
        }
        server.route("/get_list", this::list);
        server.route("/grab_sheet", this::grab);
        server.route("/grab_sheet_count", this::count);
        server.route("/get_grab_sheet_info", this::detail);
        server.route("/cancel_grab_sheet", this::cancel);
        server.route("/reply_grab_sheet", this::reply);
        server.route("/get_my_reply_list", this::myReplies);
    }

    /** Questions the doctor took and has not answered yet. */
    int pendingCount(String doctorId) {
        int n = 0;
        for (Question q : questions) {
            if (doctorId.equals(q.robBy) && q.reply == null) {
                n++;
            }
        }
        return n;
    }

    /** E58: open questions and the doctor's own, newest first. */
    private Object list(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            Question q = questions.get(i);
            if (q.robBy == null || q.robBy.equals(d.userid)) {
                rows.add(row(q, d));
            }
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.page(rows, r.intParam("page", 1), PAGE_SIZE));
    }

    /** E59: is_grab_sheet 1 takes the oldest open question, 0 takes question id. */
    private Object grab(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Question q = null;
        if (r.intParam("is_grab_sheet", 0) == 1) {
            // Keeps the first open question it meets, so the automatic grab takes the earliest one
            // in seed order; the loop still runs to the end.
            for (Question each : questions) {
                if (q == null && each.robBy == null) {
                    q = each;
                }
            }
            if (q == null) {
                return fail("暂时没有可抢的问题");
            }
        } else {
            q = question(r);
            if (q == null) {
                return fail("问题不存在");
            }
            if (q.robBy != null && !q.robBy.equals(d.userid)) {
                return fail("手慢了，该问题已被其他医生抢走");
            }
        }
        q.robBy = d.userid;
        return StubServer.reply("status", 1, "msg", "抢单成功", "data", StubServer.reply("id", q.id));
    }

    /** Questions no doctor has taken (the grab-sheet badge). */
    private int openCount() {
        int n = 0;
        for (Question q : questions) {
            n += q.robBy == null ? 1 : 0;
        }
        return n;
    }

    /** E17: how many questions are open. */
    private Object count(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.reply("count", openCount()));
    }

    /** E61: one question (not one another doctor holds), with the doctor's answer if any. */
    private Object detail(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Question q = question(r);
        if (q == null) {
            return fail("问题不存在");
        }
        if (q.robBy != null && !q.robBy.equals(d.userid)) {
            return fail("该问题已被其他医生抢走");
        }
        Map<String, Object> data = row(q, d);
        data.put("user_head", q.userHead);
        data.put("create_time", q.createTime);
        data.put("answer_tips", "抢单后请尽快回答，回答后可获得" + q.money + "元收益");
        if (q.reply != null) {
            data.put("reply_type", q.reply.reply_type);
            data.put("reply_content", q.reply.content);
            data.put("voice_path", q.reply.voice_path);
            data.put("voice_duration", q.reply.voice_duration);
            data.put("reply_time", q.reply.reply_time);
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", data);
    }

    /** E62: gives a taken, unanswered question back; it is open again. */
    private Object cancel(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Question q = question(r);
        if (q == null || !d.userid.equals(q.robBy)) {
            return fail("您没有抢到该问题");
        }
        if (q.reply != null) {
            return fail("问题已回答，不能取消");
        }
        q.robBy = null;
        return StubServer.reply("status", 1, "msg", "已取消抢单");
    }

    /** E63: answers a question the doctor holds, by text or by a voice file. */
    private Object reply(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Question q = question(r);
        if (q == null || !d.userid.equals(q.robBy)) {
            return fail("您没有抢到该问题");
        }
        if (q.reply != null) {
            return fail("该问题已回答");
        }
        File voice = r.files("voice").isEmpty() ? null : r.files("voice").get(0);
        String text = r.param("content");
        Answer a = new Answer();
        a.doctorId = d.userid;
        if (voice != null) {
            a.reply_type = 1;
            a.voice_path = server.publish(voice);
            a.voice_duration = Math.max(0, r.intParam("voice_duration", 0));
        } else if (text != null && !text.trim().isEmpty()) {
            a.content = text.trim();
        } else {
            return fail("回复内容不能为空");
        }
        a.reply_time = StubServer.time(server.now());
        q.reply = a;
        server.area(WalletArea.class).credit(d.userid, money(q), "问答收益：" + q.title);
        return StubServer.reply("status", 1, "msg", "回复成功");
    }

    /** E60: the doctor's answers, newest first, with their count and total earnings. */
    private Object myReplies(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<Question> mine = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Question q : questions) {
            if (q.reply != null && d.userid.equals(q.reply.doctorId)) {
                mine.add(q);
                total = total.add(money(q));
            }
        }
        mine.sort((a, b) -> b.reply.reply_time.compareTo(a.reply.reply_time));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Question q : mine) {
            rows.add(StubServer.reply("id", q.id, "title", q.title, "profit", money(q).toPlainString(),
                    "reply_time", q.reply.reply_time, "reply_type", q.reply.reply_type, "content", q.reply.content,
                    "voice_path", q.reply.voice_path, "voice_duration", q.reply.voice_duration));
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.reply("count", mine.size(),
                "money", total.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "list", StubServer.page(rows, r.intParam("page", 1), PAGE_SIZE)));
    }

    private Map<String, Object> row(Question q, Doctor d) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = 0; i < q.images.size(); i++) {
            images.add(StubServer.reply("id", i + 1, "path", q.images.get(i)));
        }
        return StubServer.reply("id", q.id, "title", q.title, "content", q.content, "money", q.money,
                "is_rob", d.userid.equals(q.robBy) ? 1 : 0, "is_reply", q.reply != null ? 1 : 0,
                "question_img", images, "question_img_num", images.size());
    }

    private Question question(Req r) {
        String id = r.param("id");
        for (Question q : questions) {
            // Ids are compared as text after trimming the parameter, so "3" or " 3 " finds
            // question 3 but "03" finds nothing, and a missing id matches no question.
            if (String.valueOf(q.id).equals(id == null ? null : id.trim())) {
                return q;
            }
        }
        return null;
    }

    private static BigDecimal money(Question q) {
        try {
            return new BigDecimal(q.money.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static Map<String, Object> fail(String msg) {
        return StubServer.reply("status", 0, "msg", msg);
    }
}
