package com.sybelor.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Home screen data of the stand-in server (api.md §2): the system notice, the doctor's
 * certification/wallet/unread summary (MineInfoUrl), the questionnaire banner and the unread
 * counts of the workbench. The figures come from the areas that own them: certification from
 * {@link ProfileArea}, money and pay password from {@link WalletArea}, messages from
 * {@link NewsArea}, consultations from {@link ConsultArea}, health consults from {@link HealthArea}.
 * (E10 version is MiscArea's, E14/E15 wallet activation WalletArea's, E17 AskArea's, E18
 * HealthArea's.) Seed: "profile"."sysNotice" and "profile"."survey".
 */
public final class WorkbenchArea implements Area {
    private JsonObject sysNotice;
    private JsonObject survey;
    private StubServer server;

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject profile = seed.has("profile") ? seed.getAsJsonObject("profile") : new JsonObject();
        sysNotice = profile.getAsJsonObject("sysNotice");
        survey = profile.getAsJsonObject("survey");
        server.route("/CoreServer/sys/msg/notice", this::sysNotice);
        server.route("/CoreServer/wallet/info", this::mineInfo);
        server.route("/CoreServer/wallet/examine_notice", this::survey);
        server.route("/qwz/api/doctor_question/service_count", this::serviceCount);
    }

    /** E8: the system notice (the tail is the app's platform, "1"). */
    private Object sysNotice(Req r) {
        if (sysNotice == null) {
            return StubServer.reply("status", 0, "msg", "暂无公告", "data", null);
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", sysNotice);
    }

    /** E9: certification state, wallet summary and unread messages of the doctor (tail). */
    private Object mineInfo(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        ProfileArea.Profile p = server.area(ProfileArea.class).profile(d.userid);
        WalletArea wallet = server.area(WalletArea.class);
        NewsArea news = server.area(NewsArea.class);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("doctorId", Integer.parseInt(d.userid));
        data.put("doctorName", d.username);
        data.put("balanceMoney", String.format("%.2f", wallet.balanceMoney(d.userid)));
        data.put("allowDrawalMoney", String.format("%.2f", wallet.allowDrawalMoney(d.userid)));
        data.put("hasAuth", p.authStatus == 3 ? 1 : 0);
        data.put("authStatus", p.authStatus);
        data.put("hasPayPwd", wallet.hasPayPwd(d.userid) ? 1 : 0);
        data.put("doctorApproveId", p.doctorApproveId);
        data.put("noReadNum", news.unreadCount(d.userid));
        data.put("hasOpenPurse", wallet.hasPayPwd(d.userid) ? "1" : "0");
        data.put("hasFinishInfo", p.hasFinishInfo);
        data.put("approveNote", p.approveNote);
        data.put("approveInfo", p.approveInfo);
        return StubServer.reply("status", 1, "msg", "成功", "data", data);
    }

    /** E13: the questionnaire banner (raw body cached by the app). */
    private Object survey(Req r) {
        return StubServer.reply("status", survey == null ? 0 : 1, "msg", "成功", "data", survey);
    }

    /** E16: unread badges: tw = consultation messages, jk = unanswered health consults. */
    private Object serviceCount(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        int tw = server.area(ConsultArea.class).unread(d.userid);
        int jk = server.area(HealthArea.class).unreadCount(d.userid);
        return StubServer.reply("code", 0, "msg", "成功", "tw", tw, "jk", jk);
    }
}
