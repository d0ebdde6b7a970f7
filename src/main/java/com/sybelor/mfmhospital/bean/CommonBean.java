package com.sybelor.mfmhospital.bean;

/**
 * Reply of the PHP login, SMS and password calls. The text key here is "message", not msg or mess.
 * code is a String: the SMS call returns the code itself and the QR call compares it with "0".
 */
public class CommonBean {

    private int status;
    private String message;
    private String code;
    private String y_code;
    private String qr_url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getY_code() {
        return y_code;
    }

    public void setY_code(String y_code) {
        this.y_code = y_code;
    }

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }
}
