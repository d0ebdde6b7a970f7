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

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getY_code() {
        return y_code;
    }

    public String getQr_url() {
        return qr_url;
    }
}
