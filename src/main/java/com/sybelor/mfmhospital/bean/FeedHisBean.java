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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getFeedTime() {
            return feedTime;
        }

        public void setFeedTime(String feedTime) {
            this.feedTime = feedTime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getQuestionImgs() {
            return questionImgs;
        }

        public void setQuestionImgs(List<String> questionImgs) {
            this.questionImgs = questionImgs;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getLinkText() {
            return linkText;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
