package com.sybelor.mfmhospital.im.utils;

import android.app.Application;

/**
 * 应用前后台状态。Only init is called and nothing reads the state, so it keeps none.
 */
public class Foreground {

    public static void init(Application application) {
    }
}
