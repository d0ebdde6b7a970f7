/*
 * Holds one response for a paged list of question entries: a status code, plus a result block with
 * four paging counters, an optional doctor_service_info object and a list of entries. Nothing here
 * computes or checks anything. Every getter returns exactly what was last set, and unset fields
 * keep Java defaults: 0 for numbers, null for strings, the list and nested objects. The fields are
 * private, so values arrive only through the setters or a mapper that writes fields directly. The
 * snake_case field names are therefore the keys such a mapper would match, and renaming a field
 * changes what it is filled from.
 */
package com.sybelor.mfmhospital.bean;

import java.util.List;

public class ZiXunBean {

    /**
     * code is a plain int, so a response without it reads as 0, and callers testing it cannot tell
     * a missing code from a real 0.
     */
    private int code;
    /**
     * result stays null until set, so any caller walking result.getList() has to check both levels
     * for null.
     */
    private ResultBean result;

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
     * Paging block: total_count, page_size, total_page and curr_page are four independent ints,
     * and none is derived from another. For example, total_count 45 with page_size 20 does not
     * make total_page 3 unless 3 was set.
     */
    public static class ResultBean {

        private int total_count;

        private int page_size;
        private int total_page;
        private int curr_page;
        /**
         * Reuses the service-list entry type nested in ServiceBean, so changes to that class
         * change what this field can hold; it stays null when absent.
         */
        private ServiceBean.ResultBean.ServiceListBean doctor_service_info;
        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
        /**
         * An ordinary field despite sitting between accessors: it is null until setList is called,
         * and an empty list and a missing list are different states for callers.
         */
        private List<ListBean> list;

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurr_page() {
            return curr_page;
        }

        public void setCurr_page(int curr_page) {
            this.curr_page = curr_page;
        }

        public ServiceBean.ResultBean.ServiceListBean getDoctor_service_info() {
            return doctor_service_info;
        }

