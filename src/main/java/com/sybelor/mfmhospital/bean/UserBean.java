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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getDepartments() {
            return departments;
        }

        public void setDepartments(String departments) {
            this.departments = departments;
        }

        public String getIs_legal() {
            return is_legal;
        }

        public void setIs_legal(String is_legal) {
            this.is_legal = is_legal;
        }

        public int getTransfer_in() {
            return transfer_in;
        }

        public void setTransfer_in(int transfer_in) {
            this.transfer_in = transfer_in;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }
    }
}
