package com.sybelor.mfmhospital;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.net.retrofit.Network;
import com.sybelor.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        Dispatcher requests = Network.getInstance().getClient().dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0);
    }

    /** Idles the main looper until the condition holds; OkHttp answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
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
    public static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Logs in through the launcher screen and returns the main screen it opens. */
    public static MainActivity loginToMain(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_psw, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.tv_login);
        Intent main = waitForStarted(login);
        return start(MainActivity.class, main);
    }
}
