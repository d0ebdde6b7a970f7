/*
 * Gson parses the reply into status, msg and data, where data pairs the total answer count and
 * earnings, both as text, with one ListBean per answered question. The setters on count, money and
 * playStatus are the only way these objects change after parsing, which lets the screen build the
 * summary row and mark which voice answer is playing.
 */
package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * The doctor's answered questions and total earnings.
 */
public class MyAnswerBean {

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
         * Strings, not numbers, so they are shown exactly as the server formatted them and any sum
         * would need parsing first.
         */
        private String count;
        private String money;
        /**
         * Null when the reply has no list key, so check it before adding the summary row.
         */
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A row filled only with count and money is the local earnings summary the screen inserts at the
         * top. playStatus is local playback state (1 playing, 2 paused).
         */
        public static class ListBean {

            private int id;
            private String title;
            private String content;
            private String profit;
            private String reply_time;
            private int reply_type;
            /**
             * Gson leaves this at 0 when the key is absent.
             */
            private int voice_duration;
            private String voice_path;
            private String count;
            private String money;
            /**
             * Starts at 0 after parsing, which is neither playing nor paused, so each row begins
             * stopped until setPlayStatus changes it.
             */
            private int playStatus;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getProfit() {
                return profit;
            }

            public String getReply_time() {
                return reply_time;
            }

            public int getReply_type() {
                return reply_type;
            }

            public int getVoice_duration() {
                return voice_duration;
            }

            public String getVoice_path() {
                return voice_path;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }
        }
    }
}
