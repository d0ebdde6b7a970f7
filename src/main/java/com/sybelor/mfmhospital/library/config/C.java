/*
 * Global settings; WtxImageLoader reads CORNER_SIZE as its corner radius on every load.
 */
package com.sybelor.mfmhospital.library.config;

public class C {
    //一些全局配置，不涉及具体页面内容
    public static int CORNER_SIZE = 1;
}
