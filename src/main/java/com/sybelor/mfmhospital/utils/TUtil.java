package com.sybelor.mfmhospital.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具类，按类声明的泛型参数创建实例
 */
public class TUtil {

    /**
     * Creates an instance of the i-th type argument that o's class gives its direct superclass,
     * e.g. the presenter of {@code XxxActivity extends BaseActivity<XxxPresenter>}. Returns null when
     * the superclass is used raw or the argument cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) args[i]).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
