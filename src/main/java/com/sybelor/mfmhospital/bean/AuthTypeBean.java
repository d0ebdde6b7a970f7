package com.sybelor.mfmhospital.bean;

/**
 * Doctor certification state. The reply is flat: no status/msg envelope, the two values sit at the top
 * level. doctorApproveStatus 2 means the certification failed.
 */
public class AuthTypeBean {

    private int doctorApproveStatus;
    private int id;

    public int getDoctorApproveStatus() {
        return doctorApproveStatus;
    }

    public int getId() {
        return id;
    }
}
