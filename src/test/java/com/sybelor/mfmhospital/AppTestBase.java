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

import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in server once, points the app at it, and drives the app from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Abc12345";
    protected static StubServer server;

    /** One server a JVM, on the port the build reserved and gave the app as mfm.server. */
    @Before
    public void startServer() throws Exception {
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

    public static void click(Activity a, int id) {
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
