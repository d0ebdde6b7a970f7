package com.sybelor.mfmhospital.utils;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * 友盟推送初始化
 */
public class PushHelper {

    /**
     * Called from Application.onCreate. No app key or push channel is configured in this build,
     * so it only creates the push agent that login and logout use for the doctor's alias.
     */
    public static void preInit(Context context) {
        PushAgent.getInstance(context);
    }
}
