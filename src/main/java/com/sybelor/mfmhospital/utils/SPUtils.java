/*
 * Wraps one private SharedPreferences file holding strings, ints and string lists. Every writer
 * ends with apply(), so a later read in the same process sees the value at once while the disk
 * write is queued in the background.
 */
package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences工具类。All values live in one preferences file, apart from AccHelper's user
 * data.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Stored as one JSON array string under key; the order is kept.
     */
    public static void putStrListValue(Context context, String key, List<String> list) {
        sp(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * The stored list, or an empty list when there is none.
     */
    public static List<String> getStrListValue(Context context, String key) {
        // A null default tells "never stored" apart from a stored list; a stored empty list comes
        // back from Gson as an empty list.
        String json = sp(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, which a
        // plain List.class would lose.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void removeStrList(Context context, String key) {
        remove(context, key);
    }
}
