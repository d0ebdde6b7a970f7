/*
 * Holds doctors' wallets, bills and pending SMS codes in memory, filled from the seed and the
 * routes when install runs. install must run first, because it sets the server that the route
 * handlers and the public helpers rely on. An account that is not in the seed is created on first
 * use with zero balances and no pay password. Withdrawals and credits change the pool amounts and
 * append a bill with the next log id. findBill pages those bills newest first.
 */
package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Wallet of the stand-in server (api.md §7; also the fetal-monitoring wallet activation E14/E15 of
 * §2). Each doctor has two pools: "胎心监护" (reading fees, CoreServer withdraw) and "轻问诊"
 * (consultations, qwz draw_money), a 6-digit pay password (set, verify, change, recover with an
 * SMS code and the ID card; five wrong entries lock the wallet until it is recovered), bills, and
 * the SMS codes of /CoreServer/sms/sendMessage (smsType 3 pay password, 11 account cancellation,
 * the latter checked by MiscArea). Seed section "wallet": {"accounts": [...], "bills": [...]}.
 */
public final class WalletArea implements Area {
    private static final int MAX_PWD_ERRORS = 5;
    private static final String LOCKED = "支付密码错误次数过多，钱包已锁定，请通过忘记密码找回";

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private StubServer server;
    private int nextLogId = 1;

    /** A doctor's wallet; seed keys are the field names. */
    static final class Account {
        String doctorId;
        BigDecimal balanceMoney, allowDrawalMoney, qwzMoney, qwzAllowMoney;
        String payPwd, idCard;
        boolean walletAgreed;
        transient int pwdErrors;
    }

    /** One bill row; seed keys are the PayDetailBean names plus doctorId. */
    static final class Bill {
        String doctorId, record_sn, desc, create_time, fetch_time, change_money, balance_money,
                trade_type_name, trade_status, free_type, is_end;
        int log_id, trade_type;
    }

    private static final class Sms {
        String code;
        long time;
    }

    @Override
    public void install(StubServer server, JsonObject seed) {
        this.server = server;
        JsonObject mine = seed.has("wallet") ? seed.getAsJsonObject("wallet") : new JsonObject();
        Gson gson = new Gson();
        if (mine.has("accounts")) {
            for (JsonElement e : mine.getAsJsonArray("accounts")) {
                Account a = gson.fromJson(e, Account.class);
                accounts.put(a.doctorId, normalize(a));
            }
        }
        if (mine.has("bills")) {
            for (JsonElement e : mine.getAsJsonArray("bills")) {
                Bill b = gson.fromJson(e, Bill.class);
                b.log_id = nextLogId++;
                bills.add(b);
            }
        }
        server.route("/qwz/api/doctor/wallet/find_all_money", this::findAllMoney);
        server.route("/CoreServer/wallet/valid", this::valid);
        server.route("/CoreServer/wallet/checkWithdraw", this::checkWithdraw);
        server.route("/CoreServer/wallet/withdraw", r -> withdraw(r, false));
        server.route("/qwz/api/doctor/wallet/draw_money", r -> withdraw(r, true));
        server.route("/qwz/api/doctor/wallet/find_bill", this::findBill);
        server.route("/CoreServer/wallet/create/pwd", this::createPwd);
        server.route("/CoreServer/wallet/modify/pwd", this::modifyPwd);
        server.route("/CoreServer/wallet/auth/backPwd", this::backPwd);
        server.route("/CoreServer/sms/sendMessage", this::sendMessage);
        server.route("/get_doctor_wallet_type", this::walletType);
        server.route("/set_doctor_agree_type", this::agreeType);
    }

    // ---- for the other areas ----

    public boolean hasPayPwd(String doctorId) {
        return account(doctorId).payPwd != null;
    }

    /** Both pools together. */
    public double balanceMoney(String doctorId) {
        Account a = account(doctorId);
        return a.balanceMoney.add(a.qwzMoney).doubleValue();
    }

