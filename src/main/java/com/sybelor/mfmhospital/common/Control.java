package com.sybelor.mfmhospital.common;

public class Control {

    /**
     * 请求协议
     */
    public final static String HTTP = "https";
    /**
     * 默认正式
     * 1 正式环境
     * 2 测试环境
     * 3 测试生产环境
     */
    static int RELEASE = 1;

    /**
     * Evaluated once at class load. Later changes to RELEASE don't update it.
     */
    public static final boolean isRelease = RELEASE == 1;

    public static final String DEVICE_TYPE = "weitaixincw12345";

    /**
     * Stand-in server, e.g. "http://127.0.0.1:8080", from the JVM property mfm.server; null (unset) on a phone.
     */
    public static final String SERVER = System.getProperty("mfm.server");


}
