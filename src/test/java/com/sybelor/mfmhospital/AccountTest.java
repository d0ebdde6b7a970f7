/*
 * Drives the account flows end to end: each test starts from LoginActivity or SmsActivity and goes
 * through the real screens, which talk to StubServer. AppTestBase helpers click, type and wait.
 * The tests check the toast shown, the next activity started and the user stored by AccHelper. The
 * helpers at the top join toast reset, click and wait, and open settings through the main screen's
 * third tab. Tests of whole jobs come first and tests of single branches follow, and the later
 * ones lean on accounts 1001 (PHONE) and 1002 (13800000002).
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sybelor.mfmhospital.activity.BindPhoneActivity;
import com.sybelor.mfmhospital.activity.ChangePwdActivity;
import com.sybelor.mfmhospital.activity.ForgetPwdActivity;
import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.SettingActivity;
import com.sybelor.mfmhospital.activity.SmsActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** SMS and WeChat login, phone binding, passwords, logout, cancellation, session expiry. */
public class AccountTest extends AppTestBase {
    /**
     * The reset comes first so that a matching toast from an earlier step cannot satisfy the wait,
     * since only the latest toast's text is compared.
     */
    static void toast(Activity a, int button, String text) {
        ShadowToast.reset();
        click(a, button);
        waitForToast(text);
    }

    /**
     * mineTab selects tab index 2 and waits for its fragment view; next then asserts that
     * SettingActivity was the screen started.
     */
    static SettingActivity settings(MainActivity main) {
        mineTab(main).findViewById(R.id.setting).performClick();
        return next(main, SettingActivity.class);
    }

    static void assertLoginFails(String phone, String password, String message) {
        LoginActivity login = launch();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_psw, password);
        toast(login, R.id.tv_login, message);
        // A wrong login leaves the screen in place, so nothing may have been started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- the jobs ----

    @Test
    public void smsLogin() {
        LoginActivity login = launch();
        click(login, R.id.login_by_sms);
        SmsActivity sms = next(login, SmsActivity.class);
        // Checks come in order: an empty phone number, then a bad format, then a missing code.
        toast(sms, R.id.get_sms_code, "手机号不能为空");
        type(sms, R.id.et_phone_num, "12800000001");
        // A number starting with 128 fails the format check, while PHONE passes it.
        toast(sms, R.id.get_sms_code, "手机号格式不正确");
        type(sms, R.id.et_phone_num, PHONE);
        toast(sms, R.id.tv_login, "密码不能为空");
        // Waits both for the server's logged code and for the button to show its countdown text.
        String code = smsCode(sms, R.id.get_sms_code);
        type(sms, R.id.et_sms_code, code);
        click(sms, R.id.tv_login);
        MainActivity main = next(sms, MainActivity.class);
        assertTrue(login.isFinishing()); // no later WeChat reply is taken for a login
        assertEquals("1001", AccHelper.getUserId(main));
        // Sixty seconds of main-looper time let the countdown run out, after which the button
        // shows its original label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", textOf(sms, R.id.get_sms_code));
    }

