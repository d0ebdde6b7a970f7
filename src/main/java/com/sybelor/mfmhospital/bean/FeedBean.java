package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * Help page data: the FAQ list and the number of unread feedback replies. The feedback submit
 * call is parsed into this bean as well, and then only status is read.
 */
public class FeedBean {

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

        private int unReadCount;
        private List<FaqListBean> faqList;

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<FaqListBean> getFaqList() {
            return faqList;
        }

        public static class FaqListBean {

            private String title;
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
