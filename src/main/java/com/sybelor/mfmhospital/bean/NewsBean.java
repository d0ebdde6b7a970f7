/*
 * Gson fills status, msg and a list of DataBean, one per message type, each with a preview in
 * content and an unread count.
 */
package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * Message centre summary: one entry per message type (1 system, 3 monitoring, 4 consultation).
 */
public class NewsBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int msgType;
        private String content;
        /**
         * Gson leaves it at 0 when the key is absent, which reads the same as no unread messages.
         */
        private int noReadNum;

        public int getMsgType() {
            return msgType;
        }

        public String getContent() {
            return content;
        }

        public int getNoReadNum() {
            return noReadNum;
        }
    }
}
