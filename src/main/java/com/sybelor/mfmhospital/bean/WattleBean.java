/*
 * Holds a response code and a ResultBean of a doctor's money figures, plus an int has_pay_pwd.
 * Each value is stored and returned exactly as given. No getter works one amount out from another,
 * so nothing keeps balance_money or qwz_money in line with the other fields. WattleBean defines no
 * toString, so printing it gives Object's default class name and hash.
 */
package com.sybelor.mfmhospital.bean;

public class WattleBean {

    /**
     * Null until setResult is called; callers must check it before reading any amount.
     */
    private ResultBean result;
    private int code;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ResultBean {
        private int doctor_id;
        private double balance_money;

        private double qwz_allow_money;//允许提现的钱
        /**
         * Stored apart from qwz_allow_money and qwz_un_allow_money; nothing checks that it equals
         * their sum.
         */
        private double qwz_money;

        private double qwz_un_allow_money;//不允许提现的钱
        /**
         * This pair is stored apart from the qwz_ pair above. Each has its own getters, and none
         * is computed from another.
         */
        private double un_allow_drawal_money;
        private double allow_drawal_money;
        /**
         * An int that defaults to 0 when not set; this class gives no meaning to its values.
         */
        private int has_pay_pwd;

        public double getUn_allow_drawal_money() {
            return un_allow_drawal_money;
        }

        public void setUn_allow_drawal_money(double un_allow_drawal_money) {
            this.un_allow_drawal_money = un_allow_drawal_money;
        }

        public double getQwz_un_allow_money() {
            return qwz_un_allow_money;
        }

        public void setQwz_un_allow_money(double qwz_un_allow_money) {
            this.qwz_un_allow_money = qwz_un_allow_money;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public double getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(double balance_money) {
            this.balance_money = balance_money;
        }

        public double getAllow_drawal_money() {
            return allow_drawal_money;
        }

        public void setAllow_drawal_money(double allow_drawal_money) {
            this.allow_drawal_money = allow_drawal_money;
        }

        public int getHas_pay_pwd() {
            return has_pay_pwd;
        }

        public void setHas_pay_pwd(int has_pay_pwd) {
            this.has_pay_pwd = has_pay_pwd;
        }

        public double getQwz_money() {
            return qwz_money;
        }

        public void setQwz_money(double qwz_money) {
            this.qwz_money = qwz_money;
        }

        public double getQwz_allow_money() {
            return qwz_allow_money;
        }

        public void setQwz_allow_money(double qwz_allow_money) {
            this.qwz_allow_money = qwz_allow_money;
        }
    }
}
