package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Doctor profiles of the stand-in server (api.md §5 services and tags, §6 profile): certification
 * state, consult services (price, daily quota, free clinic, quick Q&amp;A, on/off), expertise tags,
 * head picture, expertise description, notice and QR picture. Seed section "profile":
 * {"serviceTemplate", "qrPage", "doctors": {"&lt;userid&gt;": {...}}}.
 */
public final class ProfileArea implements Area {
    private static final int MAX_LABELS = 10;

    private final Gson gson = new Gson();
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    private Service template;
    private String qrPage;
    private int nextId = 7001;
    private StubServer server;

    /** A doctor's profile; seed keys are the field names. */
    static final class Profile {
        int authStatus, hasFinishInfo, doctorApproveId, hospital_level, attention_num;
        String approveInfo, approveNote, territory_describe, notice, qrUrl;
        List<Service> services = new ArrayList<>();
        List<Label> labels = new ArrayList<>();
    }

    /** One consult service, written as the app's ServiceListBean. */
    static final class Service {
        int id, manage_question_id, min_price, max_price, doctor_ask_number, doctor_id, cms_open_status, is_ask,
                free_clinic, free_clinic_have_num, quick_question, free_clinic_limit, free_clinic_num;
        double price, first_preferential, free_clinic_price, quick_question_price;
        String is_open, create_time, update_time, show_doctor_info, first_ask_discounts, avg_answer_time,
                price_string, preferential_price;
    }

