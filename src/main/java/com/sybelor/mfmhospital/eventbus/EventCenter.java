/*
 * Carries an integer event code, an optional payload and an error number as one EventBus message,
 * read back through getters.
 */
package com.sybelor.mfmhospital.eventbus;

/**
 * 通知那些事件发生了
 */
public class EventCenter<T> {
    private int errorNum = -1;
    private int eventCode = -1;
    private T data;

    public EventCenter(int eventCode, int errorNum, T data) {
        this.eventCode = eventCode;
        this.errorNum = errorNum;
        this.data = data;
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns the number as text; the constructors without an error number leave it at -1, giving
     * "-1".
     */
    public String getErrorNum() {
        return errorNum + "";
    }

}
