/*
 * Serves the cancellation, version, download, feedback and regards routes from the "misc" seed
 * section and from maps and lists kept in memory. Cancellation runs in order: judge stores a
 * ticket per doctor, identityCheck records the time a phone number passed its code, and cancel
 * succeeds only with that ticket's time and sign within 30 minutes and a check of the doctor's
 * mobile no earlier than the ticket, then removes both records. Each feedback submission gets one
 * unread acknowledgement; a history page marks the replies shown on it read, lowering the
 * unReadCount that faq and addFeedback return.
 */
package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rest of the stand-in server: account cancellation (api.md §12: eligibility check with a
 * one-time ticket, SMS identity check with the smsType 11 code WalletArea sends, cancellation after
 * which the account can no longer sign in), version check with an APK download route (§13),
 * feedback (§17: FAQ, types, submissions with screenshots, history with the service's replies) and
 * the thank-you gifts list RegardPresenter reads (§14). Seed section "misc": {"versions", "faq",
 * "feedbackTypes", "staff", "feedback", "regards"}.
 */
public final class MiscArea implements Area {
    private static final long TICKET_TTL = 30 * 60 * 1000L;

    private final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, Long> identityChecked = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private StubServer server;
    private JsonObject seed;

    private static final class Ticket {
        String sign;
        long issued;
    }

    /** One feedback of a doctor with the service's replies; seed keys are the field names. */
    static final class Feedback {
        String userId, content, typeId, feedTime;
        List<String> imgs = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        String content, feedTime, linkText, linkUrl;
        boolean read;
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed.has("misc") ? seed.getAsJsonObject("misc") : new JsonObject();
        if (this.seed.has("feedback")) {
            Gson gson = new Gson();
            for (JsonElement e : this.seed.getAsJsonArray("feedback")) {
                feedback.add(gson.fromJson(e, Feedback.class));
            }
        }
        server.route("/doc_account_cancellation_judge", this::judge);
        server.route("/CoreServer/v2/user/identityCheck", this::identityCheck);
        server.route("/doc_account_cancellation", this::cancel);
        server.route("/CoreServer/app/version/getcurrinfo", this::version);
        server.route("/download", this::download);
        server.route("/CoreServer/feedback/getFaq", this::faq);
        server.route("/CoreServer/feedback/getTypeList", this::types);
        server.route("/CoreServer/feedback/addFeedback", this::addFeedback);
        server.route("/CoreServer/feedback/record/list", this::history);
        server.route("/qwz/api/doctor/find_regard", this::regards);
    }

    /** E64: no money left in the wallet, no taken question unanswered → a one-time ticket. */
    private Object judge(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        if (server.area(WalletArea.class).balanceMoney(d.userid) > 0) {
            return StubServer.reply("status", 0, "msg", "您的钱包还有余额未提现，请提现后再申请注销");
        }
        if (server.area(AskArea.class).pendingCount(d.userid) > 0) {
            return StubServer.reply("status", 0, "msg", "您还有已抢单未回答的问题，请处理后再申请注销");
        }
        Ticket t = new Ticket();
        t.issued = server.now();
        t.sign = UUID.randomUUID().toString().replace("-", "");
        tickets.put(d.userid, t);
        return StubServer.reply("status", 1, "msg", "可以注销", "data", StubServer.reply("time", t.issued / 1000, "sign", t.sign));
    }

    /** E65: the smsType 11 code sent to tel. */
    private Object identityCheck(Req r) {
        String tel = r.param("tel") == null ? "" : r.param("tel").trim();
        if (!server.area(WalletArea.class).useSmsCode(tel, 11, r.param("smsCode"))) {
            return StubServer.reply("status", 0, "msg", "验证码错误或已过期");
        }
        identityChecked.put(tel, server.now());
        return StubServer.reply("status", 1, "msg", "验证成功");
    }

    /** E66: with the ticket of E64 and the identity checked after it, the account is cancelled. */
    private Object cancel(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Ticket t = tickets.get(d.userid);
        if (t == null || !String.valueOf(t.issued / 1000).equals(r.param("time")) || !t.sign.equals(r.param("sign"))
                || server.now() - t.issued > TICKET_TTL) {
            return StubServer.reply("status", 0, "msg", "注销申请已失效，请重新申请");
        }
        Long checked = identityChecked.get(d.mobile);
        if (checked == null || checked < t.issued) {
            return StubServer.reply("status", 0, "msg", "请先完成身份验证");
        }
        tickets.remove(d.userid);
        identityChecked.remove(d.mobile);
        d.cancelled = true;
        server.log("account of doctor " + d.userid + " cancelled");
        return StubServer.reply("status", 1, "msg", "账号已注销");
    }

    /**
     * E10: the newest version for appId/platformType; hasForce when any version newer than the
     * installed versionCode is forced.
     */
    private Object version(Req r) {
        int installed = r.intParam("versionCode", 0);
        JsonObject newest = null;
        boolean force = false;
        for (JsonElement e : array("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("appId").getAsString().equals(r.param("appId"))
                    || !v.get("platformType").getAsString().equals(r.param("platformType"))) {
                continue;
            }
            int code = v.get("versionCode").getAsInt();
            force |= code > installed && v.get("hasForce").getAsInt() == 1;
            if (newest == null || code > newest.get("versionCode").getAsInt()) {
                newest = v;
            }
        }
        if (newest == null) {
            return StubServer.reply("status", 0, "msg", "没有版本信息");
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.reply(
                "versionCode", newest.get("versionCode").getAsInt(),
                "versionName", newest.get("versionName").getAsString(),
                "updateExplain", newest.get("updateExplain").getAsString(),
                "hasForce", force ? 1 : 0,
                "downloadUrl", server.baseUrl() + "/download/" + newest.get("file").getAsString()));
    }

    /** The downloadUrl of E10: a small zip standing in for the APK. */
    private Object download(Req r) throws IOException {
        for (JsonElement e : array("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("file").getAsString().equals(r.tail())) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write((v.get("versionName").getAsString() + " (" + v.get("versionCode").getAsInt() + ")")
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    /** E67: the FAQ and the doctor's unread replies. */
    private Object faq(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.reply(
                "unReadCount", unread(d.userid), "faqList", array("faq")));
    }

    /** E68: the feedback types of the app (type). */
    private Object types(Req r) {
        List<JsonElement> data = new ArrayList<>();
        for (JsonElement e : array("feedbackTypes")) {
            if (e.getAsJsonObject().get("type").getAsInt() == r.intParam("type", 1)) {
                data.add(e);
            }
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", data);
    }

    /** E69: stores the feedback with its "imgs" and the service's acknowledgement (unread). */
    private Object addFeedback(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String content = r.param("content") == null ? "" : r.param("content").trim();
        String typeName = typeName(r.param("typeId"));
        if (content.isEmpty()) {
            return StubServer.reply("status", 0, "msg", "请填写反馈内容");
        }
        if (typeName == null) {
            return StubServer.reply("status", 0, "msg", "请选择反馈类型");
        }
        Feedback f = new Feedback();
        f.userId = d.userid;
        f.content = content;
        f.typeId = r.param("typeId");
        f.feedTime = StubServer.time(server.now());
        for (File img : r.files("imgs")) {
            f.imgs.add(server.publish(img));
        }
        Reply ack = new Reply();
        ack.content = "您好，您反馈的“" + typeName + "”问题我们已收到，会尽快处理，感谢您的支持！";
        ack.feedTime = f.feedTime;
        f.replies.add(ack);
        feedback.add(f);
        return StubServer.reply("status", 1, "msg", "提交成功", "data", StubServer.reply(
                "unReadCount", unread(d.userid), "faqList", array("faq")));
    }

    /** E70: the doctor's feedback, newest first, each followed by its replies; reading them clears unReadCount. */
    private Object history(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        JsonObject staff = seed.has("staff") ? seed.getAsJsonObject("staff") : new JsonObject();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Reply> rowReplies = new ArrayList<>();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            Feedback f = feedback.get(i);
            if (!f.userId.equals(d.userid)) {
                continue;
            }
            rows.add(StubServer.reply("messageType", 1, "feedTime", f.feedTime, "username", d.username,
                    "content", f.content, "headpic", d.headpic, "questionImgs", f.imgs));
            rowReplies.add(null);
            for (Reply reply : f.replies) {
                rows.add(StubServer.reply("messageType", 2, "feedTime", reply.feedTime,
                        "username", staff.has("username") ? staff.get("username").getAsString() : null,
                        "content", reply.content,
                        "headpic", staff.has("headpic") ? staff.get("headpic").getAsString() : null,
                        "questionImgs", new ArrayList<>(), "linkText", reply.linkText, "linkUrl", reply.linkUrl));
                rowReplies.add(reply);
            }
        }
        int size = Math.max(r.intParam("pageSize", 10), 1);
        int from = (Math.max(r.intParam("pageNo", 1), 1) - 1) * size;
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            data.add(rows.get(i));
            if (rowReplies.get(i) != null) {
                rowReplies.get(i).read = true;
            }
        }
        return StubServer.reply("status", 1, "msg", "成功", "data", data);
    }

    /** RegardPresenter (§14): the thank-you gifts the doctor received, newest first. */
    private Object regards(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<JsonObject> rows = regardsOf(d.userid);
        rows.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        return StubServer.reply("code", 0, "msg", "成功", "result", rows);
    }

    /** The thank-you gifts the doctor received, without the doctor's id; the Mine tab counts them. */
    List<JsonObject> regardsOf(String doctorId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("regards")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("doctorId").getAsString().equals(doctorId)) {
                JsonObject row = o.deepCopy();
                row.remove("doctorId");
                rows.add(row);
            }
        }
        return rows;
    }

    private int unread(String doctorId) {
        int n = 0;
        for (Feedback f : feedback) {
            if (f.userId.equals(doctorId)) {
                for (Reply reply : f.replies) {
                    n += reply.read ? 0 : 1;
                }
            }
        }
        return n;
    }

    private String typeName(String typeId) {
        for (JsonElement e : array("feedbackTypes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(typeId == null ? null : typeId.trim())) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private List<JsonElement> array(String key) {
        List<JsonElement> list = new ArrayList<>();
        if (seed.has(key)) {
            seed.getAsJsonArray(key).forEach(list::add);
        }
        return list;
    }

}
