/*
 * Keeps the signed-in doctor's account data in one private SharedPreferences file, with a save and
 * a get method per key, each of which opens the file afresh. Savers go through apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a get right after a
 * save already sees the new value. Getters fall back to "" for strings, 0 for the transfer count
 * and false for the two flags. saveUser writes the login fields together, isLogin tests two of
 * them, and outLogin blanks them again.
 */
package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AccHelper {
    /**
     * Name of the preferences file that every method here reads and writes; changing it leaves
     * values saved under the old name unreachable.
     */
    private static final String USER_INFO = "user_info";
    private static final String USER_ID = "user_id";
    private static final String HOSPITAL_ID = "hospital_id";
    private static final String HOSPITAL_NAME = "hospital_name";
    private static final String DEPARTMENTS = "departments";
    private static final String USER_NAEM = "user_name";//用户名
    private static final String USER_PWD = "user_pwd";//密码
    private static final String MOBILE = "mobile";
    /**
     * IS_LEGAL and TRANSFER_IN have no setter of their own: only saveUser writes them and outLogin
     * resets them.
     */
    private static final String IS_LEGAL = "is_legal";
    private static final String TRANSFER_IN = "transfer_in";
    private static final String HAS_AUTH = "has_auth"; // 是否认证
    private static final String HAS_FINISH_INFO = "has_finish_info"; // 是否完善信息
    private static final String HEAD_PIC = "head_pic"; // 头像
    /**
     * The stored key string, not the constant's name, is what identifies saved data, so editing
     * the string loses values already on the device.
     */
    private static final String PIC_JOB_LIST = "other_head_pic";
    private static final String JOB_TITLE = "job_title"; // 职称
    private static final String DOC_QR_IMG = "doc_qr_img"; // 医生二维码

    /**
     * Each saver opens an editor, puts one value and applies it; apply() does not report a failed
     * disk write.
     */
    public static void saveUserId(Context context, String userId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        // Returns "" both when the id was never saved and after outLogin, which is what isLogin
        // relies on.
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(USER_ID, "");
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(USER_NAEM, userName);
        editor.apply();
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(USER_NAEM, "");
    }

    public static void saveMobile(Context context, String mobile) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(MOBILE, mobile);
        editor.apply();
    }

    public static String getMobile(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(MOBILE, "");
    }

    public static void saveUserPwd(Context context, String userPwd) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(USER_PWD, userPwd);
        editor.apply();
    }

    public static String getUserPwd(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(USER_PWD, "");
    }

    public static void saveHospitalId(Context context, String hospitalId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(HOSPITAL_ID, hospitalId);
        editor.apply();
    }

    public static String getHospitalId(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(HOSPITAL_ID, "");
    }

    public static void saveDocQr(Context context, String docQr) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(DOC_QR_IMG, docQr);
        editor.apply();
    }

    public static String getDocQr(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(DOC_QR_IMG, "");
    }

    public static void saveHospitalName(Context context, String hospitalName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(HOSPITAL_NAME, hospitalName);
        editor.apply();
    }

    public static String getHospitalName(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(HOSPITAL_NAME, "");
    }

    public static void saveDepartments(Context context, String departments) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(DEPARTMENTS, departments);
        editor.apply();
    }

    public static String getDepartments(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(DEPARTMENTS, "");
    }

    public static String getIs_legal(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(IS_LEGAL, "");
    }

    /**
     * Read with getInt because the key is only written with putInt; reading it with a getter of
     * another type would throw ClassCastException.
     */
    public static int getTransfer_in(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getInt(TRANSFER_IN, 0);
    }

    /**
     * The two boolean flags are separate from saveUser, so callers set them on their own after
     * login.
     */
    public static void setAuth(Context context, boolean hasAuth) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(HAS_AUTH, hasAuth);
        editor.apply();
    }

    public static boolean hasAuth(Context context) {
        // False until setAuth(true) is called; outLogin does not reset this flag.
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(HAS_AUTH, false);
    }


    public static void setFinishInfo(Context context, boolean hasFinishInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(HAS_FINISH_INFO, hasFinishInfo);
        editor.apply();
    }

    public static boolean hasFinishInfo(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getBoolean(HAS_FINISH_INFO, false);
    }

    /**
     * The head picture, like the other-head and job-title values, is not cleared by outLogin and
     * stays until it is overwritten.
     */
    public static void saveUserHead(Context context, String headPic) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(HEAD_PIC, headPic);
        editor.apply();
    }

    public static String getUserHead(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(HEAD_PIC, "");
    }

    public static void saveOtherHead(Context context, String otherHead) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(PIC_JOB_LIST, otherHead);
        editor.apply();
    }


    public static String getOtherHead(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(PIC_JOB_LIST, "");
    }


    public static void saveJobTit(Context context, String jobTit) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(JOB_TITLE, jobTit);
        editor.apply();
    }


    public static String getJobTit(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString(JOB_TITLE, "");
    }

    /**
     * Logged in means both the user id and the mobile are non-empty, and TextUtils.isEmpty also
     * treats null as empty. For example, id "12" with mobile "" gives false.
     */
    public static boolean isLogin(Context context) {
        String userId = getUserId(context);
        String mobile = getMobile(context);
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mobile);
    }

    /**
     * Blanks the login fields with "" and 0 instead of removing them, and the getters cannot tell
     * these apart from values that were never saved. The auth and finish-info flags, the head
     * pictures and the job title are left as they were, so they carry over to the next account
     * unless it saves its own.
     */
    public static void outLogin(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(USER_ID, "");
        editor.putString(USER_NAEM, "");
        editor.putString(MOBILE, "");
        editor.putString(USER_PWD, "");
        editor.putString(HOSPITAL_ID, "");
        editor.putString(HOSPITAL_NAME, "");
        editor.putString(DEPARTMENTS, "");
        editor.putString(IS_LEGAL, "");
        editor.putInt(TRANSFER_IN, 0);
        editor.putString(DOC_QR_IMG, "");
        editor.apply();
    }

    /**
     * Puts all nine login fields into one editor so that a single apply() stores them together.
     * SharedPreferences treats a null string as removing that key, after which its getter returns
     * "".
     */
    public static void saveUser(Context context, String userId, String userName, String mobile, String userPwd, String hospitalId,
                                String hospitalName, String departments, String is_legal, int transfer_in) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(USER_ID, userId);
        editor.putString(USER_NAEM, userName);
        editor.putString(MOBILE, mobile);
        editor.putString(USER_PWD, userPwd);
        editor.putString(HOSPITAL_ID, hospitalId);
        editor.putString(HOSPITAL_NAME, hospitalName);
        editor.putString(DEPARTMENTS, departments);
        editor.putString(IS_LEGAL, is_legal);
        editor.putInt(TRANSFER_IN, transfer_in);
        editor.apply();
    }
}
