/*
 * Holds three int values from one response, code, jk and tw, with plain getters and setters, and
 * any value that is never set reads as 0.
 */
package com.sybelor.mfmhospital.bean;

public class PlatformPointBean {

    private int code;
    private int jk;
    private int tw;

    public int getJk() {
        return jk;
    }

    public void setJk(int jk) {
        this.jk = jk;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTw() {
        return tw;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }
}
