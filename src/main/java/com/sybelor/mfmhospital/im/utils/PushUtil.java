package com.sybelor.mfmhospital.im.utils;

/**
 * 聊天消息推送工具（单例）。Fetched after login; this build has no IM SDK, so it holds no state and
 * shows no notifications.
 */
public class PushUtil {

    private static final PushUtil INSTANCE = new PushUtil();

    private PushUtil() {
    }

    public static PushUtil getInstance() {
        return INSTANCE;
    }
}
