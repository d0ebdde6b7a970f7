package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.SmsActivity;
import com.sybelor.mfmhospital.fragment.PlatformFragment;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.net.retrofit.Network;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.wxapi.WXEntryActivity;
import com.sybelor.stubserver.ProfileArea;
import com.sybelor.stubserver.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in server once, points the app at it, and drives the app from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Abc12345";
    protected static StubServer server;

    /**
     * One server a JVM, on the port the build reserved and gave the app as mfm.server. The
     * EventBus is made anew: screens of earlier tests stay subscribed to the default one. So are
     * ButterKnife's clicks, which a test that ends between two posts leaves switched off.
     */
    @Before
    public void startServer() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Robolectric gives each test new folders; AppDir and FileProvider keep the first ones they saw
        Field cameraPath = AppDir.class.getDeclaredField("path");
        cameraPath.setAccessible(true);
        cameraPath.set(AppDir.CAMERA, RuntimeEnvironment.getApplication().getExternalCacheDir() + File.separator + "camera");
        Field providerRoots = FileProvider.class.getDeclaredField("sCache");
        providerRoots.setAccessible(true);
        ((Map<?, ?>) providerRoots.get(null)).clear();
        if (server == null) {
            Object running = System.getProperties().get("stub.server");
            if (running == null) {
                server = StubServer.start(Integer.getInteger("stub.port"));
                System.getProperties().put("stub.server", server);
            } else if (running instanceof StubServer) {
                server = (StubServer) running;
            } else { // started from another Robolectric sandbox's class loader
                running.getClass().getMethod("reset").invoke(running);
                return;
            }
        }
        server.reset();
    }

    /** Lets this test's requests end, so that their replies don't reach the next test. */
    @After
    public void finishRequests() {
        waitForReplies();
    }

    /** Waits until the app's requests, and those their replies start, have ended and been handled. */
    public static void waitForReplies() {
        Dispatcher requests = Network.getInstance().getClient().dispatcher();
        do {
            waitFor(() -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
    }

    /** Idles the main looper until the condition holds; OkHttp answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    /** Clicks like a person: after what the last click started (ButterKnife ignores a click till then). */
    public static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Logs in through the launcher screen and returns the main screen it opens. The finished login
     * screen is destroyed as the system does: left subscribed to the EventBus, it would take a later
     * WeChat reply (EventCenter 101, e.g. the wallet's) as a WeChat login. The main screen's start-up
     * chain (update check, certification state, survey) has ended when it returns, so its dialogs
     * don't pop up over a later step.
     */
    public static MainActivity loginToMain(String phone, String password) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_psw, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tv_login);
        Intent main = waitForStarted(login);
        assertTrue(login.isFinishing());
        c.pause().stop().destroy();
        MainActivity started = start(MainActivity.class, main);
        waitForReplies();
        return started;
    }

    // ---- helpers the test classes share ----

    /** The launcher screen with the agreement box ticked. */
    public static LoginActivity launch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * No shadow methods: every TabHost call runs the framework code. Robolectric's own stand-in keeps
     * the tabs apart from the TabWidget; a test that reads the tab indicators (badges) takes these with
     * {@code @Config(shadows = {AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class})}.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    public static FragmentTabHost tabHost(MainActivity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    /**
     * Selects a tab of MainActivity and returns its fragment once it has a view. setCurrentTab works on
     * both TabHosts; the indicators swallow touches (MainActivity's OnTouchListener) and Robolectric's
     * TabHost keeps none to click.
     */
    public static Fragment showTab(MainActivity main, int index, String tag) {
        tabHost(main).setCurrentTab(index);
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        return f[0];
    }

    /** The 工作台 tab (the first, shown after login). */
    public static PlatformFragment workbench(MainActivity main) {
        return (PlatformFragment) showTab(main, 0, "工作台");
    }

    /** The 我的 tab's view. */
    public static View mineTab(MainActivity main) {
        return showTab(main, 2, "我的").getView();
    }

    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String textOf(Activity a, int id) {
        return textOf(a.getWindow().getDecorView(), id);
    }

    /** The TextView under v (v included) that shows exactly this text, or null. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The newest showing dialog that passes the test, or null (MainActivity may pop its own dialogs). */
    public static Dialog showingDialog(Predicate<Dialog> test) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && test.test(d)) return d;
        }
        return null;
    }

    /** A showing dialog with this text, or null. */
    public static Dialog dialogWith(String text) {
        return showingDialog(d -> findText(d.getWindow().getDecorView(), text) != null);
    }

    /** Waits for a showing dialog that has this view and returns the view. */
    public static View dialogView(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = showingDialog(d -> d.findViewById(id) != null)) != null);
        return found[0].findViewById(id);
    }

    public static Dialog waitForDialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = dialogWith(text)) != null);
        return found[0];
    }

    /** The Intent of the next screen from started, which must be a cls. */
    public static Intent waitForStarted(Activity from, Class<? extends Activity> cls) {
        Intent next = waitForStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen from started next, which must be a cls, built with the app's Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(cls, waitForStarted(from, cls));
    }

    /** Hosts a fragment the app hosts nowhere in a plain FragmentActivity. */
    public static FragmentActivity hosted(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    /** Builds the screen an Intent the app started opens, which must be a cls. */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** SMS login from the launcher screen, with the code the server sends for the phone. */
    public static MainActivity smsLoginToMain(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_by_sms);
        SmsActivity smsLogin = next(login, SmsActivity.class);
        type(smsLogin, R.id.et_phone_num, phone);
        type(smsLogin, R.id.et_sms_code, smsCode(smsLogin, R.id.get_sms_code));
        click(smsLogin, R.id.tv_login);
        MainActivity main = next(smsLogin, MainActivity.class);
        waitForReplies(); // as loginToMain
        return main;
    }

    private static final Pattern SMS = Pattern.compile("\\[stub] SMS (?:code (\\d{6})|to .*: (\\d{6}))");
    /** The last SMS code the stand-in server wrote to its log (its only "SMS gateway"), not yet taken. */
    private static volatile String sms;
    private PrintStream out;

    /** Reads the SMS codes from the stand-in server's log. */
    @Before
    public void smsLog() {
        sms = null;
        out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                Matcher m = SMS.matcher(String.valueOf(line));
                if (m.find()) sms = m.group(1) != null ? m.group(1) : m.group(2);
                super.println(line);
            }
        });
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /**
     * Waits for an SMS code the server sent in this test, and for its reply to reach the app (some
     * screens check the code against the reply), and takes it: the next call waits for a new one.
     */
    public static String smsCode() {
        waitFor(() -> sms != null);
        waitForReplies();
        String code = sms;
        sms = null;
        return code;
    }

    /** Clicks a screen's code button and waits for the code the server sent and the button's countdown. */
    public static String smsCode(Activity a, int button) {
        sms = null;
        click(a, button);
        waitFor(() -> sms != null && textOf(a, button).contains("秒后重新获取"));
        return smsCode();
    }

    /** Lays a view (a list) out on a 1080x1920 screen so that its rows exist. */
    public static <T extends View> T laidOut(T v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Waits until the EasyRecyclerView shows exactly count rows, laid out so they can be clicked. */
    public static RecyclerView rowsShown(View easyList, int count) {
        RecyclerView rv = ((EasyRecyclerView) easyList).getRecyclerView();
        waitFor(() -> {
            int w = rv.getWidth() > 0 ? rv.getWidth() : 1080;
            int h = rv.getHeight() > 0 ? rv.getHeight() : 1920;
            rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
            return rv.getChildCount() == count;
        });
        return rv;
    }

    /** WeChat hands its SendAuth answer to WXEntryActivity through the SDK's own message channel. */
    public static void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wtx_wx_login";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=test";
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = b;
        assertTrue(MMessageActV2.send(app(), args));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Clicks the row of the latest ChoosePictureDialog with this text (从相册选择 / 拍照 / 取消). */
    public static void choosePicture(String item) {
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** Installs a camera app that answers ACTION_IMAGE_CAPTURE, so the app's capture intents resolve. */
    public static void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** Answers the camera intent the activity started: writes bytes to its EXTRA_OUTPUT file. */
    public static void answerCamera(Activity a, byte[] picture) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app names the photo AppDir.CAMERA.path() + time + ".jpg": "camera2026….jpg" beside the camera folder
        File file = new File(new File(AppDir.CAMERA.path()).getParentFile(), out.getLastPathSegment());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), picture);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The platform WebView the X5 WebView in field {@code name} of {@code owner} falls back to. */
    public static WebView web(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (WebView) ((com.tencent.smtt.sdk.WebView) f.get(owner)).getView();
    }

    /** Sets state the stand-in server keeps that only the patient's app or the CMS changes, not a route. */
    public static void setStubInt(Object target, String field, int value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(target, value);
    }

    /** The server's certification state of a doctor (ProfileArea keeps it; no route changes it). */
    public static void setAuthStatus(String doctorId, int status) throws Exception {
        ProfileArea area = server.area(ProfileArea.class);
        Method profile = ProfileArea.class.getDeclaredMethod("profile", String.class);
        profile.setAccessible(true);
        setStubInt(profile.invoke(area, doctorId), "authStatus", status);
    }

    public static String url(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }
}
