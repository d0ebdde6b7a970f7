package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.sybelor.mfmhospital.activity.AdviceActivity;
import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.SmsActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NewChatActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.fragment.MineFragment;
import com.sybelor.mfmhospital.utils.SPUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 6: the main screen after login — start-up notices, tabs, update check and pushes. MainActivity's
 * tabs run on the framework's own TabHost: Robolectric's stand-in keeps tabs apart from the TabWidget.
 */
@Config(shadows = {Issue6Test.RealTabHost.class, Issue6Test.RealTabSpec.class})
public class Issue6Test extends AppTestBase {

    /** No shadow methods: every TabHost call runs the framework code. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent mainWith() {
        return new Intent(app(), MainActivity.class);
    }

    /** SettingActivity's logout leaves out_login=1: the next start also asks for the certification state. */
    private static void loggedOutBefore() {
        SPUtils.putString(app(), "out_login", "1");
    }

    @Test
    public void mainScreenShowsStartNoticesSwitchesTabsAndExitsOnDoubleBack() {
        loggedOutBefore();
        MainActivity main = loginToMain(PHONE, PASSWORD);
        assertNotNull(waitForDialog("本周六 00:00-02:00 系统维护，期间暂停图文咨询服务。"));
        Dialog wallet = waitForDialog("通知：胎心监护钱包激活");
        wallet.findViewById(R.id.atte).performClick();
        assertNotNull(waitForDialog("恭喜您，激活成功"));
        assertNotNull(waitForDialog("邀请您参加医生直播问卷调查，约需3分钟。"));
        // workbench unread total (tw 3 + jk 3 + grab sheets 2) on the first tab
        TabWidget tabs = tabHost(main).getTabWidget();
        TextView badge = tabs.getChildTabViewAt(0).findViewById(R.id.message_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("8", badge.getText().toString());

        tabs.getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的") instanceof MineFragment);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void uncertifiedDoctorIsPromptedToCertify() {
        loggedOutBefore();
        MainActivity main = smsLoginToMain("13800000003"); // doctor 1003's password is too weak to log in with
        Dialog atte = waitForDialog("实名认证通知");
        assertNull("no questionnaire over the prompt", dialogWith("邀请您参加医生直播问卷调查，约需3分钟。"));
        atte.findViewById(R.id.atte_doctor).performClick();
        Intent next = waitForStarted(main);
        assertEquals(AtteDoctorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BaseUrl.AtteUrl0 + "?doctorid=1003&status=0&id=0", next.getStringExtra("url"));
    }

    @Test
    public void certifiedDoctorWithoutServiceOpensItFromTheStartDialog() {
        loggedOutBefore();
        MainActivity main = loginToMain("13800000002", "Xyz98765");
        View advice = Issue6ListsTest.platform(main).getView().findViewById(R.id.ll_advice);
        advice.performClick(); // no service yet: the consultation entry explains the service
        assertEquals(WebActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        Dialog open = waitForDialog("一键开通");
        open.findViewById(R.id.one_open).performClick();
        waitForToast("请同意并遵循医生服务协议"); // the agreement box is not ticked yet
        open.findViewById(R.id.service_radio).performClick();
        open.findViewById(R.id.one_open).performClick();
        waitForToast("开通成功");
        advice.performClick(); // now taking patients: the consultation list opens
        assertEquals(AdviceActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
    }

    /** The missing splash screen sets check_upDate=1; MainActivity then asks for the newest version. */
    @Test
    public void newerVersionShowsUpdateDialogAndDownloadsIt() {
        SPUtils.putString(app(), "check_upDate", "1");
        PackageInfo installed = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName());
        installed.versionCode = 0; // an older build than the server's 1.0
        installed.setLongVersionCode(0);
        MainActivity main = loginToMain(PHONE, PASSWORD);
        Dialog update = waitForDialog("首个版本");
        assertEquals("1.0", ((TextView) update.findViewById(R.id.version_name)).getText().toString());
        update.findViewById(R.id.update).performClick();
        Intent install = waitForStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalCacheDir(), "Doctor_1.0.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() {
        SPUtils.putString(app(), "check_upDate", "1");
        loginToMain(PHONE, PASSWORD);
        // the update reply leads to the certification state and then the questionnaire
        assertNotNull(waitForDialog("邀请您参加医生直播问卷调查，约需3分钟。"));
        assertNull(dialogWith("首个版本"));
        assertEquals("0", SPUtils.getString(app(), "check_upDate", ""));
    }

    @Test
    public void consultationPushOpensTheChat() {
        loginToMain(PHONE, PASSWORD);
        Intent push = mainWith()
                .putExtra("isPush", true)
                .putExtra("umengMsg", "{\"handleType\":11,\"handleData\":{\"question_id\":\"30001\",\"group_id\":\"pro_30001\"}}");
        MainActivity main = start(MainActivity.class, push);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("30001", chat.getStringExtra("patient_id"));
        assertEquals("pro_30001", chat.getStringExtra("identify"));
        assertTrue(chat.getBooleanExtra("isPush", false));
    }

    @Test
    public void imPushOpensPatientTabAndOtherPushesOpenNoChat() {
        loginToMain(PHONE, PASSWORD);
        MainActivity im = start(MainActivity.class,
                mainWith().putExtra("im_push", true));
        assertEquals("孕妇管理", tabHost(im).getCurrentTabTag());
        // a push of another handle type only opens the workbench
        MainActivity other = start(MainActivity.class, mainWith()
                .putExtra("isPush", true).putExtra("umengMsg", "{\"handleType\":5,\"handleData\":{}}"));
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals(0, tabHost(other).getCurrentTab());
        // jk_push keeps the health type; its tab (index 3) is not among the three tabs, so the tab stays
        MainActivity jk = start(MainActivity.class, mainWith()
                .putExtra("jk_push", true).putExtra("jk_type", 2));
        assertEquals(2, SPUtils.getInt(jk, "jk_type", 0));
        assertEquals(0, tabHost(jk).getCurrentTab());
    }

    // ---- helpers ----

    static FragmentTabHost tabHost(MainActivity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    /** SMS login from the launcher: the code is read from the server's reply, as the phone would get it. */
    private static MainActivity smsLoginToMain(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_by_sms);
        SmsActivity sms = start(SmsActivity.class, shadowOf(login).getNextStartedActivity());
        type(sms, R.id.et_phone_num, phone);
        type(sms, R.id.et_sms_code, smsCode(phone));
        click(sms, R.id.tv_login);
        return start(MainActivity.class, waitForStarted(sms));
    }

    private static String smsCode(String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                    + "/index.php?hid=1&m=doctor_api&ac=login&op=verify").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("phone=" + phone).getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("code").getAsString();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = dialogWith(text)) != null);
        return found[0];
    }

    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && hasText(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
