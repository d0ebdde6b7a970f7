package com.sybelor.mfmhospital.bean;

/**
 * Reply of a grab-sheet request, parsed with Gson. data.id is the question now held by the doctor.
 */
public class GrabSheetBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
