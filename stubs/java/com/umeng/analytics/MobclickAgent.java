package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the UMeng analytics SDK (com.umeng.analytics.MobclickAgent), written for this
 * project because no public registry serves that SDK. It has only the calls the app makes, and
 * records nothing: no statistics are collected or sent.
 */
public class MobclickAgent {

    /**
     * Start of a page session (called from onResume). Does nothing here.
     */
    public static void onResume(Context context) {
    }

    /**
     * End of a page session (called from onPause). Does nothing here.
     */
    public static void onPause(Context context) {
    }

    /**
     * A named user action, e.g. a button click. Does nothing here.
     */
    public static void onEvent(Context context, String eventId) {
    }
}
