package com.sybelor.mfmhospital.library.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

/**
 * 桌面图标角标。
 * Only launchers that take the BADGE_COUNT_UPDATE broadcast (Samsung, LG) show it; with any other
 * launcher, or none, isBadgeCounterSupported is false and nothing is sent.
 */
public class ShortcutBadger {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final List<String> SUPPORTED_LAUNCHERS = Arrays.asList(
            "com.sec.android.app.launcher", "com.sec.android.app.twlauncher",
            "com.lge.launcher2", "com.lge.launcher3");

    /**
     * Shows the count on the launcher icon. Returns whether a launcher showed it.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        if (!isBadgeCounterSupported(context)) {
            return false;
        }
        ComponentName launchComponent = getLaunchComponent(context);
        if (launchComponent == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", launchComponent.getPackageName());
        intent.putExtra("badge_count_class_name", launchComponent.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Same as applyCount(context, 0).
     */
    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    /**
     * True only when the default home app is one of the launchers that take the badge broadcast.
     */
    public static boolean isBadgeCounterSupported(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && SUPPORTED_LAUNCHERS.contains(info.activityInfo.packageName);
    }

    private static ComponentName getLaunchComponent(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? null : launch.getComponent();
    }
}
