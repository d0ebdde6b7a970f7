/*
 * Patients and consultations are held in insertion-ordered maps that install fills once, and each
 * consultation's chat, times and read mark are kept in transient fields that the seed JSON does
 * not set directly. Times are epoch milliseconds derived at load from minute offsets: minutesAgo
 * 30 gives created = now − 1,800,000, and chat timestamps are the same value in seconds. Nothing
 * runs on a timer, because refresh applies the refund and end deadlines only when a route or
 * unread touches a consultation, and it dates the change at the deadline rather than at the
 * request. Routes answer code 0 or 1 with a message, and check grants access by comparing the
 * resolved doctor with the question's doctor.
 */
package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Paid text/image consultations of the stand-in server (api.md §3, §4): the list, one question's
 * state and detail, the chat kept per question (text, image files, audio files with duration), the
 * doctor's replies (the first one moves a question from 未回复 to 咨询中), the end-of-session
 * handshake (self_over), refusal with preset or new reasons, and evaluations. A question left
 * unanswered for {@link #ANSWER_LIMIT} ms is refunded; a consultation ends {@link #SESSION_LENGTH}
 * ms after the first reply (by {@link StubServer#now()}). The chat calls find_dialog and im/send
 * also serve health consults: a question that is no consultation is handed to {@link HealthArea}.
 * Seed sections "patients" and "consultations" (times given as minutes before the seed is loaded).
 */
public final class ConsultArea implements Area {
    static final long ANSWER_LIMIT = 12 * 3600 * 1000L;
    static final long SESSION_LENGTH = 24 * 3600 * 1000L;
    private static final String UNANSWERED = "未回复";
    private static final String ONGOING = "咨询中";
    private static final String ENDED = "已结束";
    private static final String REFUNDED = "已退款";
    private static final String REFUSED = "已拒绝";

    private final Gson gson = new Gson();
    private final Map<Integer, Patient> patients = new LinkedHashMap<>();
    private final Map<Integer, Consult> consults = new LinkedHashMap<>();
    private final List<String> presetReasons = new ArrayList<>();
    /** Reasons a doctor added with is_new_reason=1, by doctor id. */
    private final Map<String, List<String>> ownReasons = new LinkedHashMap<>();
    private StubServer server;

    /** A patient; seed keys are the field names. */
    static final class Patient {
        int patient_id, age;
        String user_id, nick_name, sex, birth_day, head_img, is_allergy, allergy_describe, medical_history,
                medical_history_describe;
    }

    /** A patient's evaluation (EvaBean.ResultBean plus its id). */
    static final class Evaluation {
        int id, service_attitude, effect, recovery_speed;
        String evaluate_comment, choose_label;
    }

    /** One chat message (LocalTimBean.ResultBean). */
    static final class Msg {
        String type, text, pic_url, audio_url, audio_duration, from_account, is_show;
        long msg_timestamp;
    }

    /** A consultation; seed keys are the field names. */
    static final class Consult {
        int id, patient_id, is_free_doctor, choose, remain_ask, open_remain_ask, self_over;
        String doctor_id, title, detail, question_type, question_state, see_doctor, refund_reason;
        List<String> question_picture = new ArrayList<>();
        Evaluation evaluation;
        transient long created, answered, ended, refunded;
        transient List<Msg> messages = new ArrayList<>();
        /** How many messages the doctor has seen (the rest count as unread). */
        transient int doctorRead;

        String group() {
            return "pro_" + id;
        }
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        long now = server.now();
        if (seed.has("patients")) {
            for (JsonElement e : seed.getAsJsonArray("patients")) {
                Patient p = gson.fromJson(e, Patient.class);
                patients.put(p.patient_id, p);
            }
        }
        if (seed.has("consultations")) {
            for (JsonElement e : seed.getAsJsonArray("consultations")) {
                JsonObject o = e.getAsJsonObject();
                Consult c = gson.fromJson(o, Consult.class);
                c.created = minutesAgo(o, "minutesAgo", now);
                c.answered = minutesAgo(o, "answerMinutesAgo", now);
                c.ended = minutesAgo(o, "endMinutesAgo", now);
                c.refunded = minutesAgo(o, "refundMinutesAgo", now);
                int lastDoctor = 0;
                if (o.has("messages")) {
                    for (JsonElement m : o.getAsJsonArray("messages")) {
                        JsonObject mo = m.getAsJsonObject();
                        String from = mo.get("from").getAsString();
                        Msg msg = gson.fromJson(mo, Msg.class);
                        msg.from_account = account(c, from);
                        msg.msg_timestamp = minutesAgo(mo, "minutesAgo", now) / 1000;
                        c.messages.add(msg);
                        if ("doctor".equals(from)) {
                            lastDoctor = c.messages.size();
                        }
                    }
                }
                // For an unanswered or ongoing consultation, messages after the last doctor
                // message start unread, and any other state starts fully read. With no doctor
                // message, lastDoctor stays 0, so every seeded patient message counts as unread.
                c.doctorRead = UNANSWERED.equals(c.question_state) || ONGOING.equals(c.question_state)
                        ? lastDoctor : c.messages.size();
                consults.put(c.id, c);
            }
        }
        JsonObject profile = seed.has("profile") ? seed.getAsJsonObject("profile") : new JsonObject();
        if (profile.has("refuseReasons")) {
            for (JsonElement e : profile.getAsJsonArray("refuseReasons")) {
                presetReasons.add(e.getAsString());
            }
        }
        server.route("/qwz/api/doctor_question/find_all_question", this::list);
        server.route("/qwz/api/doctor_question/find_question_status", this::status);
        server.route("/qwz/api/doctor_question/self_over/read", this::selfOverRead);
        server.route("/qwz/api/doctor_question/self_over", this::selfOver);
        server.route("/qwz/api/doctor_question/find_detail", this::detail);
        server.route("/qwz/api/history_msg/find_dialog", this::dialog);
        server.route("/qwz/api/im/send", this::send);
        server.route("/qwz/api/doctor_service/first_answer", this::firstAnswer);
        server.route("/qwz/api/doctor/find_one_evaluate", this::evaluation);
        server.route("/qwz/api/doctor_question/refuse/reason", this::reasons);
        server.route("/qwz/api/doctor_question/refuse/answer", this::refuse);
    }

    // ---- for the other areas ----

    /** Patient messages the doctor has not read yet, over all the doctor's consultations. */
    int unread(String doctorId) {
        int n = 0;
        for (Consult c : consults.values()) {
            if (c.doctor_id.equals(doctorId)) {
                refresh(c);
                n += userUnread(c);
            }
        }
        return n;
    }

    // ---- routes ----

    /** E19: the doctor's consultations, newest activity first, paged (page, size), userName filter. */
    private Object list(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String name = r.param("userName");
        List<Consult> mine = new ArrayList<>();
        for (Consult c : consults.values()) {
            Patient p = patients.get(c.patient_id);
            if (c.doctor_id.equals(d.userid)
                    && (name == null || name.isEmpty() || p != null && p.nick_name.contains(name))) {
                refresh(c);
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong(this::lastActivity).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 10));
        List<Map<String, Object>> items = new ArrayList<>();
        // Page 2 with size 10 covers entries 10 to 19, clipped to the list length; a page past the
        // end yields an empty list.
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            items.add(item(mine.get(i)));
        }
        ProfileArea profiles = server.area(ProfileArea.class);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total_count", mine.size());
        result.put("page_size", size);
        result.put("total_page", (mine.size() + size - 1) / size);
        result.put("curr_page", page);
        result.put("doctor_service_info", profiles.serviceInfo(d.userid));
        result.put("list", items);
        return StubServer.reply("code", 0, "msg", "成功", "result", result);
    }

    /** E20: one list row, refreshed. */
    private Object status(Req r) {
        Consult c = consults.get(number(r.tail()));
        if (c == null) {
            return code(1, "问题不存在");
        }
        Object denied = check(r, c);
        if (denied != null) {
            return denied;
        }
        refresh(c);
        return StubServer.reply("code", 0, "msg", "成功", "result", item(c));
    }

    /** E21: the doctor saw the patient's answer to the end request (2→3 ends it, 4→5). */
    private Object selfOverRead(Req r) {
        Consult c = consults.get(number(r.tail()));
        if (c == null) {
            return code(1, "问题不存在");
        }
        Object denied = check(r, c);
        if (denied != null) {
            return denied;
        }
        refresh(c);
        if (c.self_over == 2) {
            c.self_over = 3;
            if (ONGOING.equals(c.question_state)) {
                end(c, server.now());
            }
        } else if (c.self_over == 4) {
            c.self_over = 5;
        } else {
            return code(1, "没有待确认的结束结果");
        }
        return code(0, "成功");
    }

    /** E22: the doctor asks the patient to end the consultation. */
    private Object selfOver(Req r) {
        Consult c = consults.get(number(r.tail()));
        if (c == null) {
            return code(1, "问题不存在");
        }
        Object denied = check(r, c);
        if (denied != null) {
            return denied;
        }
        refresh(c);
        if (!ONGOING.equals(c.question_state)) {
            return code(1, UNANSWERED.equals(c.question_state) ? "请先回复患者" : "咨询已结束");
        }
        if (c.self_over == 1) {
            return code(1, "已发起结束请求，请等待患者确认");
        }
        if (c.self_over == 2 || c.self_over == 3) {
            return code(1, "患者已同意结束咨询");
        }
        c.self_over = 1;
        c.messages.add(message("system", "TIMCustomElem", "医生发起了结束咨询请求"));
        c.doctorRead = c.messages.size();
        return code(0, "发起结束会话请求成功");
    }

    /** E23: question and patient details (tail: doctor id / question id). */
    private Object detail(Req r) {
        String[] parts = r.tail().split("/");
        Consult c = parts.length < 2 ? null : consults.get(number(parts[1]));
        if (c == null) {
            return StubServer.reply("code", 1, "msg", "问题不存在", "result", null);
        }
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        if (!d.userid.equals(c.doctor_id)) {
            return StubServer.reply("code", 1, "msg", "无权查看该问题", "result", null);
        }
        refresh(c);
        Patient p = patient(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("refund_reason", c.refund_reason);
        m.put("question_type", c.question_type);
        m.put("remain_ask", c.remain_ask);
        m.put("open_remain_ask", c.open_remain_ask);
        m.put("title", c.title);
        m.put("detail", c.detail);
        m.put("question_picture", c.question_picture);
        m.put("question_state", c.question_state);
        m.put("create_time", StubServer.time(c.created));
        m.put("patient_id", c.patient_id);
        m.put("birth_day", p.birth_day);
        m.put("nick_name", p.nick_name);
        m.put("sex", p.sex);
        m.put("head_img", p.head_img);
        m.put("age", p.age);
        m.put("is_allergy", p.is_allergy);
        m.put("allergy_describe", p.allergy_describe);
        m.put("medical_history", p.medical_history);
        m.put("medical_history_describe", p.medical_history_describe);
        m.put("see_doctor", c.see_doctor);
        m.put("username", d.username);
        m.put("job_title", d.jobTitle);
        m.put("show_evaluate", c.evaluation != null ? 1 : 0);
        m.put("evaluate_id", c.evaluation != null ? c.evaluation.id : 0);
        return StubServer.reply("code", 0, "msg", "成功", "result", m);
    }

    /** E24: the chat of a question (questionId, groupId); reading it clears the unread count. */
    private Object dialog(Req r) {
        Consult c = consultOf(r);
        if (c == null) {
            return server.area(HealthArea.class).findDialog(r);
        }
        Object denied = check(r, c);
        if (denied != null) {
            return denied;
        }
        refresh(c);
        // Marks every message read, including system messages that the refresh just before may
        // have appended, so this question's unread count drops to zero.
        c.doctorRead = c.messages.size();
        return StubServer.reply("state", 0, "code", 0, "msg", "成功", "result", c.messages);
    }

    /**
     * E25: the doctor's reply: content, fileList (images) or audio + audioDuration (whole seconds:
     * the chat screens send the length they checked against 1..60 s).
     */
    private Object send(Req r) {
        Consult c = consultOf(r);
        if (c == null) {
            return server.area(HealthArea.class).send(r);
        }
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        if (!d.userid.equals(c.doctor_id)) {
            return code(1, "无权回复该问题");
        }
        refresh(c);
        if (!UNANSWERED.equals(c.question_state) && !ONGOING.equals(c.question_state)) {
            return code(1, "咨询已结束，无法回复");
        }
        String type = r.param("type") == null ? "" : r.param("type");
        List<Msg> added = new ArrayList<>();
        if ("TIMTextElem".equals(type)) {
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                return code(1, "回复内容不能为空");
            }
            Msg m = message("doctor", type, content);
            added.add(m);
        } else if ("TIMImageElem".equals(type)) {
            for (File f : r.files("fileList")) {
                Msg m = message("doctor", type, null);
                m.pic_url = server.publish(f);
                added.add(m);
            }
            if (added.isEmpty()) {
                return code(1, "请选择图片");
            }
        } else if ("TIMAudioElem".equals(type)) {
            if (r.files("audio").isEmpty()) {
                return code(1, "语音文件为空");
            }
            Msg m = message("doctor", type, null);
            m.audio_url = server.publish(r.files("audio").get(0));
            m.audio_duration = String.valueOf(Math.max(1, r.intParam("audioDuration", 0)));
            added.add(m);
        } else {
            return code(1, "不支持的消息类型");
        }
        for (Msg m : added) {
            m.from_account = account(c, "doctor");
            c.messages.add(m);
        }
        if (UNANSWERED.equals(c.question_state)) {
            c.question_state = ONGOING;
            c.answered = server.now();
        }
        c.doctorRead = c.messages.size();
        return code(0, "发送成功");
    }

    /** E26: tells the patient about the doctor's first answer (a log line stands for the push). */
    private Object firstAnswer(Req r) {
        Consult c = consultOf(r);
        Doctor d = c == null ? server.doctor(r) : server.doctor(r, c.doctor_id);
        if (d == null) {
            return StubServer.loggedOut();
        }
        if (c != null && !d.userid.equals(c.doctor_id)) {
            return code(1, "无权操作该问题");
        }
        String text = r.param("text") != null ? r.param("text") : r.param("picture") != null ? "[图片]" : "";
        server.log("push to patient of question " + r.param("questionId") + ": doctor " + d.username
                + " answered " + text);
        return code(0, "成功");
    }

    /** E27: an evaluation by its id (the tail). */
    private Object evaluation(Req r) {
        for (Consult c : consults.values()) {
            if (c.evaluation != null && r.tail().equals(String.valueOf(c.evaluation.id))) {
                Object denied = check(r, c);
                return denied != null ? denied : StubServer.reply("code", 0, "msg", "成功", "result", c.evaluation);
            }
        }
        return StubServer.reply("code", 1, "msg", "评价不存在", "result", null);
    }

    /** E28: preset refusal reasons plus the doctor's own. */
    private Object reasons(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (String reason : presetReasons) {
            result.add(StubServer.reply("refund_reason", reason));
        }
        for (String reason : ownReasons.getOrDefault(d.userid, new ArrayList<>())) {
            result.add(StubServer.reply("refund_reason", reason));
        }
        return StubServer.reply("code", 0, "msg", "成功", "result", result);
    }

    /** E29: refuses an unanswered question (the patient is refunded); a new reason is kept. */
    private Object refuse(Req r) {
        Consult c = consults.get(number(r.param("question_id")));
        if (c == null) {
            return code(1, "问题不存在");
        }
        Object denied = check(r, c);
        if (denied != null) {
            return denied;
        }
        String reason = r.param("reason") == null ? "" : r.param("reason").trim();
        if (reason.isEmpty()) {
            return code(1, "请填写退回原因");
        }
        refresh(c);
        if (!UNANSWERED.equals(c.question_state)) {
            return code(1, "该问题已不能退回");
        }
        c.question_state = REFUSED;
        c.refund_reason = reason;
        c.refunded = server.now();
        c.messages.add(message("system", "TIMCustomElem", "医生已退回该问题，费用将原路退回"));
        c.doctorRead = c.messages.size();
        if (r.intParam("is_new_reason", 0) == 1 && !presetReasons.contains(reason)) {
            List<String> own = ownReasons.computeIfAbsent(c.doctor_id, k -> new ArrayList<>());
            if (!own.contains(reason)) {
                own.add(reason);
            }
        }
        return code(0, "退回成功");
    }

    // ---- helpers ----

    /**
     * Null when the request may act on the question: the session (if one is sent) or the doctor id
     * must name the question's doctor; the question's own doctor otherwise.
     */
    private Object check(Req r, Consult c) {
        Doctor d = server.doctor(r, c.doctor_id);
        if (d == null) {
            return StubServer.loggedOut();
        }
        return d.userid.equals(c.doctor_id) ? null : code(1, "无权操作该问题");
    }

    /** The consultation named by questionId (and groupId when sent), else by groupId alone. */
    private Consult consultOf(Req r) {
        String group = r.param("groupId");
        String id = r.param("questionId");
        Consult c = id != null ? consults.get(number(id)) : null;
        if (c == null && id == null && group != null) {
            for (Consult each : consults.values()) {
                if (group.equals(each.group())) {
                    c = each;
                }
            }
        }
        // A questionId that names no consultation is not retried by groupId, and a non-empty
        // groupId that disagrees with the consultation found also gives null; in both cases dialog
        // and send pass the request on to HealthArea.
        return c == null || group != null && !group.isEmpty() && !group.equals(c.group()) ? null : c;
    }

    /** Time-driven changes: refund of an unanswered question, end of a consultation. */
    private void refresh(Consult c) {
        long now = server.now();
        if (UNANSWERED.equals(c.question_state) && now - c.created > ANSWER_LIMIT) {
            c.question_state = REFUNDED;
            c.refunded = c.created + ANSWER_LIMIT;
            c.messages.add(message("system", "TIMCustomElem", "医生超时未回复，费用已退回"));
        } else if (ONGOING.equals(c.question_state) && c.answered > 0 && now - c.answered > SESSION_LENGTH) {
            end(c, c.answered + SESSION_LENGTH);
        }
    }

    private void end(Consult c, long when) {
        c.question_state = ENDED;
        c.ended = when;
        c.messages.add(message("system", "TIMCustomElem", "咨询已结束"));
    }

    /** The app's ZiXunBean.ResultBean.ListBean of a consultation. */
    private Map<String, Object> item(Consult c) {
        long now = server.now();
        Patient p = patient(c);
        Doctor d = server.doctorById(c.doctor_id);
        Msg last = null;
        int count = 0;
        int lastPatient = -1;
        for (int i = 0; i < c.messages.size(); i++) {
            Msg m = c.messages.get(i);
            if (!"pre".equals(m.is_show)) {
                last = m;
                count++;
                if (m.from_account.startsWith("pro_user_")) {
                    lastPatient = i;
                }
            }
        }
        int doctorUnread = 0;
        // Counts doctor messages after the last visible patient message, hidden "pre" messages
        // included; with no patient message lastPatient is −1, so every doctor message counts.
        for (int i = lastPatient + 1; i < c.messages.size(); i++) {
            if (c.messages.get(i).from_account.startsWith("pro_doc_")) {
                doctorUnread++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("user_msg_unread", userUnread(c));
        m.put("doctor_msg_unread", doctorUnread);
        m.put("question_type", c.question_type);
        m.put("remain_ask", c.remain_ask);
        m.put("open_remain_ask", c.open_remain_ask);
        m.put("title", c.title);
        m.put("question_state", c.question_state);
        m.put("create_time", StubServer.time(c.created));
        m.put("create_time_long", c.created);
        m.put("patient_id", c.patient_id);
        m.put("birth_day", p.birth_day);
        m.put("is_free_doctor", c.is_free_doctor);
        m.put("nick_name", p.nick_name);
        m.put("sex", p.sex);
        m.put("age", p.age);
        m.put("user_id", p.user_id);
        m.put("doctor_head_img", d == null ? "" : d.headpic);
        m.put("wait_time_long", UNANSWERED.equals(c.question_state) ? now - c.created : 0);
        m.put("message_num", count);
        m.put("is_evaluate", c.evaluation != null ? 1 : 0);
        m.put("patient_head_pic", p.head_img);
        m.put("last_msg_date", last == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(last.msg_timestamp * 1000)));
        m.put("last_msg", last == null ? "" : preview(last));
        m.put("self_over", c.self_over);
        m.put("distance_end_time", ONGOING.equals(c.question_state)
                ? duration(c.answered + SESSION_LENGTH - now) : "");
        m.put("wait_time", UNANSWERED.equals(c.question_state) ? duration(now - c.created) : "");
        m.put("answer_time", c.answered > 0 ? StubServer.time(c.answered) : "");
        m.put("end_time", c.ended > 0 ? StubServer.time(c.ended) : "");
        m.put("refund_time", c.refunded > 0 ? StubServer.time(c.refunded) : "");
        m.put("group_id", c.group());
        m.put("choose", c.choose);
        return m;
    }

    private int userUnread(Consult c) {
        int n = 0;
        for (int i = c.doctorRead; i < c.messages.size(); i++) {
            Msg m = c.messages.get(i);
            if (!"pre".equals(m.is_show) && m.from_account.startsWith("pro_user_")) {
                n++;
            }
        }
        return n;
    }

    private long lastActivity(Consult c) {
        return c.messages.isEmpty() ? c.created / 1000 : c.messages.get(c.messages.size() - 1).msg_timestamp;
    }

    private Msg message(String from, String type, String text) {
        Msg m = new Msg();
        m.type = type;
        m.text = text;
        m.is_show = "";
        m.from_account = from;
        m.msg_timestamp = server.now() / 1000;
        return m;
    }

    /** Chat sender: the doctor "pro_doc_&lt;uid&gt;", the patient "pro_user_&lt;user id&gt;", else "system". */
    private String account(Consult c, String from) {
        if ("doctor".equals(from)) {
            return "pro_doc_" + c.doctor_id;
        }
        return "patient".equals(from) ? "pro_user_" + patient(c).user_id : "system";
    }

    private Patient patient(Consult c) {
        Patient p = patients.get(c.patient_id);
        return p != null ? p : new Patient();
    }

    private static String preview(Msg m) {
        switch (m.type) {
            case "TIMImageElem":
                return "[图片]";
            case "TIMAudioElem":
                return "[语音]";
            default:
                return m.text == null ? "" : m.text;
        }
    }

    /** e.g. "5小时12分" (never negative). */
    private static String duration(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分" : minutes + "分钟";
    }

    private static long minutesAgo(JsonObject o, String key, long now) {
        return o.has(key) ? now - o.get(key).getAsLong() * 60000 : 0;
    }

    private static int number(String s) {
        try {
            // Parsing as a double accepts "12.0" as 12, while null or non-numeric text gives −1,
            // which callers then look up like any other id.
            return s == null ? -1 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> code(int code, String msg) {
        return StubServer.reply("code", code, "msg", msg);
    }
}
