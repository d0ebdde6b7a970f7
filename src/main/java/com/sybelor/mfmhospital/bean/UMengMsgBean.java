package com.sybelor.mfmhospital.bean;

/**
 * Payload of a push message. handleType 11, 12, 13, 16 and 18 open a consultation chat.
 */
public class UMengMsgBean {

    private int handleType;
    private HandleDataBean handleData;

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public HandleDataBean getHandleData() {
        return handleData;
    }

    public void setHandleData(HandleDataBean handleData) {
        this.handleData = handleData;
    }

    public static class HandleDataBean {

        private String question_id;
        private String group_id;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }
}
