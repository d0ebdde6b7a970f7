/*
 * Holds the doctor profile reply: a numeric code plus one nested record of display fields, with
 * getters that only return what was parsed.
 */
package com.sybelor.mfmhospital.bean;

/**
 * Doctor profile (findInfo). result stays null when the key is missing.
 */
public class DoctorInfoBean {

    /**
     * A plain int, so an absent code cannot be told apart from 0.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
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
        /**
         * An int, so a missing level reads the same as 0 and shows as 三甲.
         */
        private int hospital_level;

        public String getHeadpic() {
            return headpic;
        }

        public String getTerritory_describe() {
            return territory_describe;
        }

        public String getNotice() {
            return notice;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getJob_title() {
            return job_title;
        }

        public String getHospital() {
            return hospital;
        }

        public int getHospital_level() {
            return hospital_level;
        }
    }
}
