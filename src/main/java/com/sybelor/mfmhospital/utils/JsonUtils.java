package com.sybelor.mfmhospital.utils;

/**
 * JSON转Bean。Same parsing as {@link JSON#parseObject(String, Class)}, with the arguments the other
 * way round.
 */
public class JsonUtils {

    public static <T> T toBean(Class<T> clazz, String json) {
        return JSON.parseObject(json, clazz);
    }
}
