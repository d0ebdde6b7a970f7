/*
 * Gson fills the private fields of this count reply; data is null if the reply has no data key, so
 * getData().getCount() needs that checked.
 */
package com.sybelor.mfmhospital.bean;

/**
 * Number of open questions waiting to be grabbed.
 */
public class GrabSheetCountBean {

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

        private int count;

        public int getCount() {
            return count;
        }
    }
}
