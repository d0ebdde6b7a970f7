package com.sybelor.mfmhospital.bean;

/**
 * One health-consultation record refreshed after the detail screen closes; result has the same
 * shape as a list entry.
 */
public class JKDetailBean {

    private int code;
    private JianKangBean.ResultBean.ListBean result;

    public int getCode() {
        return code;
    }

    public JianKangBean.ResultBean.ListBean getResult() {
        return result;
    }
}
