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

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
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

            public String getQuestionState() {
                return questionState;
            }

            public String getUserName() {
                return userName;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getWeek() {
                return week;
            }

            public String getBloodPressure() {
                return bloodPressure;
            }

            public String getHeartRate() {
                return heartRate;
            }

            public int getRecord_time_period() {
                return record_time_period;
            }

            public String getBloodSugar() {
                return bloodSugar;
            }

            public String getValue() {
                return value;
            }

            public String getAskTime() {
                return askTime;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
