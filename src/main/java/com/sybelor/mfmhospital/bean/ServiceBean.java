/*
 * Holds a response made of an integer code and one ResultBean, which carries a doctor's profile
 * fields and a list of ServiceListBean entries. The classes only store values through getters and
 * setters and check nothing, so any field can be null or zero if it was never set. ServiceListBean
 * also implements Android's Parcelable. writeToParcel writes its fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so an entry can
 * be flattened into a Parcel and rebuilt from it. The toString methods nest, so printing a
 * ServiceBean also prints its result and every entry of its service list.
 */
package com.sybelor.mfmhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level wrapper. result stays null until setResult is called and code starts at 0, so callers
 * of getResult() must handle null.
 */
public class ServiceBean {

    private ResultBean result;
    /**
     * Defaults to 0 when never set; nothing in this class gives its values a meaning or checks
     * them.
     */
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

    /**
     * Concatenation calls result.toString(), which prints the nested ResultBean and its whole
     * list; a null result prints as the word null.
     */
    @Override
    public String toString() {
        return "ServiceBean{" +
                "result=" + result +
                ", code=" + code +
                '}';
    }

    /**
     * Static nested class, so an instance needs no enclosing ServiceBean and can be built and
     * filled on its own.
     */
    public static class ResultBean {

        /**
         * This doctor_id is separate from ServiceListBean.doctor_id; nothing here keeps the two
         * equal.
         */
        private int doctor_id;
        private String user_name;
        private String headpic;
        private String hospital;
        private String job_title;
        private int approve;
        /**
         * hospital_level, labels and territory_describe are typed Object, so they accept any
         * value; code that reads them must check the runtime type before casting.
         */
        private Object hospital_level;
        private Object labels;
        private Object territory_describe;
        private int has_finish_info;
        private String android_pic;
        private int attention_num;
        private int send_money_number;
        /**
         * Null until set, and an empty list is a different state from null; nothing here replaces
         * null with an empty list.
         */
        private List<ServiceListBean> service_list;

        /**
         * Prints all fourteen fields, but service_list comes before attention_num and
         * send_money_number rather than in declaration order; each ServiceListBean in the list is
         * printed through its own toString, so a long list gives a long string.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "doctor_id=" + doctor_id +
                    ", user_name='" + user_name + '\'' +
                    ", headpic='" + headpic + '\'' +
                    ", hospital='" + hospital + '\'' +
                    ", job_title='" + job_title + '\'' +
                    ", approve=" + approve +
                    ", hospital_level=" + hospital_level +
                    ", labels=" + labels +
                    ", territory_describe=" + territory_describe +
                    ", has_finish_info=" + has_finish_info +
                    ", android_pic='" + android_pic + '\'' +
                    ", service_list=" + service_list +
                    ", attention_num=" + attention_num +
                    ", send_money_number=" + send_money_number +
                    '}';
        }

        public int getSend_money_number() {
            return send_money_number;
        }

        public void setSend_money_number(int send_money_number) {
            this.send_money_number = send_money_number;
        }

        public int getAttention_num() {
            return attention_num;
        }

        public void setAttention_num(int attention_num) {
            this.attention_num = attention_num;
        }

        public String getAndroid_pic() {
            return android_pic;
        }

        public void setAndroid_pic(String android_pic) {
            this.android_pic = android_pic;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public int getApprove() {
            return approve;
        }

        public void setApprove(int approve) {
            this.approve = approve;
        }

        public Object getHospital_level() {
            return hospital_level;
        }

        public void setHospital_level(Object hospital_level) {
            this.hospital_level = hospital_level;
        }

        public Object getLabels() {
            return labels;
        }

        public void setLabels(Object labels) {
            this.labels = labels;
        }

        public Object getTerritory_describe() {
            return territory_describe;
        }

        public void setTerritory_describe(Object territory_describe) {
            this.territory_describe = territory_describe;
        }

        public int getHas_finish_info() {
            return has_finish_info;
        }

        public void setHas_finish_info(int has_finish_info) {
            this.has_finish_info = has_finish_info;
        }

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        /**
         * Stores the reference it is given, so later changes the caller makes to that list show
         * through getService_list.
         */
        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        /**
         * Parcelable entry of the service list. Of its 26 fields, 24 are written to a Parcel; the
         * two that are not are named in the comment on the Parcel constructor.
         */
        public static class ServiceListBean implements Parcelable{

