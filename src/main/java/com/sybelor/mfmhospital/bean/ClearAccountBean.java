package com.sybelor.mfmhospital.bean;

/**
 * Account-cancellation pre-check. On status 1, data carries a one-time ticket (time, sign) that the
 * final cancellation call sends back.
 */
public class ClearAccountBean {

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

    /**
     * time is kept as the text the server sent; it is only passed back, never computed with.
     */
    public static class DataBean {

        private String time;
        private String sign;

        public String getTime() {
            return time;
        }

        public String getSign() {
            return sign;
        }
    }
}
