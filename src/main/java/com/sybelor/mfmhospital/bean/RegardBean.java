package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * "心意" gifts patients sent the doctor, newest first.
 */
public class RegardBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * total_amount is the gift amount in yuan, kept as the text the server sent.
     */
    public static class ResultBean {

        private String headpic;
        private String user_name;
        private String create_time;
        private String content;
        private String total_amount;

        public String getHeadpic() {
            return headpic;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
