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


}
