/*
 * Forwards to the TransformerManager singleton, so streams can share one scheduler setup through
 * compose(Transformers.applySchedulers()).
 */
package com.sybelor.mfmhospital.library.net;

import com.sybelor.mfmhospital.library.net.executor.TransformerManager;

import io.reactivex.ObservableTransformer;

public class Transformers {
    //--------------------------RxJava---------------------------------

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return TransformerManager.getsInstance().applySchedulers();
    }
}
