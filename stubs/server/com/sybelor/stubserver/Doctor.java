package com.sybelor.stubserver;

/** A doctor account of the stand-in server (read from the "doctors" seed section). */
public final class Doctor {
    public String userid, username, mobile, password, hospitalid, hospitalname, departments,
            isLegal, openId, unionid, headpic, jobTitle;
    public int transferIn;
    public boolean cancelled;
}
