package com.sybelor.mfmhospital.bean;

/**
 * Questionnaire notice. is_open "1" means a questionnaire is running; result is its text and url its
 * page.
 */
public class SurveyBean {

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

        private String is_open;
        private String result;
        private String url;

        public String getIs_open() {
            return is_open;
        }

        public String getResult() {
            return result;
        }

        public String getUrl() {
            return url;
        }
    }
}
