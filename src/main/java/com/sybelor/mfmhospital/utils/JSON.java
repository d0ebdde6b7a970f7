package com.sybelor.mfmhospital.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON解析（Gson实现）。Bean fields are matched by their exact names.
 */
public class JSON {

    private static final Gson GSON = new Gson();

    /**
     * Returns null for null or empty text, and for text that does not fit clazz (the error is
     * printed), so callers only need a null check.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
