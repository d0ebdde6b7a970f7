/*
 * Gson fills data with up to three typed lists, one per message family; the caller reads the list
 * for the msgType it asked for, and a list whose key is absent stays null. Entries are display
 * rows: times come as text and, for consultations, also as a long, and AskDocModelListBean alone
 * has a setter, for its read flag.
 */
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

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply carries this key, as with the two lists below.
         */
        private List<NstModelListBean> nstModelList;
        private List<SystemModelListBean> systemModelList;
        private List<AskDocModelListBean> askDocModelList;

        public List<NstModelListBean> getNstModelList() {
            return nstModelList;
        }

        public List<SystemModelListBean> getSystemModelList() {
            return systemModelList;
        }

        public List<AskDocModelListBean> getAskDocModelList() {
            return askDocModelList;
        }

        public static class NstModelListBean {

            private String questionTime;
            private String content;
            /**
             * A String here, while AskDocModelListBean uses an int questionId to open a question.
             */
            private String adviceId;

            public String getQuestionTime() {
                return questionTime;
            }

            public String getContent() {
                return content;
            }

            public String getAdviceId() {
                return adviceId;
            }
        }

        /**
         * childMsgType 2 is a failed certification; content may hold HTML.
         */
        public static class SystemModelListBean {

            private int childMsgType;
            private String title;
            private String content;
            /**
             * Display text as sent; no parsing is done on it.
             */
            private String showTimeText;

            public int getChildMsgType() {
                return childMsgType;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getShowTimeText() {
                return showTimeText;
            }
        }

        /**
         * questionType 4, 5 and 6 are health consultations; questionId opens the question. hasRead 0 is
         * unread.
         */
        public static class AskDocModelListBean {

            /**
             * This message's own id, a separate field from questionId.
             */
            private int id;
            private String title;
            private String content;
            private String createTime;
            private int hasRead;
            private int questionType;
            /**
             * Gson leaves 0 when the key is absent.
             */
            private int questionId;
            private String choose;
            /**
             * A JSON number read into a long beside the createTime text, so ordering can compare
             * numbers without parsing dates.
             */
            private long createTimeLong;
            private String groupId;
            /**
             * groupId and userId are strings as sent and are not parsed here.
             */
            private String userId;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getHasRead() {
                return hasRead;
            }

            /**
             * The only setter in this file: a local read mark is the one change a parsed message
             * can take.
             */
            public void setHasRead(int hasRead) {
                this.hasRead = hasRead;
            }

            public int getQuestionType() {
                return questionType;
            }

            public int getQuestionId() {
                return questionId;
            }

            public String getChoose() {
                return choose;
            }

            public long getCreateTimeLong() {
                return createTimeLong;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
