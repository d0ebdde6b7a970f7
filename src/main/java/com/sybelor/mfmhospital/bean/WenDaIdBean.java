package com.sybelor.mfmhospital.bean;

/**
 * data of a grab-sheet reply: the id of the question now held.
 */
public class WenDaIdBean {

    private int id;

    public int getId() {
        return id;
    }
}