            /**
             * Has no field initializer, so it is false after either constructor until setAdd is
             * called; unparceling never sets it.
             */
            private boolean isAdd;
            private int id;
            /**
             * price and the other price fields are doubles while min_price and max_price are ints,
             * so arithmetic that mixes them promotes the ints to double.
             */
            private double price;
            private String is_open;
            private String create_time;
            private String update_time;
            private int manage_question_id;
            private String show_doctor_info;
            private String first_ask_discounts;
            private int min_price;
            private int max_price;
            private int doctor_ask_number;
            /**
             * Separate from ResultBean.doctor_id; setting one does not change the other.
             */
            private int doctor_id;
            private double first_preferential;
            private String avg_answer_time;
            private int cms_open_status;
            private int is_ask;
            /**
             * price_string is stored independently of price; no setter updates one from the other,
             * so the two can disagree if only one is set.
             */
            private String price_string;
            /**
             * Typed Object, so any value fits. It is not written to a Parcel, so it is null on
             * every copy rebuilt by createFromParcel.
             */
            private Object preferential_price;
            private int free_clinic;
            private double free_clinic_price;
            private int free_clinic_have_num;
            private int quick_question;
            private double quick_question_price;
            private int free_clinic_limit;
            private int free_clinic_num;

            /**
             * Prints every field except free_clinic_num. free_clinic_num is still written to a
             * Parcel and read back, but it does not appear in this text.
             */
            @Override
            public String toString() {
                return "ServiceListBean{" +
                        "isAdd=" + isAdd +
                        ", id=" + id +
                        ", price=" + price +
                        ", is_open='" + is_open + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", update_time='" + update_time + '\'' +
                        ", manage_question_id=" + manage_question_id +
                        ", show_doctor_info='" + show_doctor_info + '\'' +
                        ", first_ask_discounts='" + first_ask_discounts + '\'' +
                        ", min_price=" + min_price +
                        ", max_price=" + max_price +
                        ", doctor_ask_number=" + doctor_ask_number +
                        ", doctor_id=" + doctor_id +
                        ", first_preferential=" + first_preferential +
                        ", avg_answer_time='" + avg_answer_time + '\'' +
                        ", cms_open_status=" + cms_open_status +
                        ", is_ask=" + is_ask +
                        ", price_string='" + price_string + '\'' +
                        ", preferential_price=" + preferential_price +
                        ", free_clinic=" + free_clinic +
                        ", free_clinic_price=" + free_clinic_price +
                        ", free_clinic_have_num=" + free_clinic_have_num +
                        ", quick_question=" + quick_question +
                        ", quick_question_price=" + quick_question_price +
                        ", free_clinic_limit=" + free_clinic_limit +
                        '}';
            }

            public int getFree_clinic_num() {
                return free_clinic_num;
            }

            public void setFree_clinic_num(int free_clinic_num) {
                this.free_clinic_num = free_clinic_num;
            }

            /**
             * Leaves every field at its Java default (0, 0.0, false or null), ready to be filled
             * through the setters.
             */
            public ServiceListBean() {
            }

