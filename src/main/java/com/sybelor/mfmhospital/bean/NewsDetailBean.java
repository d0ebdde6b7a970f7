package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * One page of messages. Only the list matching the requested msgType is filled.
 */
public class NewsDetailBean {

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

        private List<NstModelListBean> nstModelList;
        private List<SystemModelListBean> systemModelList;
        private List<AskDocModelListBean> askDocModelList;

        public List<NstModelListBean> getNstModelList() {
            return nstModelList;
        }

        public void setNstModelList(List<NstModelListBean> nstModelList) {
            this.nstModelList = nstModelList;
        }

        public List<SystemModelListBean> getSystemModelList() {
            return systemModelList;
        }

        public void setSystemModelList(List<SystemModelListBean> systemModelList) {
            this.systemModelList = systemModelList;
        }

        public List<AskDocModelListBean> getAskDocModelList() {
            return askDocModelList;
        }

        public void setAskDocModelList(List<AskDocModelListBean> askDocModelList) {
            this.askDocModelList = askDocModelList;
        }

        public static class NstModelListBean {

            private String questionTime;
            private String content;
            private String adviceId;

            public String getQuestionTime() {
                return questionTime;
            }

            public void setQuestionTime(String questionTime) {
                this.questionTime = questionTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdviceId() {
                return adviceId;
            }

            public void setAdviceId(String adviceId) {
                this.adviceId = adviceId;
            }
        }

        /**
         * childMsgType 2 is a failed certification; content may hold HTML.
         */
        public static class SystemModelListBean {

            private int childMsgType;
            private String title;
            private String content;
            private String showTimeText;

            public int getChildMsgType() {
                return childMsgType;
            }

            public void setChildMsgType(int childMsgType) {
                this.childMsgType = childMsgType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShowTimeText() {
                return showTimeText;
            }

            public void setShowTimeText(String showTimeText) {
                this.showTimeText = showTimeText;
            }
        }

        /**
         * questionType 4, 5 and 6 are health consultations; questionId opens the question. hasRead 0 is
         * unread.
         */
        public static class AskDocModelListBean {

            private int id;
            private String title;
            private String content;
            private String createTime;
            private int hasRead;
            private int questionType;
            private int questionId;
            private String choose;
            private long createTimeLong;
            private String groupId;
            private String userId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getHasRead() {
                return hasRead;
            }

            public void setHasRead(int hasRead) {
                this.hasRead = hasRead;
            }

            public int getQuestionType() {
                return questionType;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public String getChoose() {
                return choose;
            }

            public void setChoose(String choose) {
                this.choose = choose;
            }

            public long getCreateTimeLong() {
                return createTimeLong;
            }

            public void setCreateTimeLong(long createTimeLong) {
                this.createTimeLong = createTimeLong;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