    /** Withdrawable amount of both pools together. */
    public double allowDrawalMoney(String doctorId) {
        Account a = account(doctorId);
        return a.allowDrawalMoney.add(a.qwzAllowMoney).doubleValue();
    }

    /** Books an income into the 轻问诊 pool (withdrawable at once) with its bill. */
    void credit(String doctorId, BigDecimal money, String desc) {
        Account a = account(doctorId);
        a.qwzMoney = a.qwzMoney.add(money);
        a.qwzAllowMoney = a.qwzAllowMoney.add(money);
        addBill(doctorId, 4, "问答收益", desc, "+" + money2(money), a.qwzMoney, "已结束");
    }

    /** Checks and uses up the last SMS code sent to this mobile for this smsType. */
    boolean useSmsCode(String mobile, int smsType, String code) {
        String key = mobile + "/" + smsType;
        Sms sms = smsCodes.get(key);
        if (sms == null || code == null || !sms.code.equals(code.trim()) || server.now() - sms.time > AccountArea.CODE_TTL) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    // ---- routes ----

    /** E41: both pools of the doctor in the path. */
    private Object findAllMoney(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Account a = account(d.userid);
        Map<String, Object> result = StubServer.reply(
                "doctor_id", Integer.parseInt(d.userid),
                "balance_money", a.balanceMoney.doubleValue(),
                "allow_drawal_money", a.allowDrawalMoney.doubleValue(),
                "un_allow_drawal_money", a.balanceMoney.subtract(a.allowDrawalMoney).doubleValue(),
                "qwz_money", a.qwzMoney.doubleValue(),
                "qwz_allow_money", a.qwzAllowMoney.doubleValue(),
                "qwz_un_allow_money", a.qwzMoney.subtract(a.qwzAllowMoney).doubleValue(),
                "has_pay_pwd", a.payPwd != null ? 1 : 0);
        return StubServer.reply("code", 0, "msg", "成功", "result", result);
    }

    /** E42: /wallet/valid/{lockwallet|pwd|idcard} with validValue. */
    private Object valid(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Account a = account(d.userid);
        String value = r.param("validValue") == null ? "" : r.param("validValue").trim();
        switch (r.tail()) {
            case "lockwallet":
                if (a.payPwd == null) {
                    return status(0, "请先设置支付密码");
                }
                return a.pwdErrors >= MAX_PWD_ERRORS ? status(0, LOCKED) : status(1, "钱包可用");
            case "pwd":
                String err = checkPayPwd(a, value);
                return err == null ? status(1, "验证成功") : status(0, err);
            case "idcard":
                if (a.idCard == null) {
                    return status(0, "未查询到您的实名信息");
                }
                return a.idCard.equalsIgnoreCase(value) ? status(1, "验证成功") : status(0, "身份证号与实名信息不一致");
            default:
                return status(0, "不支持的校验类型");
        }
    }

    /** E43: the pay password typed before a withdrawal. */
    private Object checkWithdraw(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        String err = checkPayPwd(account(d.userid), r.param("payPwd"));
        return err == null ? status(1, "验证成功") : status(0, err);
    }

    /** E44 (胎心监护 pool, success status 1) and E45 (轻问诊 pool, success code 0). */
    private Object withdraw(Req r, boolean qwz) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Account a = account(d.userid);
        String err = checkPayPwd(a, r.param("payPwd"));
        BigDecimal money = null;
        if (err == null && (r.param("code") == null || r.param("code").trim().isEmpty())) {
            err = "微信授权失败，请重新授权";
        }
        if (err == null) {
            try {
                money = new BigDecimal(r.param("money").trim());
            } catch (RuntimeException e) {
                err = "提现金额格式不正确";
            }
        }
        if (err == null && (money.scale() > 2 || money.signum() <= 0)) {
            err = "提现金额格式不正确";
        }
        BigDecimal allowed = qwz ? a.qwzAllowMoney : a.allowDrawalMoney;
        if (err == null && money.compareTo(allowed) > 0) {
            err = "提现金额超出本月可提现金额";
        }
        if (err != null) {
            return StubServer.reply("status", 0, "code", 1, "msg", err);
        }
        BigDecimal left;
        if (qwz) {
            a.qwzMoney = a.qwzMoney.subtract(money);
            a.qwzAllowMoney = a.qwzAllowMoney.subtract(money);
            left = a.qwzMoney;
        } else {
            a.balanceMoney = a.balanceMoney.subtract(money);
            a.allowDrawalMoney = a.allowDrawalMoney.subtract(money);
            left = a.balanceMoney;
        }
        Bill b = addBill(d.userid, 2, "提现", qwz ? "轻问诊收入提现到微信" : "胎心监护判读收入提现到微信",
                "-" + money2(money), left, null);
        b.fetch_time = b.create_time;
        b.record_sn = "TX" + b.create_time.replaceAll("\\D", "") + b.log_id;
        server.log("withdraw " + money2(money) + " (" + (qwz ? "qwz" : "nst") + ") by doctor " + d.userid);
        return StubServer.reply("status", 1, "code", 0, "msg", "提现申请成功");
    }

