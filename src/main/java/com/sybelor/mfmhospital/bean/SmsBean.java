package com.sybelor.mfmhospital.bean;

/**
 * Reply of the JAVA SMS calls; the send call returns the code in data.smsCode.
 */
public class SmsBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String smsCode;

        public String getSmsCode() {
            return smsCode;
        }
    }
}
