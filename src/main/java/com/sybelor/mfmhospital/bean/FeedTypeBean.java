/*
 * Holds the feedback category reply: a status, a message and a list of id-name pairs for the
 * picker.
 */
package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * Feedback categories; the chosen id is sent back as typeId.
 */
public class FeedTypeBean {

    private int status;
    private String msg;
    /**
     * Null if the reply has no data key.
     */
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

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
