package com.sybelor.mfmhospital.im.model;

import java.util.List;

/**
 * Chat history of one consultation, as returned by the history endpoint. Under Gson's default
 * naming each field name is the JSON key.
 */
public class LocalTimBean {

    private int state;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One message. Entries whose is_show is "pre" are not shown.
     */
    public static class ResultBean {
        private String is_show;
        /**
         * Seconds since the epoch, as the server sends it.
         */
        private long msg_timestamp;
        /**
         * TIMTextElem, TIMImageElem, TIMAudioElem or TIMCustomElem from the server; TIMEva is
         * set locally for an evaluation entry.
         */
        private String type;
        private String text;
        /**
         * "pro_doc_" plus the doctor's id for the doctor's own messages.
         */
        private String from_account;
        private String pic_url;
        private String audio_url;
        /**
         * Whole seconds as a string; it is read with Integer.parseInt.
         */
        private String audio_duration;
        /**
         * Local only: JSON of an EvaBean.ResultBean for a TIMEva entry.
         */
        private String eva;
        /**
         * Local only: 1 playing, 2 paused, anything else idle.
         */
        private int playStatus;

        public String getIs_show() {
            return is_show;
        }

        public long getMsg_timestamp() {
            return msg_timestamp;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public String getFrom_account() {
            return from_account;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getAudio_duration() {
            return audio_duration;
        }

        public String getEva() {
            return eva;
        }

        public void setEva(String eva) {
            this.eva = eva;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }
    }
}
