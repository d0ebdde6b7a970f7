package com.sybelor.mfmhospital.bean;

/**
 * Reply of the WeChat login call. Its contents are not read: the login views only take it as the
 * signal that the call succeeded.
 */
public class WXAccessTokenBean {

}
