package com.sybelor.mfmhospital.library;

import android.content.Context;

/**
 * 持有全局Context，供没有Context可用的类（如AppDir）使用
 */
public class AppDelegate {

    private static Context sContext;

    /**
     * Called once from AppContext.onCreate; getAppContext returns null before that.
     */
    public static void holdContext(Context context) {
        sContext = context;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