    @Test
    public void wechatLoginBindsAPhone() {
        LoginActivity login = launch();
        // The WeChat button is refused with the not-installed toast, yet the reply below still
        // reaches the app through WXEntryActivity and the EventBus.
        toast(login, R.id.iv_wx_login, "请安装微信应用");
        // The test expects this code to belong to a WeChat user with no account yet, so the app
        // asks for a phone binding.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-new");
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        // Account 1002's credentials, which the cancellation test also uses.
        type(bind, R.id.et_account, "13800000002");
        type(bind, R.id.et_psw, "Xyz98765");
        type(bind, R.id.et_phone_num, "13800000002");
        type(bind, R.id.et_sms_code, smsCode(bind, R.id.get_sms_code));
        click(bind, R.id.tv_login);
        MainActivity main = next(bind, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1002", AccHelper.getUserId(main));
        // The binding has stored this WeChat identity on the server's doctor 1002.
        assertEquals("oWX_new", server.doctorById("1002").openId);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = launch();
        click(login, R.id.forget_psw);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        toast(forget, R.id.tv_login, "密码应为8-20位,必须包含大写字母，小写字母和数字，不能包括特殊字符");
        type(forget, R.id.et_phone_num, PHONE);
        type(forget, R.id.et_sms_code, smsCode(forget, R.id.get_sms_code));
        type(forget, R.id.et_psw, "NewPass123");
        type(forget, R.id.et_psw_again, "NewPass124");
        toast(forget, R.id.tv_login, "两次密码不一致");
        type(forget, R.id.et_psw_again, "NewPass123");
        String code = textOf(forget, R.id.et_sms_code);
        // Chooses a code that surely differs from the real one: if the real code is 000000, 111111
        // is used, otherwise 000000.
        type(forget, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        toast(forget, R.id.tv_login, "验证码错误");
        type(forget, R.id.et_sms_code, code);
        toast(forget, R.id.tv_login, "修改成功");
        assertTrue(forget.isFinishing());
        // Signing in afterwards with the new password proves the server replaced the old one.
        assertEquals("1001", AccHelper.getUserId(loginToMain(PHONE, "NewPass123")));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        SettingActivity setting = settings(loginToMain(PHONE, PASSWORD));
        click(setting, R.id.change_psw);
        ChangePwdActivity change = next(setting, ChangePwdActivity.class);
        // No button is clicked here: smsCode() takes the code the server has logged in this test
        // that has not been taken yet.
        type(change, R.id.et_sms_code, smsCode());
        type(change, R.id.new_pwd, "Changed123");
        toast(change, R.id.change_psw, "修改成功");
        next(change, LoginActivity.class);
        // After the change the stored user id is empty, so the user has to sign in again.
        assertEquals("", AccHelper.getUserId(change));
        assertLoginFails(PHONE, PASSWORD, "账号或密码错误");
        assertEquals("1001", AccHelper.getUserId(loginToMain(PHONE, "Changed123")));
    }

    @Test
    public void logoutClearsTheUser() {
        SettingActivity setting = settings(loginToMain(PHONE, PASSWORD));
        click(setting, R.id.login_out);
        dialogView(R.id.dialog_like_ios_certain).performClick();
        next(setting, LoginActivity.class);
        assertFalse(AccHelper.isLogin(setting));
    }

    @Test
    public void cancelledAccountCannotLogIn() {
        // Uses account 1002 so that PHONE stays usable for the other tests.
        SettingActivity setting = settings(loginToMain("13800000002", "Xyz98765"));
        click(setting, R.id.rl_clear_account);
        // Every dialogView waits for a showing dialog that holds that id, so these steps follow
        // the dialog's pages in order, even where two pages share ids such as tv_next and
        // checkbox.
        dialogView(R.id.latter_return).performClick();
        ((CheckBox) dialogView(R.id.checkbox)).setChecked(true);
        dialogView(R.id.tv_next).performClick();
        dialogView(R.id.tv_code).performClick();
        ((EditText) dialogView(R.id.et_code)).setText(smsCode());
        dialogView(R.id.tv_next).performClick();
        ((CheckBox) dialogView(R.id.checkbox)).setChecked(true);
        // Cleared just before the last click so that only the cancellation toast can end the wait.
        ShadowToast.reset();
        dialogView(R.id.latter_return).performClick();
        waitForToast("账号已注销");
        // A cancelled account gets its own refusal message, different from the wrong-password one.
        assertLoginFails("13800000002", "Xyz98765", "该账号已注销");
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // The same account signs in on another phone: this phone's session token is no longer valid.
        new OkHttpClient().newCall(new Request.Builder().url(BaseUrl.LoginUrl).post(new FormBody.Builder()
                .add("username", PHONE).add("password", PASSWORD).add("login_type", "1")
                .add("status", "1").add("dosubmit", "1").build()).build()).execute().close();
        // Opening ChangePwdActivity makes a request with the old token, and the server's answer
        // sends the app back to LoginActivity from the main screen.
        SettingActivity setting = settings(main);
        click(setting, R.id.change_psw);
        next(setting, ChangePwdActivity.class);
        next(main, LoginActivity.class);
        assertFalse(AccHelper.isLogin(main));
    }

    // ---- the branches the jobs rest on (SmsActivity is built as LoginActivity opens it: a plain Intent) ----

    @Test
    public void smsCodesMustBeRightAndFresh() {
        SmsActivity sms = start(SmsActivity.class, null);
        type(sms, R.id.et_phone_num, PHONE);
        String code = smsCode(sms, R.id.get_sms_code);
        type(sms, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        toast(sms, R.id.tv_login, "验证码错误或已过期");
        // The code button stays in its countdown until 60 seconds have passed, so a new code can
        // only be asked for after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(sms, R.id.et_sms_code, smsCode(sms, R.id.get_sms_code));
        // Moves the server clock ahead by 6 × 60 × 1000 = 360000 ms, so the right code is now
        // refused as too old.
        server.clockShift = 6 * 60 * 1000L;
        toast(sms, R.id.tv_login, "验证码错误或已过期");
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void unboundPhoneOffersBinding() {
        SmsActivity sms = start(SmsActivity.class, null);
        type(sms, R.id.et_phone_num, "13900000009");
        click(sms, R.id.get_sms_code);
        // Asking for a code for a number with no account brings up a dialog, and confirming it
        // opens the binding screen instead.
        dialogView(R.id.tv_sure).performClick();
        BindPhoneActivity bind = next(sms, BindPhoneActivity.class);
        assertTrue(sms.isFinishing());
        type(bind, R.id.et_account, "13800000002");
        type(bind, R.id.et_psw, "Xyz98765");
        type(bind, R.id.et_phone_num, "13900000009");
        type(bind, R.id.et_sms_code, smsCode(bind, R.id.get_sms_code));
        click(bind, R.id.tv_login);
        // The account is now stored with the newly bound number as its mobile.
        assertEquals("13900000009", AccHelper.getMobile(next(bind, MainActivity.class)));
    }

    @Test
    public void boundWechatLogsInAndRefusalSendsNothing() {
        LoginActivity login = launch();
        // A denied reply makes WXEntryActivity post Event_Wx_Failed, and two seconds of idling
        // show that no screen follows from it.
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(login).getNextStartedActivity());
        // This code belongs to the WeChat identity already bound to doctor 1001, so login goes
        // straight to the main screen.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1001");
        assertEquals("1001", AccHelper.getUserId(next(login, MainActivity.class)));
    }
}
