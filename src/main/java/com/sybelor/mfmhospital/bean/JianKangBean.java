package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * One page of health-data consultations (blood pressure, blood sugar, jaundice).
 */
public class JianKangBean {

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

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The measurement values are kept as the text the server sent; they are only displayed.
         * bloodSugar is a String so an absent value stays null.
         * record_time_period 1 to 7 names the meal slot of a blood-sugar value.
         */
        public static class ListBean {

            private int id;
            private String questionState;
            private String userName;
            private String sex;
            private String age;
            private String week;
            private String bloodPressure;
            private String heartRate;
            private int record_time_period;
            private String bloodSugar;
            private String value;
            private String askTime;
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getQuestionState() {
                return questionState;
            }

            public void setQuestionState(String questionState) {
                this.questionState = questionState;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getBloodPressure() {
                return bloodPressure;
            }

            public void setBloodPressure(String bloodPressure) {
                this.bloodPressure = bloodPressure;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(String heartRate) {
                this.heartRate = heartRate;
            }

            public int getRecord_time_period() {
                return record_time_period;
            }

            public void setRecord_time_period(int record_time_period) {
                this.record_time_period = record_time_period;
            }

            public String getBloodSugar() {
                return bloodSugar;
            }

            public void setBloodSugar(String bloodSugar) {
                this.bloodSugar = bloodSugar;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getAskTime() {
                return askTime;
            }

            public void setAskTime(String askTime) {
                this.askTime = askTime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
