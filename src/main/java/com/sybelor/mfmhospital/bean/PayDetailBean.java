/*
 * Holds one response as plain data, an int code and a list of ResultBean entries with money, time
 * and trade fields. Both levels implement Parcelable, so they can be passed between Android
 * components. The outer parcel holds the code followed by the list, written with writeTypedList,
 * so each entry is flattened by ResultBean.writeToParcel and rebuilt by ResultBean.CREATOR. Each
 * Parcel constructor must read values in exactly the order its writeToParcel writes them, because
 * a Parcel carries no field names.
 */
package com.sybelor.mfmhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayDetailBean implements Parcelable {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * This is the only declared constructor, so Java adds no no-argument one, and code outside
     * this package and its subclasses gets instances through CREATOR. It reads code first and then
     * the list, mirroring writeToParcel, and a null list written by writeTypedList comes back as
     * null.
     */
    protected PayDetailBean(Parcel in) {
        code = in.readInt();
        result = in.createTypedArrayList(ResultBean.CREATOR);
    }

    /**
     * Writes code and then result, and the flags argument is unused. Changing this order without
     * changing the constructor would misalign every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeTypedList(result);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<PayDetailBean> CREATOR = new Creator<PayDetailBean>() {
        @Override
        public PayDetailBean createFromParcel(Parcel in) {
            return new PayDetailBean(in);
        }

        @Override
        public PayDetailBean[] newArray(int size) {
            return new PayDetailBean[size];
        }
    };

    /**
     * One entry of the result list. It is Parcelable itself so the outer class can write the list
     * as typed objects.
     */
    public static class ResultBean implements Parcelable {

        private int log_id;
        private String record_sn;
        private String desc;
        private String create_time;
        private String fetch_time;
        /**
         * change_money and balance_money are Strings, so they are copied as text and any
         * arithmetic on them needs parsing by the caller.
         */
        private String change_money;
        private String balance_money;
        /**
         * trade_type is an int, while trade_status, free_type and is_end are Strings, and none of
         * them is checked against a fixed set here.
         */
        private int trade_type;
        private String trade_type_name;
        private String trade_status;
        private String free_type;
        private String is_end;

        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
        }

        public String getRecord_sn() {
            return record_sn;
        }

        public void setRecord_sn(String record_sn) {
            this.record_sn = record_sn;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFetch_time() {
            return fetch_time;
        }

        public void setFetch_time(String fetch_time) {
            this.fetch_time = fetch_time;
        }

        public String getChange_money() {
            return change_money;
        }

        public void setChange_money(String change_money) {
            this.change_money = change_money;
        }

        public String getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }

        public String getFree_type() {
            return free_type;
        }

        public void setFree_type(String free_type) {
            this.free_type = free_type;
        }

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        /**
         * Reads the twelve fields in the same order writeToParcel writes them: the int log_id,
         * then six Strings, the int trade_type, then four Strings. Adding a field means inserting
         * its read and its write at the same position in both methods.
         */
        protected ResultBean(Parcel in) {
            log_id = in.readInt();
            record_sn = in.readString();
            desc = in.readString();
            create_time = in.readString();
            fetch_time = in.readString();
            change_money = in.readString();
            balance_money = in.readString();
            trade_type = in.readInt();
            trade_type_name = in.readString();
            trade_status = in.readString();
            free_type = in.readString();
            is_end = in.readString();
        }

        /**
         * Null Strings are allowed here, because writeString records them and readString returns
         * null on the reading side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(log_id);
            dest.writeString(record_sn);
            dest.writeString(desc);
            dest.writeString(create_time);
            dest.writeString(fetch_time);
            dest.writeString(change_money);
            dest.writeString(balance_money);
            dest.writeInt(trade_type);
            dest.writeString(trade_type_name);
            dest.writeString(trade_status);
            dest.writeString(free_type);
            dest.writeString(is_end);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
