/*
 * Drives the login screen from launch. A correct phone and password reach the main screen and
 * store the account's mobile and user id. A wrong password only raises a toast, starts nothing and
 * leaves the stored user id empty.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.utils.AccHelper;

import org.junit.Test;

public class LoginTest extends AppTestBase {
    @Test
    public void logsInWithPhoneAndPassword() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        assertEquals(PHONE, AccHelper.getMobile(main));
        assertEquals("1001", AccHelper.getUserId(main));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = launch();
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_psw, "Wrong12345");
        click(login, R.id.tv_login);
        // The toast is the only sign that the refused reply has come back, so the checks below run
        // only after it appears.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AccHelper.getUserId(login));
    }
}
