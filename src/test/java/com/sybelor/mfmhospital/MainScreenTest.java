package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sybelor.mfmhospital.activity.AdviceActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NewChatActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.fragment.MineFragment;
import com.sybelor.mfmhospital.utils.SPUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen after login — start-up notices, tabs, update check and pushes. MainActivity's
 * tabs run on the framework's own TabHost: Robolectric's stand-in keeps tabs apart from the TabWidget.
 */
@Config(shadows = {AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class})
public class MainScreenTest extends AppTestBase {

    static Intent mainWith() {
        return new Intent(app(), MainActivity.class);
    }

    /** Logged out earlier in this run: the update check is done, and SettingActivity's logout left out_login=1. */
    private static void loggedOutBefore() {
        SPUtils.putString(app(), "check_upDate", "0");
        SPUtils.putString(app(), "out_login", "1");
    }

    @Test
    public void mainScreenShowsStartNoticesSwitchesTabsAndExitsOnDoubleBack() {
        loggedOutBefore();
        MainActivity main = loginToMain(PHONE, PASSWORD);
        assertNotNull(waitForDialogWith("本周六 00:00-02:00 系统维护，期间暂停图文咨询服务。"));
        Dialog wallet = waitForDialogWith("通知：胎心监护钱包激活");
        wallet.findViewById(R.id.atte).performClick();
        assertNotNull(waitForDialogWith("恭喜您，激活成功"));
        assertNotNull(waitForDialogWith("邀请您参加医生直播问卷调查，约需3分钟。"));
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
        // the first login after the app starts checks for an update, then for the certification state
        MainActivity main = smsLoginToMain("13800000003"); // doctor 1003's password is too weak to log in with
        Dialog atte = waitForDialogWith("实名认证通知");
        assertNull("no questionnaire over the prompt", dialogWith("邀请您参加医生直播问卷调查，约需3分钟。"));
        atte.findViewById(R.id.atte_doctor).performClick();
        Intent next = waitForStarted(main, AtteDoctorActivity.class);
        assertEquals(BaseUrl.AtteUrl0 + "?doctorid=1003&status=0&id=0", next.getStringExtra("url"));
    }

    @Test
    public void certifiedDoctorWithoutServiceOpensItFromTheStartDialog() {
        MainActivity main = loginToMain("13800000002", "Xyz98765");
        View advice = workbench(main).getView().findViewById(R.id.ll_advice);
        advice.performClick(); // no service yet: the consultation entry explains the service
        waitForStarted(main, WebActivity.class);
        Dialog open = waitForDialogWith("一键开通");
        open.findViewById(R.id.one_open).performClick();
        waitForToast("请同意并遵循医生服务协议"); // the agreement box is not ticked yet
        open.findViewById(R.id.service_radio).performClick();
        open.findViewById(R.id.one_open).performClick();
        waitForToast("开通成功");
        advice.performClick(); // now taking patients: the consultation list opens
        waitForStarted(main, AdviceActivity.class);
    }

    /** AppContext sets check_upDate=1 at each start; MainActivity then asks for the newest version. */
    @Test
    public void newerVersionShowsUpdateDialogAndDownloadsIt() {
        PackageInfo installed = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName());
        installed.versionCode = 0; // an older build than the server's 1.0
        installed.setLongVersionCode(0);
        MainActivity main = loginToMain(PHONE, PASSWORD);
        Dialog update = waitForDialogWith("首个版本");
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
        loginToMain(PHONE, PASSWORD);
        // the update reply leads to the certification state and then the questionnaire
        assertNotNull(waitForDialogWith("邀请您参加医生直播问卷调查，约需3分钟。"));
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
}
