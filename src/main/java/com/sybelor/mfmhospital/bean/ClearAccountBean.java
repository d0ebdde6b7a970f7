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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setTime(String time) {
            this.time = time;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
