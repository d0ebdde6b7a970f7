package com.sybelor.mfmhospital.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CommonUtils {

    /**
     * Mainland mobile number: 11 digits, "1" then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 8-16 letters and digits with at least one upper-case letter, one lower-case letter and one
     * digit, and nothing else (the rule the password screens show).
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,16}$");

    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isPsw(String password) {
        return PASSWORD.matcher(password).matches();
    }
}
