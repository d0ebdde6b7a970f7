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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getAnswer_tips() {
            return answer_tips;
        }

        public void setAnswer_tips(String answer_tips) {
            this.answer_tips = answer_tips;
        }

        public int getIs_rob() {
            return is_rob;
        }

        public void setIs_rob(int is_rob) {
            this.is_rob = is_rob;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(int is_reply) {
            this.is_reply = is_reply;
        }

        public int getReply_type() {
            return reply_type;
        }

        public void setReply_type(int reply_type) {
            this.reply_type = reply_type;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getVoice_path() {
            return voice_path;
        }

        public void setVoice_path(String voice_path) {
            this.voice_path = voice_path;
        }

        public int getVoice_duration() {
            return voice_duration;
        }

        public void setVoice_duration(int voice_duration) {
            this.voice_duration = voice_duration;
        }

        public List<QuestionImgBean> getQuestion_img() {
            return question_img;
        }

        public void setQuestion_img(List<QuestionImgBean> question_img) {
            this.question_img = question_img;
        }

        public static class QuestionImgBean {

            private int id;
            private String path;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
