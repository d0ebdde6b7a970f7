/*
 * Holds app-wide names, event ids and a few values chosen by Control.RELEASE when the class
 * initializes; wxCode and iwxapi start null here as mutable statics for other code to set and
 * share.
 */
package com.sybelor.mfmhospital.common;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static String wxCode;
    /**
     * wx 绑定成功
     */
    public static final int Event_Wx_Bind =60317;
    /**
     * 推送
     */
    public static final String Event_NoTify ="11111";

    /**
     * wx  提现密码成功
     */
    public static final int Event_Wx_Cash =60319;
    public static IWXAPI iwxapi;

    public static String USER_INFO = "user_info";

    public static int SDK_APPID= Control.RELEASE==1?0:0;//腾讯IM

    /**
     * Only RELEASE 1 gets the 'pro' prefixes; 2 and 3 both get 'test', even though 3 shares
     * several hosts with 1 in BaseUrl.
     */
    public static String doc = Control.RELEASE==1?"pro_doc_":"test_doc_";

    public static String group = Control.RELEASE==1?"pro_":"test_";


    public static String TITLE = "title";
    public static String URL = "url";

    public static String PUSH_ID1 = "mfmhospital_1";
    public static String PUSH_ID2 = "mfmhospital_2";
    public static String PUSH_NAME = "微胎心医生版";

    public final static String umengMsg = "umengMsg";

    public final static int Event_Wx_Sucess =101;


    public final static int Event_Login_Reset =102;//登录回退
    public final static int Event_Login_Bind =1112;//绑定回调

    public final static int Event_Wx_Failed =103;


}
