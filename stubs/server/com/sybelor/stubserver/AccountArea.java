package com.sybelor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts of the stand-in server (api.md §1 and login_app): login by password, SMS code or
 * WeChat, phone binding, SMS codes, forgotten and changed login passwords. SMS codes are 6 random
 * digits, valid for {@link #CODE_TTL} ms of {@link StubServer#now()}, returned in the reply and
 * written to the log. WeChat codes of the seed ("profile"."wechat") name an openid; any other code
 * stands for a new openid. An openid no doctor is bound to gets status -100 with the data
 * BindPhoneActivity sends back (open_id, unionid, sign, date_time).
 */
public final class AccountArea implements Area {
    static final long CODE_TTL = 5 * 60 * 1000L;
    private static final long WX_TICKET_TTL = 30 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final String secret = UUID.randomUUID().toString();
    /** Issued SMS codes by purpose + ":" + mobile. */
    private final Map<String, Code> codes = new HashMap<>();
    /** WeChat code → {openId, unionid}. */
    private final Map<String, String[]> wechat = new LinkedHashMap<>();
    private StubServer server;

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject profile = seed.has("profile") ? seed.getAsJsonObject("profile") : new JsonObject();
        if (profile.has("wechat")) {
            for (Map.Entry<String, JsonElement> e : profile.getAsJsonObject("wechat").entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                wechat.put(e.getKey(), new String[]{o.get("openId").getAsString(), o.get("unionid").getAsString()});
            }
        }
        server.route("php:login/login", this::login);
        server.route("php:login/verify", this::smsCode);
        server.route("php:login/wx_verify", this::smsCodeWx);
        server.route("php:login/forget_pwd", this::forgetPwd);
        server.route("php:user/verify", this::changePwdSms);
        server.route("php:user/reset_password", this::changePwd);
        server.route("/qwz/api/doctor/login_app", this::loginApp);
    }

    /** E1: password (login_type 1), SMS code (status 2), WeChat (login_type 3) or bind (bind 1). */
    private Object login(Req r) {
        if ("1".equals(r.param("bind"))) {
            return bind(r);
        }
        if (r.intParam("login_type", 0) == 3) {
            return wechatLogin(r);
        }
        if (r.intParam("status", 0) == 2) {
            return smsLogin(r);
        }
        String username = trim(r.param("username"));
        String password = r.param("password");
        if (username.isEmpty() || password == null || password.isEmpty()) {
            return user(0, "账号和密码不能为空", null);
        }
        Doctor d = byAccount(username);
        if (d == null || !password.equals(d.password)) {
            return user(0, "账号或密码错误", null);
        }
        if (d.cancelled) {
            return user(0, "该账号已注销", null);
        }
        return user(1, "登录成功", loginData(d));
    }

    private Object smsLogin(Req r) {
        String phone = trim(r.param("username"));
        Doctor d = byMobile(phone);
        if (d == null) {
            return user(0, "该手机号未注册", null);
        }
        if (!take("login", phone, r.param("password"))) {
            return user(0, "验证码错误或已过期", null);
        }
        return user(1, "登录成功", loginData(d));
    }

    private Object wechatLogin(Req r) {
        String wxCode = trim(r.param("wx_code"));
        if (wxCode.isEmpty()) {
            return user(0, "微信授权失败", null);
        }
        // Each seeded code is removed on first use, so it works once, as a WeChat authorization
        // code does; an unseeded code is instead hashed into an openid and is never used up, so
        // unlike WeChat the same code never expires and keeps naming the same openid.
        String[] ids = wechat.remove(wxCode);
        if (ids == null) {
            String h = sha256(wxCode).substring(0, 16);
            ids = new String[]{"oWX_" + h, "uWX_" + h};
        }
        for (Doctor d : server.doctors()) {
            if (ids[0].equals(d.openId) && !d.cancelled) {
                return user(1, "登录成功", loginData(d));
            }
        }
        String dateTime = String.valueOf(server.now() / 1000);
        Map<String, Object> data = StubServer.reply("open_id", ids[0], "unionid", ids[1],
                "sign", sign(ids[0], ids[1], dateTime), "date_time", dateTime);
        return user(-100, "该微信未绑定账号，请绑定手机号", data);
    }

    /** BindPhoneActivity: account + password, the phone to bind and its code (from wx_verify). */
    private Object bind(Req r) {
        String mobile = trim(r.param("mobile"));
        Doctor d = byAccount(trim(r.param("username")));
        if (d == null || !String.valueOf(r.param("password")).equals(d.password)) {
            return user(0, "账号或密码错误", null);
        }
        if (d.cancelled) {
            return user(0, "该账号已注销", null);
        }
        boolean wx = r.intParam("login_type", 2) == 3;
        String openId = r.param("open_id");
        String unionid = r.param("unionid");
        if (wx) {
            String dateTime = trim(r.param("date_time"));
            long issued = dateTime.matches("\\d+") ? Long.parseLong(dateTime) * 1000 : 0;
            if (openId == null || !sign(openId, unionid, dateTime).equals(r.param("sign"))
                    || server.now() - issued > WX_TICKET_TTL) {
                return user(0, "微信授权已失效，请重新微信登录", null);
            }
        }
        Doctor holder = byMobile(mobile);
        if (holder != null && holder != d) {
            return user(0, "该手机号已绑定其他账号", null);
        }
        if (!take("bind", mobile, r.param("code"))) {
            return user(0, "验证码错误或已过期", null);
        }
        d.mobile = mobile;
        if (wx) {
            d.openId = openId;
            d.unionid = unionid;
        }
        return user(1, "绑定成功", loginData(d));
    }

    /** E2: code for SMS login, or with update=forget for a forgotten password. */
    private Object smsCode(Req r) {
        String phone = trim(r.param("phone"));
        if (!phone.matches("1\\d{10}")) {
            return common(0, "手机号格式不正确");
        }
        boolean forget = "forget".equals(r.param("update"));
        Doctor d = byMobile(phone);
        if (d == null || d.cancelled) {
            return forget ? common(0, "该手机号未注册") : common(-100, "该手机号未绑定账号，请先绑定");
        }
        String code = issue(forget ? "forget" : "login", phone);
        Map<String, Object> reply = common(1, "验证码已发送");
        reply.put("code", code);
        return reply;
    }

    /** E3: code for binding a phone (BindPhoneActivity). */
    private Object smsCodeWx(Req r) {
        String mobile = trim(r.param("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            return common(0, "手机号格式不正确");
        }
        Map<String, Object> reply = common(1, "验证码已发送");
        reply.put("code", issue("bind", mobile));
        return reply;
    }

    /** E4: new password with the code of E2 (update=forget). */
    private Object forgetPwd(Req r) {
        String phone = trim(r.param("phone"));
        String pwd = r.param("pwd");
        Doctor d = byMobile(phone);
        if (d == null || d.cancelled) {
            return common(0, "该手机号未注册");
        }
        if (pwd == null || pwd.isEmpty() || !pwd.equals(r.param("password"))) {
            return common(0, "两次密码不一致");
        }
        String yCode = r.param("y_code");
        if (yCode != null && !yCode.isEmpty() && !yCode.equals(r.param("code"))) {
            return common(0, "验证码错误");
        }
        if (!take("forget", phone, r.param("code"))) {
            return common(0, "验证码错误或已过期");
        }
        d.password = pwd;
        d.isLegal = null;
        return common(1, "修改成功");
    }

    /** E5: code for changing the password, sent to the logged-in doctor's phone. */
    private Object changePwdSms(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Map<String, Object> reply = common(1, "验证码已发送至" + d.mobile.substring(0, 3) + "****"
                + d.mobile.substring(d.mobile.length() - 4));
        reply.put("y_code", issue("change", d.mobile));
        return reply;
    }

    /** E6: new password with the code of E5; the session ends. */
    private Object changePwd(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String password = r.param("password");
        if (password == null || password.isEmpty()) {
            return common(0, "密码不能为空");
        }
        if (!take("change", d.mobile, r.param("verify_code"))) {
            return common(0, "验证码错误或已过期");
        }
        d.password = password;
        d.isLegal = null;
        return common(1, "修改成功");
    }

    /** E7: the app started with this doctor's stored session. */
    private Object loginApp(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        server.active(d);
        return StubServer.reply("code", 0, "msg", "成功", "result", StubServer.reply(
                "doctor_id", Integer.parseInt(d.userid), "login_time", StubServer.time(server.now())));
    }

    // ---- codes ----

    private String issue(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, new Code(code, server.now() + CODE_TTL));
        server.log("SMS code " + code + " (" + purpose + ") to " + mobile);
        return code;
    }

    /** Checks a code and uses it up; false when wrong, unknown or expired. */
    private boolean take(String purpose, String mobile, String value) {
        Code code = codes.get(purpose + ":" + mobile);
        if (code == null || value == null || !code.value.equals(value.trim())) {
            return false;
        }
        codes.remove(purpose + ":" + mobile);
        return server.now() <= code.expires;
    }

    // ---- replies ----

    private Map<String, Object> loginData(Doctor d) {
        String token = server.signIn(d);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userid", d.userid);
        data.put("username", d.username);
        data.put("mobile", d.mobile);
        data.put("password", md5(d.password));
        data.put("hospitalid", d.hospitalid);
        data.put("hospitalname", d.hospitalname);
        data.put("departments", d.departments);
        data.put("is_legal", token);
        data.put("transfer_in", d.transferIn);
        data.put("open_id", d.openId);
        data.put("unionid", d.unionid);
        return data;
    }

    /** UserBean: status, mess (and msg/message), data. */
    private static Map<String, Object> user(int status, String mess, Object data) {
        return StubServer.reply("status", status, "mess", mess, "msg", mess, "message", mess, "data", data);
    }

    /** CommonBean: status, message (and msg/mess). */
    private static Map<String, Object> common(int status, String message) {
        return StubServer.reply("status", status, "message", message, "msg", message, "mess", message);
    }

    private Doctor byMobile(String mobile) {
        for (Doctor d : server.doctors()) {
            if (mobile.equals(d.mobile)) {
                return d;
            }
        }
        return null;
    }

    /** The account a login names: its phone or its user name. */
    private Doctor byAccount(String account) {
        Doctor d = byMobile(account);
        if (d == null) {
            for (Doctor each : server.doctors()) {
                if (account.equals(each.username)) {
                    d = each;
                }
            }
        }
        return d;
    }

    private String sign(String openId, String unionid, String dateTime) {
        return sha256(openId + "|" + unionid + "|" + dateTime + "|" + secret);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String md5(String s) {
        return hex("MD5", s);
    }

    private static String sha256(String s) {
        return hex("SHA-256", s);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
