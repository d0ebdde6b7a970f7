/*
 * Holds one response as plain data: an int status, a mess string, several identifier strings, an
 * int transfer_in and a list of nested DataBean records. The SerializedName annotation on superX
 * shows that Gson fills these objects. By default Gson matches every other field by its exact
 * name, so renaming a field changes which key it reads. There is no logic beyond getters, setters
 * and DataBean's toString, so any check on status is left to callers.
 */
package com.sybelor.mfmhospital.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JianHuBean {

    /**
     * A primitive int reads as 0 when it is never set, so callers cannot tell a missing status
     * from a real 0.
     */
    private int status;
    private String mess;
    private String hospitalname;
    /**
     * user_id and hospital_id are Strings, unlike int ids in other beans such as MineBean's
     * doctorId, so comparing ids across beans needs an explicit conversion.
     */
    private String user_id;
    private String hospital_id;
    private int transfer_in;
    private String doctor_id;
    /**
     * Stays null when the response has no data key, so callers should check for null before
     * iterating.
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

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public int getTransfer_in() {
        return transfer_in;
    }

    public void setTransfer_in(int transfer_in) {
        this.transfer_in = transfer_in;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the data list. It shares most fields with PlatformBean.DataBean, but
     * hospitalid is a String here and an int there. This record also adds is_suspicious, tips_msg,
     * data_type, str and data_status, so the two nested types cannot be used in place of each
     * other.
     */
    public static class DataBean {

        private String adviceid;
        /**
         * super is a Java keyword and cannot be a field name, so the key "super" is mapped onto
         * superX. Without the annotation Gson would look for a key named superX and leave this
         * field null.
         */
        @SerializedName("super")
        private String superX;
        private String hospitalid;
        private String index_num;
        private String userid;
        private String username;
        /**
         * custodydate, custodytime, questiontime, replytime and waittime are kept as raw text and
         * are never parsed here, so any date arithmetic or ordering is up to the caller.
         */
        private String custodydate;
        private String custodytime;
        private String questiontime;
        private String replytime;
        private String status;
        private String nst_result;
        private String waittime;
        /**
         * is_suspicious and waittime_desc are ints with no range enforced here, and they read as 0
         * when unset.
         */
        private int is_suspicious;
        private int waittime_desc;
        private String tips_msg;
        private String avatar_file;
        private String data_type;
        private String str;
        private int data_status;

        /**
         * Builds a debug string of the first seventeen fields in declaration order. data_type, str
         * and data_status are not included, so a logged record does not show them. Null Strings
         * print as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "adviceid='" + adviceid + '\'' +
                    ", superX='" + superX + '\'' +
                    ", hospitalid='" + hospitalid + '\'' +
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
                    ", is_suspicious=" + is_suspicious +
                    ", waittime_desc=" + waittime_desc +
                    ", tips_msg='" + tips_msg + '\'' +
                    ", avatar_file='" + avatar_file + '\'' +
                    '}';
        }

        public int getData_status() {
            return data_status;
        }

        public void setData_status(int data_status) {
            this.data_status = data_status;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getTips_msg() {
            return tips_msg;
        }

        public void setTips_msg(String tips_msg) {
            this.tips_msg = tips_msg;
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

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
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

        public int getIs_suspicious() {
            return is_suspicious;
        }

        public void setIs_suspicious(int is_suspicious) {
            this.is_suspicious = is_suspicious;
        }

        public int getWaittime_desc() {
            return waittime_desc;
        }

        public void setWaittime_desc(int waittime_desc) {
            this.waittime_desc = waittime_desc;
        }
    }
}
