/*
 * Wraps one response as plain data: an int code and a single ResultBean that holds a question
 * record, the patient's profile and evaluation markers in one flat class. Both classes override
 * toString. The outer one concatenates the inner one, so logging a PatientBean prints every
 * ResultBean field on one line. No field is checked or converted. Counters, ids and age are ints
 * that read as 0 when unset, question_picture is an untyped Object and the rest are plain Strings.
 */
package com.sybelor.mfmhospital.bean;

public class PatientBean {

    /**
     * Null until set. toString then prints result=null instead of throwing, because string
     * concatenation turns a null reference into the text null.
     */
    private ResultBean result;
    private int code;

    /**
     * When result is not null, concatenation calls result.toString(), so the full ResultBean dump
     * is nested inside this one.
     */
    @Override
    public String toString() {
        return "PatientBean{" +
                "result=" + result +
                ", code=" + code +
                '}';
    }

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

    /**
     * A flat record of 25 fields that mixes question data, patient profile data and evaluation
     * markers with no grouping. Adding a field also means adding it to toString by hand, because
     * nothing generates that method.
     */
    public static class ResultBean {

        private String refund_reason;
        /**
         * id and patient_id are separate int fields. An unset value reads as 0, which callers
         * cannot tell apart from a real 0.
         */
        private int id;
        private String question_type;
        /**
         * remain_ask and open_remain_ask are two separate int counters. This class never
         * decrements them or enforces any relation between them.
         */
        private int remain_ask;
        private String title;
        private String detail;
        /**
         * Declared as Object, so it holds whatever value the parser produces for this key,
         * including null. Callers must check its runtime type before casting, and toString prints
         * it through that object's own toString.
         */
        private Object question_picture;
        private String question_state;
        private String create_time;
        private int open_remain_ask;
        private int patient_id;
        /**
         * birth_day is a String and age is a separate int. Nothing here keeps the two consistent
         * or derives one from the other.
         */
        private String birth_day;
        private String nick_name;
        private String sex;
        private String head_img;
        private int age;
        /**
         * is_allergy and medical_history are Strings, each paired with a free-text _describe
         * field. The class neither links nor validates these pairs.
         */
        private String is_allergy;
        private String allergy_describe;
        private String medical_history;
        private String medical_history_describe;
        private String see_doctor;
        private String username;
        private String job_title;
        /**
         * show_evaluate and evaluate_id are ints whose allowed values are not defined in this
         * class.
         */
        private int show_evaluate;
        private int evaluate_id;

        /**
         * Builds a one-line dump of all 25 fields in declaration order. String fields are wrapped
         * in single quotes, while the int fields and question_picture are printed bare.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "refund_reason='" + refund_reason + '\'' +
                    ", id=" + id +
                    ", question_type='" + question_type + '\'' +
                    ", remain_ask=" + remain_ask +
                    ", title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    ", question_picture=" + question_picture +
                    ", question_state='" + question_state + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", open_remain_ask=" + open_remain_ask +
                    ", patient_id=" + patient_id +
                    ", birth_day='" + birth_day + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", head_img='" + head_img + '\'' +
                    ", age=" + age +
                    ", is_allergy='" + is_allergy + '\'' +
                    ", allergy_describe='" + allergy_describe + '\'' +
                    ", medical_history='" + medical_history + '\'' +
                    ", medical_history_describe='" + medical_history_describe + '\'' +
                    ", see_doctor='" + see_doctor + '\'' +
                    ", username='" + username + '\'' +
                    ", job_title='" + job_title + '\'' +
                    ", show_evaluate=" + show_evaluate +
                    ", evaluate_id=" + evaluate_id +
                    '}';
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public int getRemain_ask() {
            return remain_ask;
        }

        public void setRemain_ask(int remain_ask) {
            this.remain_ask = remain_ask;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Object getQuestion_picture() {
            return question_picture;
        }

        public void setQuestion_picture(Object question_picture) {
            this.question_picture = question_picture;
        }

        public String getQuestion_state() {
            return question_state;
        }

        public void setQuestion_state(String question_state) {
            this.question_state = question_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOpen_remain_ask() {
            return open_remain_ask;
        }

        public void setOpen_remain_ask(int open_remain_ask) {
            this.open_remain_ask = open_remain_ask;
        }

        public int getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(int patient_id) {
            this.patient_id = patient_id;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public void setBirth_day(String birth_day) {
            this.birth_day = birth_day;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getIs_allergy() {
            return is_allergy;
        }

        public void setIs_allergy(String is_allergy) {
            this.is_allergy = is_allergy;
        }

        public String getAllergy_describe() {
            return allergy_describe;
        }

        public void setAllergy_describe(String allergy_describe) {
            this.allergy_describe = allergy_describe;
        }

        public String getMedical_history() {
            return medical_history;
        }

        public void setMedical_history(String medical_history) {
            this.medical_history = medical_history;
        }

        public String getMedical_history_describe() {
            return medical_history_describe;
        }

        public void setMedical_history_describe(String medical_history_describe) {
            this.medical_history_describe = medical_history_describe;
        }

        public String getSee_doctor() {
            return see_doctor;
        }

        public void setSee_doctor(String see_doctor) {
            this.see_doctor = see_doctor;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public int getShow_evaluate() {
            return show_evaluate;
        }

        public void setShow_evaluate(int show_evaluate) {
            this.show_evaluate = show_evaluate;
        }

        public int getEvaluate_id() {
            return evaluate_id;
        }

        public void setEvaluate_id(int evaluate_id) {
            this.evaluate_id = evaluate_id;
        }
    }
}
