/*
 * Gson fills handleType and handleData; handleData holds the question and chat-group ids the
 * action needs.
 */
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

    public HandleDataBean getHandleData() {
        return handleData;
    }

    public static class HandleDataBean {

        /**
         * Ids are strings here, unlike int ids such as GrabSheetBean's, so numeric use needs
         * parsing.
         */
        private String question_id;
        private String group_id;

        public String getQuestion_id() {
            return question_id;
        }

        public String getGroup_id() {
            return group_id;
        }
    }
}
