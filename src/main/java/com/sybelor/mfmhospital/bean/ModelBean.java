package com.sybelor.mfmhospital.bean;

/**
 * Reply of the account cancellation; only msg is shown.
 */
public class ModelBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
