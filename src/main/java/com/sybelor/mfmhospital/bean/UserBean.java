package com.sybelor.mfmhospital.bean;

/**
 * Login reply. The text key here is "mess". status 1 is logged in, -100 a WeChat account that still
 * has to bind a phone (then data carries open_id, unionid, sign and date_time to send back).
 */
public class UserBean {

    private int status;
    private String mess;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMess() {
        return mess;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * is_legal is the session token of the PHP and ASK calls.
     */
    public static class DataBean {

        private String userid;
        private String username;
        private String mobile;
        private String password;
        private String hospitalid;
        private String hospitalname;
        private String departments;
        private String is_legal;
        private int transfer_in;
        private String open_id;
        private String unionid;
        private String sign;
        private String date_time;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDepartments() {
            return departments;
        }

        public String getIs_legal() {
            return is_legal;
        }

        public int getTransfer_in() {
            return transfer_in;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getSign() {
            return sign;
        }

        public String getDate_time() {
            return date_time;
        }
    }
}
