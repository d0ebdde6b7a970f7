package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * One page of the feedback history, questions and staff replies mixed in time order.
 */
public class FeedHisBean {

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

    /**
     * messageType 1 is the doctor's own question (with questionImgs); anything else is a staff reply,
     * which may carry a link (linkText, linkUrl).
     */
    public static class DataBean {

        private int messageType;
        private String feedTime;
        private String username;
        private String content;
        private List<String> questionImgs;
        private String headpic;
        private String linkText;
        private String linkUrl;

        public int getMessageType() {
            return messageType;
        }

        public String getFeedTime() {
            return feedTime;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public List<String> getQuestionImgs() {
            return questionImgs;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
