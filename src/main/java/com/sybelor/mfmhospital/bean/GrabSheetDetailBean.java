package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * One paid question as GrabSheetActivity shows it (get_grab_sheet_info).
 */
public class GrabSheetDetailBean {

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

    /**
     * is_rob 0: still open (it can be grabbed); otherwise the doctor holds it. is_reply 1: answered.
     * The answer is text (reply_type 0, reply_content) or voice (voice_path, voice_duration in seconds).
     */
    public static class DataBean {

        private int id;
        private String title;
        private String content;
        private String money;
        /**
         * Avatar of the patient who asked, and the hint shown above the answer box.
         */
        private String user_head;
        private String answer_tips;
        private int is_rob;
        private int is_reply;
        private int reply_type;
        private String reply_content;
        private String voice_path;
        private int voice_duration;
        private List<QuestionImgBean> question_img;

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

        public String getUser_head() {
            return user_head;
        }

        public String getAnswer_tips() {
            return answer_tips;
        }

        public int getIs_rob() {
            return is_rob;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public int getReply_type() {
            return reply_type;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getVoice_path() {
            return voice_path;
        }

        public int getVoice_duration() {
            return voice_duration;
        }

        public List<QuestionImgBean> getQuestion_img() {
            return question_img;
        }

        public static class QuestionImgBean {

            private int id;
            private String path;

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
