/*
 * Event codes 1001 to 1005, each distinct, which senders and receivers should compare through
 * these constants.
 */
package com.sybelor.mfmhospital.utils;

public class Constant {


    public static final int EVENT_GRAB_SHEET = 1001 ;


    public static final int EVENT_REPLY = 1002 ;

    public static final int EVENT_CLICK = 1003 ;

    public static final int EVENT_CLICK_VOICE = 1004 ;

    public static final int PLAY_FINISHED = 1005 ;
}
