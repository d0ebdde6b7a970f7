package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * One page of open paid questions.
 */
public class WenDaHomeListBean {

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
     * is_rob 0: not grabbed yet; otherwise grabbed by this doctor, and is_reply tells whether it is
     * answered. question_img is expected to be an array, possibly empty.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String content;
        private String money;
        private int is_rob;
        private int is_reply;
        private List<QuestionImgBean> question_img;
        private int question_img_num;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMoney() {
            return money;
        }

        public int getIs_rob() {
            return is_rob;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public List<QuestionImgBean> getQuestion_img() {
            return question_img;
        }

        public int getQuestion_img_num() {
            return question_img_num;
        }

        /**
         * num is local: the "+n more images" badge drawn on the last visible thumbnail.
         */
        public static class QuestionImgBean {

            private String path;
            private int num;

            public String getPath() {
                return path;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
