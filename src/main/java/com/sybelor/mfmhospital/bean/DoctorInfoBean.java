package com.sybelor.mfmhospital.bean;

/**
 * Doctor profile (findInfo). result stays null when the key is missing.
 */
public class DoctorInfoBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * hospital_level 0 is shown as "三甲".
     */
    public static class ResultBean {

        private String headpic;
        private String territory_describe;
        private String notice;
        private String user_name;
        private String job_title;
        private String hospital;
        private int hospital_level;

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getTerritory_describe() {
            return territory_describe;
        }

        public void setTerritory_describe(String territory_describe) {
            this.territory_describe = territory_describe;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public int getHospital_level() {
            return hospital_level;
        }

        public void setHospital_level(int hospital_level) {
            this.hospital_level = hospital_level;
        }
    }
}
