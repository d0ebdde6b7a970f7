package com.sybelor.mfmhospital.bean;

/**
 * Reply of the pay-password and withdrawal checks: status 1 is success, otherwise msg says why.
 */
public class PwdBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
