/*
 * Shows whether this app may post notifications, as status text set when the views are
 * initialised. isNotificationEnabled asks AppOpsManager for this app's uid and package. If any
 * reflective step throws, it falls back to NotificationManager.areNotificationsEnabled on API 24
 * and above, and otherwise reports disabled. The back button only finishes.
 */
package com.sybelor.mfmhospital.activity;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotifiActivity extends BaseActivity  {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.new_msg_notify)
    TextView newMsgNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewsAndEvents() {
        // Read here only; no other method in this class updates the text.
        checkLocalPermission();

    }

    private void checkLocalPermission() {
        if (isNotificationEnabled(this)) {
            newMsgNotify.setText("已开启");
        } else {
            newMsgNotify.setText("已关闭");
        }
    }

    // Reads the hidden OP_POST_NOTIFICATION app op via reflection
    private boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument to get is ignored; the int read is the op code
            // passed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returns false without reaching
            // the fallback.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when a reflective step threw; below API 24, or with no manager, the result
        // is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                return notificationManager.areNotificationsEnabled();
            }
        }
        return false;


    }


    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_notifi;
    }
}
