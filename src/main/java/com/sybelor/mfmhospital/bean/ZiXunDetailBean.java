package com.sybelor.mfmhospital.bean;

/**
 * One consultation refreshed; result has the same shape as a ZiXunBean list entry.
 */
public class ZiXunDetailBean {

    private int code;
    private String msg;
    private ZiXunBean.ResultBean.ListBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ZiXunBean.ResultBean.ListBean getResult() {
        return result;
    }
}
