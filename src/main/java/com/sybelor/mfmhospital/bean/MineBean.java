/*
 * Carries one response as plain data: an int status, a msg string and a single nested DataBean
 * with one doctor's account details. Unlike JianHuBean and PlatformBean, the text field here is
 * named msg, and data is one object rather than a list. Nothing is computed or checked, and
 * callers read values straight from the getters.
 */
package com.sybelor.mfmhospital.bean;

public class MineBean {

    private int status;
    private String msg;
    /**
     * Null until set, so callers must check it before reading any nested field.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Account fields for one doctor. Money amounts are Strings and most markers are ints, and no
     * field is validated or converted here.
     */
    public static class DataBean {

        private int doctorId;
        private String doctorName;
        /**
         * balanceMoney and allowDrawalMoney are text, so any arithmetic or comparison on them
         * needs parsing first. A null or non-numeric value fails at that later point, not when it
         * is stored.
         */
        private String balanceMoney;
        private String allowDrawalMoney;
        /**
         * hasAuth, authStatus, hasPayPwd, hasFinishInfo and noReadNum are ints with no range
         * defined in this class, and they read as 0 when unset.
         */
        private int hasAuth;
        private int authStatus;
        private int hasPayPwd;
        private int doctorApproveId;
        private int noReadNum;
        /**
         * Unlike the other has-prefixed fields, hasOpenPurse is a String, so checks on it must
         * compare text rather than numbers.
         */
        private String hasOpenPurse;
        private int hasFinishInfo;
        private String approveNote;
        private String approveInfo;

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public String getAllowDrawalMoney() {
            return allowDrawalMoney;
        }

        public void setAllowDrawalMoney(String allowDrawalMoney) {
            this.allowDrawalMoney = allowDrawalMoney;
        }

        public int getHasAuth() {
            return hasAuth;
        }

        public void setHasAuth(int hasAuth) {
            this.hasAuth = hasAuth;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public int getHasPayPwd() {
            return hasPayPwd;
        }

        public void setHasPayPwd(int hasPayPwd) {
            this.hasPayPwd = hasPayPwd;
        }

        public int getDoctorApproveId() {
            return doctorApproveId;
        }

        public void setDoctorApproveId(int doctorApproveId) {
            this.doctorApproveId = doctorApproveId;
        }

        public int getNoReadNum() {
            return noReadNum;
        }

        public void setNoReadNum(int noReadNum) {
            this.noReadNum = noReadNum;
        }

        public String getHasOpenPurse() {
            return hasOpenPurse;
        }

        public void setHasOpenPurse(String hasOpenPurse) {
            this.hasOpenPurse = hasOpenPurse;
        }

        public int getHasFinishInfo() {
            return hasFinishInfo;
        }

        public void setHasFinishInfo(int hasFinishInfo) {
            this.hasFinishInfo = hasFinishInfo;
        }

        public String getApproveNote() {
            return approveNote;
        }

        public void setApproveNote(String approveNote) {
            this.approveNote = approveNote;
        }

        public String getApproveInfo() {
            return approveInfo;
        }

        public void setApproveInfo(String approveInfo) {
            this.approveInfo = approveInfo;
        }
    }
}
