/*
 * Gson fills status, msg and data; data carries an int type and isOpen plus the notice title and
 * content as text.
 */
package com.sybelor.mfmhospital.bean;

/**
 * System notice and wallet-activation state. For the wallet calls data.type 0 means "not activated",
 * 1 "activated".
 */
public class SysNoticeBean {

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

        /**
         * An int, so an absent key gives 0, the same as not activated for the wallet calls.
         */
        private int type;
        private int isOpen;
        private String title;
        private String content;

        public int getType() {
            return type;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
