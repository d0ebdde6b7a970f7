/*
 * Holds one response as plain data: an int status, a mess string and a list of DataBean records
 * that share most fields with JianHuBean.DataBean. The SerializedName annotation shows that Gson
 * fills these objects, matching the other fields by their exact names by default. The outer
 * toString prints data through the list's own toString, which calls each record's toString, so a
 * single call dumps the whole response.
 */
package com.sybelor.mfmhospital.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformBean {
    /**
     * If data is null this prints data=null, and if it is an empty list it prints data=[].
     */
    @Override
    public String toString() {
        return "PlatformBean{" +
                "status=" + status +
                ", mess='" + mess + '\'' +
                ", data=" + data +
                '}';
    }

    private int status;
    private String mess;
    /**
     * Stays null when the key is absent, so callers should check for null before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Record type for the data list. Compared with JianHuBean.DataBean, hospitalid is an int here,
     * and is_suspicious, tips_msg, data_type, str and data_status are absent, so values cannot be
     * copied between the two without conversion.
     */
    public static class DataBean {

        private String adviceid;
        /**
         * super is a reserved Java word, so the key "super" is mapped onto superX. Without the
         * annotation Gson would look for a key named superX instead.
         */
        @SerializedName("super")
        private String superX;
        /**
         * An int rather than a String. Gson accepts a number or a quoted number here, but
         * non-numeric text under this key makes deserialization throw.
         */
        private int hospitalid;
        private String index_num;
        private String userid;
        private String username;
        private String custodydate;
        private String custodytime;
        private String questiontime;
        private String replytime;
        private String status;
        private String nst_result;
        private String waittime;
        /**
         * waittime is text and waittime_desc is a separate int, and this class does not derive one
         * from the other.
         */
        private int waittime_desc;
        private String avatar_file;

        /**
         * Prints all fifteen fields in declaration order. hospitalid and waittime_desc appear
         * without quotes because they are ints.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "adviceid='" + adviceid + '\'' +
                    ", superX='" + superX + '\'' +
                    ", hospitalid=" + hospitalid +
                    ", index_num='" + index_num + '\'' +
                    ", userid='" + userid + '\'' +
                    ", username='" + username + '\'' +
                    ", custodydate='" + custodydate + '\'' +
                    ", custodytime='" + custodytime + '\'' +
                    ", questiontime='" + questiontime + '\'' +
                    ", replytime='" + replytime + '\'' +
                    ", status='" + status + '\'' +
                    ", nst_result='" + nst_result + '\'' +
                    ", waittime='" + waittime + '\'' +
                    ", waittime_desc=" + waittime_desc +
                    ", avatar_file='" + avatar_file + '\'' +
                    '}';
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getAdviceid() {
            return adviceid;
        }

        public void setAdviceid(String adviceid) {
            this.adviceid = adviceid;
        }

        public String getSuperX() {
            return superX;
        }

        public void setSuperX(String superX) {
            this.superX = superX;
        }

        public int getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(int hospitalid) {
            this.hospitalid = hospitalid;
        }

        public String getIndex_num() {
            return index_num;
        }

        public void setIndex_num(String index_num) {
            this.index_num = index_num;
        }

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

        public String getCustodydate() {
            return custodydate;
        }

        public void setCustodydate(String custodydate) {
            this.custodydate = custodydate;
        }

        public String getCustodytime() {
            return custodytime;
        }

        public void setCustodytime(String custodytime) {
            this.custodytime = custodytime;
        }

        public String getQuestiontime() {
            return questiontime;
        }

        public void setQuestiontime(String questiontime) {
            this.questiontime = questiontime;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNst_result() {
            return nst_result;
        }

        public void setNst_result(String nst_result) {
            this.nst_result = nst_result;
        }

        public String getWaittime() {
            return waittime;
        }

        public void setWaittime(String waittime) {
            this.waittime = waittime;
        }

        public int getWaittime_desc() {
            return waittime_desc;
        }

        public void setWaittime_desc(int waittime_desc) {
            this.waittime_desc = waittime_desc;
        }
    }
}