    /** E46: the doctor's bills, newest first, by tradeType (-1 = all), pageNo/pageSize. */
    private Object findBill(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        int tradeType = r.intParam("tradeType", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.doctorId.equals(d.userid) && (tradeType == -1 || b.trade_type == tradeType)) {
                rows.add(StubServer.reply("log_id", b.log_id, "record_sn", b.record_sn, "desc", b.desc,
                        "create_time", b.create_time, "fetch_time", b.fetch_time, "change_money", b.change_money,
                        "balance_money", b.balance_money, "trade_type", b.trade_type,
                        "trade_type_name", b.trade_type_name, "trade_status", b.trade_status,
                        "free_type", b.free_type, "is_end", b.is_end));
            }
        }
        return StubServer.reply("code", 0, "msg", "成功",
                "result", StubServer.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
    }

    /** E47: first pay password. */
    private Object createPwd(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Account a = account(d.userid);
        if (a.payPwd != null) {
            return status(0, "您已设置过支付密码");
        }
        String err = newPwd(r.param("password1"), r.param("password2"));
        if (err != null) {
            return status(0, err);
        }
        a.payPwd = r.param("password1");
        a.pwdErrors = 0;
        return status(1, "支付密码设置成功");
    }

    /** E48: change with the old pay password. */
    private Object modifyPwd(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Account a = account(d.userid);
        String err = checkPayPwd(a, r.param("oldPassword"));
        if (err == null) {
            err = newPwd(r.param("password1"), r.param("password2"));
        }
        if (err != null) {
            return status(0, err);
        }
        a.payPwd = r.param("password1");
        return status(1, "支付密码修改成功");
    }

    /** E49: recovery with the smsType 3 code and the ID card; also unlocks the wallet. */
    private Object backPwd(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        Account a = account(d.userid);
        String idCard = r.param("idCard") == null ? "" : r.param("idCard").trim();
        if (a.idCard == null || !a.idCard.equalsIgnoreCase(idCard)) {
            return status(0, "身份证号与实名信息不一致");
        }
        String err = newPwd(r.param("modifyPassword1"), r.param("modifyPassword2"));
        if (err != null) {
            return status(0, err);
        }
        if (!useSmsCode(d.mobile, 3, r.param("authCode"))) {
            return status(0, "验证码错误或已过期");
        }
        a.payPwd = r.param("modifyPassword1");
        a.pwdErrors = 0;
        return status(1, "支付密码修改成功");
    }

