package com.sybelor.mfmhospital.bean;

/**
 * Patient evaluation of one consultation. ResultBean is also stored as JSON inside a chat entry
 * and parsed back from there.
 */
public class EvaBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The three ratings are whole stars (1 to 5). choose_label is a comma-separated label list.
     */
    public static class ResultBean {

        private int service_attitude;
        private int effect;
        private int recovery_speed;
        private String evaluate_comment;
        private String choose_label;

        public int getService_attitude() {
            return service_attitude;
        }

        public int getEffect() {
            return effect;
        }

        public int getRecovery_speed() {
            return recovery_speed;
        }

        public String getEvaluate_comment() {
            return evaluate_comment;
        }

        public String getChoose_label() {
            return choose_label;
        }
    }
}
