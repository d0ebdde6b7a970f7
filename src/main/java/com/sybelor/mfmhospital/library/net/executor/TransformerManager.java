/*
 * One shared instance hands out a transformer that, applied with compose, subscribes the upstream
 * on RxJava's io scheduler and delivers its items on the Android main thread.
 */
package com.sybelor.mfmhospital.library.net.executor;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava线程调度：在io线程执行，在主线程回调
 */
public class TransformerManager {

    private static final TransformerManager sInstance = new TransformerManager();

    private TransformerManager() {
    }

    public static TransformerManager getsInstance() {
        return sInstance;
    }

    /**
     * Each call returns a new stateless transformer typed for the caller's stream.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