        public void setDoctor_service_info(ServiceBean.ResultBean.ServiceListBean doctor_service_info) {
            this.doctor_service_info = doctor_service_info;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One question entry. Several values appear in two forms that nothing here keeps in step:
         * create_time as text and create_time_long as a number, and likewise wait_time and
         * wait_time_long.
         */
        public static class ListBean {

            /**
             * user_msg_unread and doctor_msg_unread are separate counters; no method sums,
             * decrements or resets them.
             */
            private int user_msg_unread;
            private int id;
            private String question_type;
            private int remain_ask;
            private String title;
            private String question_state;
            private String create_time;
            private int open_remain_ask;
            private int patient_id;
            private String birth_day;
            private int doctor_msg_unread;
            /**
             * is_free_doctor, is_evaluate, self_over and choose are stored as int, not boolean, so
             * any flag meaning rests on callers comparing numbers.
             */
            private int is_free_doctor;
            private String nick_name;
            private String sex;
            /**
             * age is stored alongside birth_day, and nothing recomputes it from the date, so the
             * two can disagree.
             */
            private int age;
            private long create_time_long;
            /**
             * user_id is a String while id and patient_id are ints, so comparing them needs a
             * conversion.
             */
            private String user_id;
            private String doctor_head_img;
            private long wait_time_long;
            /**
             * message_num is long, unlike the int counters, so copying it into an int can truncate
             * large values.
             */
            private long message_num;
            private int is_evaluate;


            private String patient_head_pic;
            private String last_msg_date;
            private String last_msg;

            private int self_over;


            private String distance_end_time;
            private String wait_time;
            private String answer_time;
            private String end_time;
            private String group_id;
            private int choose;
            private String refund_time;


            /**
             * Prints most fields for logging but leaves out user_msg_unread, doctor_msg_unread,
             * is_free_doctor, is_evaluate, patient_head_pic, last_msg_date, last_msg and
             * self_over, so those never appear in its output. Strings print inside single quotes,
             * and a null string prints as the word null.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "id=" + id +
                        ", question_type='" + question_type + '\'' +
                        ", remain_ask=" + remain_ask +
                        ", title='" + title + '\'' +
                        ", question_state='" + question_state + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", open_remain_ask=" + open_remain_ask +
                        ", patient_id=" + patient_id +
                        ", birth_day='" + birth_day + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        ", sex='" + sex + '\'' +
                        ", age=" + age +
                        ", distance_end_time='" + distance_end_time + '\'' +
                        ", wait_time='" + wait_time + '\'' +
                        ", answer_time='" + answer_time + '\'' +
                        ", end_time='" + end_time + '\'' +
                        ", user_id='" + user_id + '\'' +
                        ", group_id='" + group_id + '\'' +
                        ", create_time_long=" + create_time_long +
                        ", choose=" + choose +
                        ", refund_time='" + refund_time + '\'' +
                        ", doctor_head_img='" + doctor_head_img + '\'' +
                        ", wait_time_long=" + wait_time_long +
                        ", message_num=" + message_num +
                        '}';
            }

            /**
             * self_over is kept exactly as given; nothing here derives it from question_state or
             * end_time.
             */
            public int getSelf_over() {
                return self_over;
            }

            public void setSelf_over(int self_over) {
                this.self_over = self_over;
            }

            public int getUser_msg_unread() {
                return user_msg_unread;
            }

            public void setUser_msg_unread(int user_msg_unread) {
                this.user_msg_unread = user_msg_unread;
            }

            public int getDoctor_msg_unread() {
                return doctor_msg_unread;
            }

            public void setDoctor_msg_unread(int doctor_msg_unread) {
                this.doctor_msg_unread = doctor_msg_unread;
            }

            public String getPatient_head_pic() {
                return patient_head_pic;
            }

            public void setPatient_head_pic(String patient_head_pic) {
                this.patient_head_pic = patient_head_pic;
            }

            public String getLast_msg_date() {
                return last_msg_date;
            }

            public void setLast_msg_date(String last_msg_date) {
                this.last_msg_date = last_msg_date;
            }

            public String getLast_msg() {
                return last_msg;
            }

            public void setLast_msg(String last_msg) {
                this.last_msg = last_msg;
            }

            public int getIs_evaluate() {
                return is_evaluate;
            }

            public void setIs_evaluate(int is_evaluate) {
                this.is_evaluate = is_evaluate;
            }

            public int getIs_free_doctor() {
                return is_free_doctor;
            }

            public void setIs_free_doctor(int is_free_doctor) {
                this.is_free_doctor = is_free_doctor;
            }

            public long getMessage_num() {
                return message_num;
            }

            public void setMessage_num(long message_num) {
                this.message_num = message_num;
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

            /**
             * remain_ask and open_remain_ask are separate counts that change only when a setter or
             * mapper writes them; no method here decrements either.
             */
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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getDistance_end_time() {
                return distance_end_time;
            }

            public void setDistance_end_time(String distance_end_time) {
                this.distance_end_time = distance_end_time;
            }

            public String getWait_time() {
                return wait_time;
            }

            public void setWait_time(String wait_time) {
                this.wait_time = wait_time;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            /**
             * create_time_long is independent of create_time: setting one leaves the other
             * unchanged, so readers of either see only what was set on it.
             */
            public long getCreate_time_long() {
                return create_time_long;
            }

            public void setCreate_time_long(long create_time_long) {
                this.create_time_long = create_time_long;
            }

            public int getChoose() {
                return choose;
            }

            public void setChoose(int choose) {
                this.choose = choose;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }

            public String getDoctor_head_img() {
                return doctor_head_img;
            }

            public void setDoctor_head_img(String doctor_head_img) {
                this.doctor_head_img = doctor_head_img;
            }

            /**
             * Same as create_time_long: wait_time_long and wait_time are set and read separately.
             */
            public long getWait_time_long() {
                return wait_time_long;
            }

            public void setWait_time_long(long wait_time_long) {
                this.wait_time_long = wait_time_long;
            }
        }
    }
}
