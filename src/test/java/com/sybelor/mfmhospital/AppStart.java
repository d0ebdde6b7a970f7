/*
 * Builds LoginActivity under Robolectric and prints the server address and the text the login
 * screen shows, so that running this one test shows the app starting against StubServer.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelor.mfmhospital.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: the app under Robolectric, against the stand-in server. */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        // Shows that the manifest's application class, AppContext, was loaded.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Server: " + server.baseUrl());
        System.out.println("Started " + login.getClass().getSimpleName() + ":");
        print(login.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the views depth first, skipping hidden views and everything under them. The indent
     * never grows, so the printout is a flat list.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field shows its hint in brackets; for example, an empty EditText with the
            // hint "code" prints "EditText: (code)".
            CharSequence shown = t.length() > 0 ? t.getText() : t.getHint() == null ? null : "(" + t.getHint() + ")";
            if (shown != null) System.out.println(indent + v.getClass().getSimpleName() + ": " + shown);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