    /** E50: a code for the doctor owning tel; smsType 3 (pay password) or 11 (cancellation). */
    private Object sendMessage(Req r) {
        String tel = r.param("tel") == null ? "" : r.param("tel").trim();
        int smsType = r.intParam("smsType", 0);
        Doctor owner = null;
        for (Doctor d : server.doctors()) {
            if (!d.cancelled && tel.equals(d.mobile)) {
                owner = d;
            }
        }
        if (owner == null) {
            return StubServer.reply("status", 0, "msg", "该手机号未注册");
        }
        if (smsType != 3 && smsType != 11) {
            return StubServer.reply("status", 0, "msg", "短信类型错误");
        }
        Sms sms = new Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.time = server.now();
        smsCodes.put(tel + "/" + smsType, sms);
        server.log("SMS to " + tel + " (smsType " + smsType + "): " + sms.code);
        return StubServer.reply("status", 1, "msg", "发送成功", "data", StubServer.reply("smsCode", sms.code));
    }

    /** E14: 0 = the fetal-monitoring wallet is not activated yet, 1 = activated. */
    private Object walletType(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        boolean agreed = account(d.userid).walletAgreed;
        return StubServer.reply("status", 1, "msg", "成功", "data", StubServer.reply(
                "type", agreed ? 1 : 0,
                "title", agreed ? "判读费用提现" : "胎心监护钱包激活",
                "content", agreed ? "您的胎心监护判读费用可在“我的钱包”中提现。"
                        : "激活胎心监护钱包后，判读费用将计入您的钱包并可提现。"));
    }

    /** E15: activates the fetal-monitoring wallet. */
    private Object agreeType(Req r) {
        Doctor d = server.doctor(r);
        if (d == null) {
            return StubServer.loggedOut();
        }
        account(d.userid).walletAgreed = true;
        return StubServer.reply("status", 1, "msg", "激活成功", "data", StubServer.reply(
                "type", 1, "title", "激活成功", "content", "胎心监护钱包已激活，判读费用将计入您的钱包。"));
    }

    // ---- helpers ----

    private Account account(String doctorId) {
        return accounts.computeIfAbsent(doctorId, id -> {
            Account a = new Account();
            a.doctorId = id;
            return normalize(a);
        });
    }

    private static Account normalize(Account a) {
        a.balanceMoney = a.balanceMoney == null ? BigDecimal.ZERO : a.balanceMoney;
        a.allowDrawalMoney = a.allowDrawalMoney == null ? BigDecimal.ZERO : a.allowDrawalMoney;
        a.qwzMoney = a.qwzMoney == null ? BigDecimal.ZERO : a.qwzMoney;
        a.qwzAllowMoney = a.qwzAllowMoney == null ? BigDecimal.ZERO : a.qwzAllowMoney;
        a.payPwd = a.payPwd == null || a.payPwd.isEmpty() ? null : a.payPwd;
        return a;
    }

    /** null when the pay password is right; a wrong one counts towards the lock. */
    private static String checkPayPwd(Account a, String pwd) {
        if (a.payPwd == null) {
            return "请先设置支付密码";
        }
        if (a.pwdErrors >= MAX_PWD_ERRORS) {
            return LOCKED;
        }
        if (!a.payPwd.equals(pwd == null ? "" : pwd.trim())) {
            a.pwdErrors++;
            int left = MAX_PWD_ERRORS - a.pwdErrors;
            return left > 0 ? "支付密码错误，您还可以输入" + left + "次" : LOCKED;
        }
        a.pwdErrors = 0;
        return null;
    }

    private static String newPwd(String p1, String p2) {
        if (p1 == null || !p1.matches("\\d{6}")) {
            return "支付密码必须是6位数字";
        }
        return p1.equals(p2) ? null : "两次输入的密码不一致";
    }

    private Bill addBill(String doctorId, int tradeType, String typeName, String desc, String change,
                         BigDecimal balance, String isEnd) {
        Bill b = new Bill();
        b.log_id = nextLogId++;
        b.doctorId = doctorId;
        b.trade_type = tradeType;
        b.trade_type_name = typeName;
        b.desc = desc;
        b.change_money = change;
        b.balance_money = money2(balance);
        b.trade_status = "SUCCESS";
        b.is_end = isEnd;
        b.create_time = StubServer.time(server.now());
        bills.add(b);
        return b;
    }

    private static String money2(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> status(int status, String msg) {
        return StubServer.reply("status", status, "msg", msg);
    }
}
