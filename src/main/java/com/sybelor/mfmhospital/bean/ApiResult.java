package com.sybelor.mfmhospital.bean;

/**
 * Envelope of the ask-question service: status (1 = success), msg and a typed data object.
 */
public class ApiResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
