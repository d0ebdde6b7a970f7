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

    public void setDoctorApproveStatus(int doctorApproveStatus) {
        this.doctorApproveStatus = doctorApproveStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
