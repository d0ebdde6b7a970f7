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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(int bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public int getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public int getIcterus() {
        return icterus;
    }

    public void setIcterus(int icterus) {
        this.icterus = icterus;
    }
}
