package com.sybelor.mfmhospital.bean;

/**
 * Withdrawal reply. The fetal-monitoring wallet reports success with status 1, the consultation
 * wallet (轻问诊) with code 0, so both keys are kept.
 */
public class CashBean {

    private int status;
    private int code;
    private String msg;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
