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

    public static class DataBean {

        private int unReadCount;
        private List<FaqListBean> faqList;

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public List<FaqListBean> getFaqList() {
            return faqList;
        }

        public void setFaqList(List<FaqListBean> faqList) {
            this.faqList = faqList;
        }

        public static class FaqListBean {

            private String title;
            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