            // isAdd and preferential_price are not parceled
            public ServiceListBean(Parcel in) {
                // Reads must match writeToParcel value for value: id, then free_clinic_limit, then
                // price, and so on, with free_clinic_num last. Parcel values carry no names, so
                // reading price before free_clinic_limit would read the bytes written for
                // free_clinic_limit as a double and shift every later read.
                id = in.readInt();
                free_clinic_limit = in.readInt();
                price = in.readDouble();
                // When writeString was given null, readString returns null, so null String fields
                // stay null after a round trip.
                is_open = in.readString();
                create_time = in.readString();
                update_time = in.readString();
                manage_question_id = in.readInt();
                show_doctor_info = in.readString();
                first_ask_discounts = in.readString();
                min_price = in.readInt();
                max_price = in.readInt();
                doctor_ask_number = in.readInt();
                doctor_id = in.readInt();
                first_preferential = in.readDouble();
                avg_answer_time = in.readString();
                cms_open_status = in.readInt();
                is_ask = in.readInt();
                price_string = in.readString();
                free_clinic = in.readInt();
                free_clinic_price = in.readDouble();
                free_clinic_have_num = in.readInt();
                quick_question = in.readInt();
                quick_question_price = in.readDouble();
                // Last read, matching the last write in writeToParcel. A new parceled field must
                // be added to both methods at the same position.
                free_clinic_num = in.readInt();
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks this field up by the name CREATOR when it rebuilds objects from a
             * Parcel, so it must stay public, static and keep that name. createFromParcel simply
             * delegates to the Parcel constructor.
             */
            public static final Creator<ServiceListBean> CREATOR = new Creator<ServiceListBean>() {
                @Override
                public ServiceListBean createFromParcel(Parcel in) {
                    return new ServiceListBean(in);
                }

                @Override
                public ServiceListBean[] newArray(int size) {
                    return new ServiceListBean[size];
                }
            };

            /**
             * The boolean accessors follow the isX/setX pattern, so the pair is isAdd() and
             * setAdd(), not getIsAdd or setIsAdd.
             */
            public boolean isAdd() {
                return isAdd;
            }

            public void setAdd(boolean add) {
                isAdd = add;
            }

            public int getFree_clinic_limit() {
                return free_clinic_limit;
            }

            public void setFree_clinic_limit(int free_clinic_limit) {
                this.free_clinic_limit = free_clinic_limit;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public int getManage_question_id() {
                return manage_question_id;
            }

            public void setManage_question_id(int manage_question_id) {
                this.manage_question_id = manage_question_id;
            }

            public String getShow_doctor_info() {
                return show_doctor_info;
            }

            public void setShow_doctor_info(String show_doctor_info) {
                this.show_doctor_info = show_doctor_info;
            }

            public String getFirst_ask_discounts() {
                return first_ask_discounts;
            }

            public void setFirst_ask_discounts(String first_ask_discounts) {
                this.first_ask_discounts = first_ask_discounts;
            }

            public int getMin_price() {
                return min_price;
            }

            public void setMin_price(int min_price) {
                this.min_price = min_price;
            }

            public int getMax_price() {
                return max_price;
            }

            public void setMax_price(int max_price) {
                this.max_price = max_price;
            }

            public int getDoctor_ask_number() {
                return doctor_ask_number;
            }

            public void setDoctor_ask_number(int doctor_ask_number) {
                this.doctor_ask_number = doctor_ask_number;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public double getFirst_preferential() {
                return first_preferential;
            }

            public void setFirst_preferential(double first_preferential) {
                this.first_preferential = first_preferential;
            }

            public String getAvg_answer_time() {
                return avg_answer_time;
            }

            public void setAvg_answer_time(String avg_answer_time) {
                this.avg_answer_time = avg_answer_time;
            }

            public int getCms_open_status() {
                return cms_open_status;
            }

            public void setCms_open_status(int cms_open_status) {
                this.cms_open_status = cms_open_status;
            }

            public int getIs_ask() {
                return is_ask;
            }

            public void setIs_ask(int is_ask) {
                this.is_ask = is_ask;
            }

            public String getPrice_string() {
                return price_string;
            }

            public void setPrice_string(String price_string) {
                this.price_string = price_string;
            }

            public Object getPreferential_price() {
                return preferential_price;
            }

            public void setPreferential_price(Object preferential_price) {
                this.preferential_price = preferential_price;
            }

            public int getFree_clinic() {
                return free_clinic;
            }

            public void setFree_clinic(int free_clinic) {
                this.free_clinic = free_clinic;
            }

            public double getFree_clinic_price() {
                return free_clinic_price;
            }

            public void setFree_clinic_price(double free_clinic_price) {
                this.free_clinic_price = free_clinic_price;
            }

            public int getFree_clinic_have_num() {
                return free_clinic_have_num;
            }

            public void setFree_clinic_have_num(int free_clinic_have_num) {
                this.free_clinic_have_num = free_clinic_have_num;
            }

            public int getQuick_question() {
                return quick_question;
            }

            public void setQuick_question(int quick_question) {
                this.quick_question = quick_question;
            }

            public double getQuick_question_price() {
                return quick_question_price;
            }

            public void setQuick_question_price(double quick_question_price) {
                this.quick_question_price = quick_question_price;
            }

            /**
             * Writes 24 values in the fixed order the Parcel constructor reads back; the flags
             * argument i is ignored. For example, an entry with id 7 and isAdd true comes back
             * from createFromParcel with id 7 and isAdd false.
             */
            @Override
            public void writeToParcel(Parcel dest, int i) {
                dest.writeInt(id);
                dest.writeInt(free_clinic_limit);
                // writeDouble writes the full 64-bit value, so price and the other double fields
                // come back unchanged after a round trip.
                dest.writeDouble(price);
                dest.writeString(is_open);
                dest.writeString(create_time);
                dest.writeString(update_time);
                dest.writeInt(manage_question_id);
                dest.writeString(show_doctor_info);
                dest.writeString(first_ask_discounts);
                dest.writeInt(min_price);
                dest.writeInt(max_price);
                dest.writeInt(doctor_ask_number);
                dest.writeInt(doctor_id);
                dest.writeDouble(first_preferential);
                dest.writeString(avg_answer_time);
                dest.writeInt(cms_open_status);
                dest.writeInt(is_ask);
                dest.writeString(price_string);
                dest.writeInt(free_clinic);
                dest.writeDouble(free_clinic_price);
                dest.writeInt(free_clinic_have_num);
                dest.writeInt(quick_question);
                dest.writeDouble(quick_question_price);
                dest.writeInt(free_clinic_num);
            }
        }
    }
}