    /** One expertise tag (FieldTagBean.ResultBean). */
    static final class Label {
        int id;
        String label_name;
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject mine = seed.has("profile") ? seed.getAsJsonObject("profile") : new JsonObject();
        template = mine.has("serviceTemplate") ? gson.fromJson(mine.get("serviceTemplate"), Service.class) : new Service();
        qrPage = mine.has("qrPage") ? mine.get("qrPage").getAsString() : "";
        if (mine.has("doctors")) {
            for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject("doctors").entrySet()) {
                Profile p = gson.fromJson(e.getValue(), Profile.class);
                for (Service s : p.services) {
                    fill(s, e.getKey());
                }
                profiles.put(e.getKey(), p);
            }
        }
        server.route("/qwz/api/doctor/find_mine", this::findMine);
        server.route("/qwz/api/doctor_service/open_service", this::openService);
        server.route("/qwz/api/doctor_service/find_service", this::findService);
        server.route("/qwz/api/doctor_service/merge_service", this::mergeService);
        server.route("/qwz/api/doctorLabel/find_all", this::findLabels);
        server.route("/qwz/api/doctorLabel/delete", this::deleteLabel);
        server.route("/qwz/api/doctorLabel/merge", this::mergeLabel);
        server.route("/qwz/api/doctor/findInfo", this::findInfo);
        server.route("/qwz/api/doctor/upload_pic", this::uploadPic);
        server.route("/qwz/api/doctor/merge_territory", r -> mergeText(r, "territoryDescribe"));
        server.route("/qwz/api/doctor/merge_notice", r -> mergeText(r, "notice"));
        server.route("/qwz/api/doctor/qr_code", this::qrCode);
    }

    // ---- for the other areas ----

    /** The doctor's profile (an empty, uncertified one when the seed has none). */
    Profile profile(String doctorId) {
        return profiles.computeIfAbsent(doctorId, k -> new Profile());
    }

    /** The doctor's consult service (the first one), or the template when none is set up. */
    Service serviceInfo(String doctorId) {
        List<Service> services = profile(doctorId).services;
        return services.isEmpty() ? copyOfTemplate(doctorId) : services.get(0);
    }

    // ---- routes ----

    /** E11: the doctor's header data and service list. */
    private Object findMine(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Profile p = profile(d.userid);
        List<String> labels = new ArrayList<>();
        for (Label l : p.labels) {
            labels.add(l.label_name);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("doctor_id", Integer.parseInt(d.userid));
        result.put("user_name", d.username);
        result.put("headpic", d.headpic);
        result.put("hospital", d.hospitalname);
        result.put("job_title", d.jobTitle);
        result.put("approve", p.authStatus);
        result.put("hospital_level", p.hospital_level);
        result.put("labels", labels);
        result.put("territory_describe", p.territory_describe);
        result.put("has_finish_info", p.hasFinishInfo);
        result.put("android_pic", d.headpic);
        result.put("attention_num", p.attention_num);
        result.put("send_money_number", server.area(MiscArea.class).regardsOf(d.userid).size());
        result.put("service_list", p.services);
        return StubServer.reply("code", 0, "msg", "成功", "result", result);
    }

    /** E12: one-click opening of the consult service (the template's defaults). */
    private Object openService(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Profile p = profile(d.userid);
        if (p.authStatus != 3 || p.hasFinishInfo != 1) {
            return code(1, "请先完成医师认证");
        }
        if (p.services.isEmpty()) {
            addService(p, d.userid);
        } else if ("开启".equals(p.services.get(0).is_open)) {
            return code(1, "服务已开通");
        }
        p.services.get(0).is_open = "开启";
        return code(0, "开通成功");
    }

    /** E30: the doctor's services, or the template to fill in when there is none. */
    private Object findService(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<Service> services = profile(d.userid).services;
        List<Service> result = services.isEmpty() ? List.of(copyOfTemplate(d.userid)) : services;
        return StubServer.reply("code", 0, "msg", services.isEmpty() ? "暂未开通服务" : "成功", "result", result);
    }

    /** E31: creates (id "") or updates the doctor's service. isOpen 0 means open. */
    private Object mergeService(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Profile p = profile(d.userid);
        double price = number(r.param("price"), -1);
        int askNumber = r.intParam("doctorAskNumber", -1);
        if (price < template.min_price || price > template.max_price) {
            return code(1, "价格需在" + template.min_price + "-" + template.max_price + "元之间");
        }
        if (askNumber <= 0) {
            return code(1, "每日咨询量需大于0");
        }
        int freeClinic = r.intParam("freeClinic", 0);
        int freeClinicLimit = r.intParam("freeClinicLimit", 5);
        if (freeClinic == 1 && freeClinicLimit <= template.free_clinic_num) {
            return code(1, "义诊条数不能少于" + template.free_clinic_num + "条");
        }
        int quick = r.intParam("quickQuestion", 0);
        double quickPrice = number(r.param("quickQuestionPrice"), 10.0);
        if (quick == 1 && (quickPrice <= 0 || quickPrice > 30)) {
            return code(1, "快速问答价格需在0-30元之间");
        }
        String id = r.param("id") == null ? "" : r.param("id").trim();
        Service s;
        if (id.isEmpty() || "0".equals(id)) {
            s = addService(p, d.userid);
        } else {
            s = null;
            for (Service each : p.services) {
                if (id.equals(String.valueOf(each.id))) {
                    s = each;
                }
            }
            if (s == null) {
                return code(1, "服务不存在");
            }
        }
        s.price = price;
        s.price_string = String.format("%.2f", price);
        s.is_open = r.intParam("isOpen", 0) == 0 ? "开启" : "关闭";
        s.manage_question_id = r.intParam("manageQuestionId", s.manage_question_id);
        s.show_doctor_info = String.valueOf(r.intParam("showDoctorInfo", 0));
        s.first_ask_discounts = String.valueOf(r.intParam("firstAskDiscounts", 0));
        s.doctor_ask_number = askNumber;
        s.free_clinic = freeClinic;
        s.free_clinic_limit = freeClinicLimit;
        if (r.param("freeClinicPrice") != null) {
            s.free_clinic_price = number(r.param("freeClinicPrice"), s.free_clinic_price);
        }
        s.quick_question = quick;
        if (quick == 1) {
            s.quick_question_price = quickPrice;
        }
        s.update_time = StubServer.time(server.now());
        return code(0, "保存成功");
    }

    /** E32: the doctor's expertise tags. */
    private Object findLabels(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        return StubServer.reply("code", 0, "msg", "成功", "result", profile(d.userid).labels);
    }

    /** E33: deletes a tag by id (the tail). */
    private Object deleteLabel(Req r) {
        for (Map.Entry<String, Profile> e : profiles.entrySet()) {
            for (Label l : e.getValue().labels) {
                if (r.tail().equals(String.valueOf(l.id))) {
                    Doctor d = server.doctor(r, e.getKey());
                    if (d == null) {
                        return StubServer.loggedOut();
                    }
                    if (!d.userid.equals(e.getKey())) {
                        return code(1, "无权删除该标签");
                    }
                    e.getValue().labels.remove(l);
                    return code(0, "删除成功");
                }
            }
        }
        return code(1, "标签不存在");
    }

    /** E34: adds a tag, or renames the one named by id; a name the doctor already has is refused. */
    private Object mergeLabel(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String name = r.param("labelName");
        if (name == null || name.trim().isEmpty()) {
            return code(1, "标签不能为空");
        }
        List<Label> labels = profile(d.userid).labels;
        String id = r.param("id") == null ? "" : r.param("id").trim();
        for (Label l : labels) {
            if (l.label_name.equals(name) && !id.equals(String.valueOf(l.id))) {
                return code(1, "标签已存在");
            }
        }
        if (!id.isEmpty()) {
            for (Label l : labels) {
                if (id.equals(String.valueOf(l.id))) {
                    l.label_name = name;
                    return code(0, "修改成功");
                }
            }
            return code(1, "标签不存在");
        }
        if (labels.size() >= MAX_LABELS) {
            return code(1, "最多添加" + MAX_LABELS + "个标签");
        }
        Label l = new Label();
        l.id = nextId++;
        l.label_name = name;
        labels.add(l);
        return code(0, "添加成功");
    }

    /** E35: the profile page. */
    private Object findInfo(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Profile p = profile(d.userid);
        return StubServer.reply("code", 0, "msg", "成功", "result", StubServer.reply(
                "headpic", d.headpic, "territory_describe", p.territory_describe, "notice", p.notice,
                "user_name", d.username, "job_title", d.jobTitle, "hospital", d.hospitalname,
                "hospital_level", p.hospital_level));
    }

    /** E36: new head picture (multipart doctorPic); answers its URL. */
    private Object uploadPic(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        List<File> files = r.files("doctorPic");
        if (files.isEmpty() || files.get(0).length() == 0) {
            return StubServer.reply("code", 1, "msg", "请选择图片", "pic_url", d.headpic);
        }
        d.headpic = server.publish(files.get(0));
        return StubServer.reply("code", 0, "msg", "上传成功", "pic_url", d.headpic);
    }

    /** E37 (territoryDescribe) and E38 (notice). */
    private Object mergeText(Req r, String param) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String text = r.param(param);
        if (text == null) {
            return code(1, "内容不能为空");
        }
        if ("notice".equals(param)) {
            profile(d.userid).notice = text;
        } else {
            profile(d.userid).territory_describe = text;
        }
        return code(0, "保存成功");
    }

    /**
     * E39: the doctor's QR picture: a PNG made once per doctor from the page patients would open
     * (qrPage + doctor id). It is a placeholder picture, not a scannable code.
     */
    private Object qrCode(Req r) throws IOException {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Profile p = profile(d.userid);
        if (p.authStatus != 3) {
            return StubServer.reply("code", "1", "msg", "请先完成医师认证", "message", "请先完成医师认证");
        }
        if (p.qrUrl == null) {
            p.qrUrl = server.publish(picture(qrPage + d.userid));
        }
        return StubServer.reply("code", "0", "msg", "成功", "message", "成功", "qr_url", p.qrUrl);
    }

    // ---- helpers ----

    private Service copyOfTemplate(String doctorId) {
        Service s = gson.fromJson(gson.toJson(template), Service.class);
        s.doctor_id = Integer.parseInt(doctorId);
        return s;
    }

    /** A new service of the doctor, made from the template. */
    private Service addService(Profile p, String doctorId) {
        Service s = copyOfTemplate(doctorId);
        s.id = nextId++;
        s.create_time = StubServer.time(server.now());
        s.update_time = s.create_time;
        s.price_string = String.format("%.2f", s.price);
        p.services.add(s);
        return s;
    }

    /** Seed services keep their own values; what they leave out comes from the template. */
    private void fill(Service s, String doctorId) {
        s.doctor_id = Integer.parseInt(doctorId);
        if (s.manage_question_id == 0) {
            s.manage_question_id = template.manage_question_id;
        }
        if (s.max_price == 0) {
            s.min_price = template.min_price;
            s.max_price = template.max_price;
        }
        if (s.free_clinic_num == 0) {
            s.free_clinic_num = template.free_clinic_num;
        }
        if (s.create_time == null) {
            s.create_time = StubServer.time(server.now());
            s.update_time = s.create_time;
        }
        s.price_string = String.format("%.2f", s.price);
    }

    private static File picture(String text) throws IOException {
        System.setProperty("java.awt.headless", "true");
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int modules = 25;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int bit = y * modules + x;
                boolean dark = (hash[(bit / 8) % hash.length] >> (bit % 8) & 1) == 1;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        image.setRGB(x * scale + dx, y * scale + dy, dark ? 0x000000 : 0xFFFFFF);
                    }
                }
            }
        }
        File file = File.createTempFile("stub-qr-", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static double number(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, Object> code(int code, String msg) {
        return StubServer.reply("code", code, "msg", msg);
    }
}
