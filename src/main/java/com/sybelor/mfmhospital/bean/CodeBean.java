package com.sybelor.mfmhospital.bean;

/**
 * Generic "code" reply of the 轻问诊 API: code 0 is success. The unread-count call also fills result
 * (total) and the three per-type counts; the head upload fills pic_url.
 */
public class CodeBean {

    private int code;
    private String msg;
    /**
     * Unread total of the health consultations (NO_READ). Other replies leave it 0.
     */
    private int result;
    private String pic_url;
    /**
     * The three counts are ints because they end up after "&&" in tab titles that are parsed
     * with Integer.parseInt.
     */
    private int bloodPressure;
    private int bloodSugar;
    private int icterus;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getBloodPressure() {
        return bloodPressure;
    }

    public int getBloodSugar() {
        return bloodSugar;
    }

    public int getIcterus() {
        return icterus;
    }
}
