package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Health consults and fetal monitoring of the stand-in server (api.md §9, §10). Health consults
 * (type 0 blood pressure, 1 blood sugar, 2 jaundice) are answered once by the doctor: the patient's
 * question is the first message of group "pro_&lt;id&gt;", the doctor's reply moves the consult from
 * 未回复 to 已回复. The chat calls (find_dialog, im/send) are ConsultArea's routes, which hand health
 * consults to {@link #findDialog(Req)} and {@link #send(Req)}. Monitoring readings (NST)
 * are listed for the PHP advice/list_new and advice/list calls. Seed section "health":
 * {"records": [...], "readings": [...]}; a seeded record may carry its answer ("answer", "answerTime"), a
 * reading gives its times in minutes before the seed is loaded ("minutesAgo", "replyMinutesAgo").
 */
public final class HealthArea implements Area {
    private static final String UNANSWERED = "未回复";

    private final List<Record> records = new ArrayList<>();
    private final List<JsonObject> readings = new ArrayList<>();
    private StubServer server;

    /** A health consult; seed keys are the field names. */
    static final class Record {
        int id, type, record_time_period;
        String doctorId, userId, questionState, userName, sex, age, week, bloodPressure, heartRate,
                bloodSugar, value, askTime, price, question, answer, answerTime;
        List<Map<String, Object>> messages = new ArrayList<>();
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject mine = seed.has("health") ? seed.getAsJsonObject("health") : new JsonObject();
        Gson gson = new Gson();
        if (mine.has("records")) {
            for (JsonElement e : mine.getAsJsonArray("records")) {
                Record rec = gson.fromJson(e, Record.class);
                rec.messages.add(message("pro_user_" + rec.userId, rec.question, StubServer.millis(rec.askTime) / 1000));
                if (rec.answer != null) {
                    rec.messages.add(message("pro_doc_" + rec.doctorId, rec.answer, StubServer.millis(rec.answerTime) / 1000));
                }
                records.add(rec);
            }
        }
        if (mine.has("readings")) {
            for (JsonElement e : mine.getAsJsonArray("readings")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                String asked = StubServer.time(server.now() - o.remove("minutesAgo").getAsLong() * 60000);
                o.addProperty("custodydate", asked.substring(0, 10));
                o.addProperty("questiontime", asked);
                o.addProperty("replytime", o.has("replyMinutesAgo")
                        ? StubServer.time(server.now() - o.remove("replyMinutesAgo").getAsLong() * 60000) : "");
                readings.add(o);
            }
        }
        server.route("/qwz/api/icterus/unread/doctor", this::noRead);
        server.route("/qwz/api/blood/pressure/serviceRecords/doctor", this::list);
        server.route("/qwz/api/blood/pressure/serviceRecords/details", this::details);
        server.route("php:advice/list_new", this::readingsNew);
        server.route("php:advice/list", this::readingsOld);
    }

    /** Unanswered health consults of the doctor (the "jk" badge). */
    public int unreadCount(String doctorId) {
        int n = 0;
        for (int type = 0; type < 3; type++) {
            n += unanswered(doctorId, type);
        }
        return n;
    }

    /**
     * E24 for a health consult: LocalTimBean {state, result}, state 0 while unanswered; null when
     * questionId (and groupId "pro_&lt;id&gt;" if sent) name no health consult.
     */
    public Object findDialog(Req r) {
        Record rec = record(r.param("questionId"));
        String group = r.param("groupId");
        if (rec == null || group != null && !group.equals("pro_" + rec.id)) {
            return null;
        }
        return StubServer.reply("state", UNANSWERED.equals(rec.questionState) ? 0 : 1, "result", rec.messages);
    }

    /**
     * E25 for a health consult (sent without serviceType): the doctor's one text reply, which
     * answers the consult. CodeBean; null when questionId names no health consult.
     */
    public Object send(Req r) {
        Record rec = record(r.param("questionId"));
        if (rec == null || r.param("serviceType") != null) {
            return null;
        }
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String text = r.param("content");
        if (!d.userid.equals(rec.doctorId)) {
            return StubServer.reply("code", 1, "msg", "无权回复该咨询");
        }
        if (!UNANSWERED.equals(rec.questionState)) {
            return StubServer.reply("code", 1, "msg", "该咨询已回复");
        }
        if (text == null || text.trim().isEmpty()) {
            return StubServer.reply("code", 1, "msg", "回复内容不能为空");
        }
        rec.messages.add(message("pro_doc_" + d.userid, text, server.now() / 1000));
        rec.questionState = "已回复";
        return StubServer.reply("code", 0, "msg", "发送成功");
    }

    /** E55: unanswered consults per type and in total. */
    private Object noRead(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        int bp = unanswered(d.userid, 0);
        int sugar = unanswered(d.userid, 1);
        int icterus = unanswered(d.userid, 2);
        return StubServer.reply("code", 0, "msg", "成功", "result", bp + sugar + icterus,
                "bloodPressure", bp, "bloodSugar", sugar, "icterus", icterus);
    }

    /** E56: the doctor's consults of one type, newest first, page/pageSize. */
    private Object list(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        int type = r.intParam("type", 0);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Record> mine = new ArrayList<>();
        for (Record rec : records) {
            if (rec.doctorId.equals(d.userid) && rec.type == type) {
                mine.add(rec);
            }
        }
        mine.sort((a, b) -> b.askTime.compareTo(a.askTime));
        for (Record rec : mine) {
            all.add(item(rec));
        }
        return StubServer.reply("code", 0, "msg", "成功", "result", StubServer.reply("total_count", all.size(),
                "list", StubServer.page(all, r.intParam("page", 1), r.intParam("pageSize", 20))));
    }

    /** E57: one consult by id (the list row it replaces). */
    private Object details(Req r) {
        Record rec = record(r.param("id"));
        if (rec == null) {
            return StubServer.reply("code", 1, "msg", "咨询不存在");
        }
        return StubServer.reply("code", 0, "msg", "成功", "result", item(rec));
    }

    /** E18: list_type 0 = readings waiting (status 2/4), 1 = read (status 3); page of 10. */
    private Object readingsNew(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        boolean done = r.intParam("list_type", 0) == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : newestReadings(d.userid)) {
            if (done == "3".equals(str(o, "status"))) {
                rows.add(reading(o));
            }
        }
        return readingReply(d, rows, r.intParam("page", 1));
    }

    /**
     * E54: type_t 1 = waiting, 2 = read at the doctor's hospital, 3 = read elsewhere (a "super"
     * starting with a digit marks an outside reading).
     */
    private Object readingsOld(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        int typeT = r.intParam("type_t", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : newestReadings(d.userid)) {
            boolean read = "3".equals(str(o, "status"));
            String sup = str(o, "super");
            boolean outside = sup != null && !sup.isEmpty() && Character.isDigit(sup.charAt(0));
            if (typeT == 1 && !read || typeT == 2 && read && !outside || typeT == 3 && read && outside) {
                rows.add(reading(o));
            }
        }
        return readingReply(d, rows, r.intParam("page", 1));
    }

    private Object readingReply(Doctor d, List<Map<String, Object>> rows, int page) {
        return StubServer.reply("status", 1, "mess", "成功", "msg", "成功", "hospitalname", d.hospitalname,
                "user_id", d.userid, "hospital_id", d.hospitalid, "transfer_in", d.transferIn,
                "doctor_id", d.userid, "data", StubServer.page(rows, page, 10));
    }

    private List<JsonObject> newestReadings(String doctorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : readings) {
            if (doctorId.equals(str(o, "doctorId"))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> String.valueOf(str(b, "questiontime")).compareTo(String.valueOf(str(a, "questiontime"))));
        return list;
    }

    /** A reading as DataBean; a waiting one gets its waiting time computed from questiontime. */
    private Map<String, Object> reading(JsonObject o) {
        Map<String, Object> m = StubServer.reply();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("doctorId")) {
                m.put(e.getKey(), e.getValue());
            }
        }
        if (!"3".equals(str(o, "status"))) {
            long minutes = Math.max(0, (server.now() - StubServer.millis(str(o, "questiontime"))) / 60000);
            m.put("waittime", minutes < 60 ? "已等待" + minutes + "分钟" : "已等待" + minutes / 60 + "小时" + minutes % 60 + "分钟");
            m.put("waittime_desc", (int) minutes);
        }
        return m;
    }

    private Map<String, Object> item(Record rec) {
        return StubServer.reply("id", rec.id, "questionState", rec.questionState, "userName", rec.userName,
                "sex", rec.sex, "age", rec.age, "week", rec.week, "bloodPressure", rec.bloodPressure,
                "heartRate", rec.heartRate, "record_time_period", rec.record_time_period,
                "bloodSugar", rec.bloodSugar, "value", rec.value, "askTime", rec.askTime, "price", rec.price);
    }

    private int unanswered(String doctorId, int type) {
        int n = 0;
        for (Record rec : records) {
            if (rec.doctorId.equals(doctorId) && rec.type == type && UNANSWERED.equals(rec.questionState)) {
                n++;
            }
        }
        return n;
    }

    private Record record(String id) {
        for (Record rec : records) {
            if (String.valueOf(rec.id).equals(id == null ? null : id.trim())) {
                return rec;
            }
        }
        return null;
    }

    private static Map<String, Object> message(String from, String text, long seconds) {
        return StubServer.reply("type", "TIMTextElem", "text", text, "pic_url", "", "audio_url", "",
                "audio_duration", "0", "msg_timestamp", seconds, "from_account", from, "is_show", "", "eva", "");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
