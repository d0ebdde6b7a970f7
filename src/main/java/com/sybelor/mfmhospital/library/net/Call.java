/*
 * Declares a cancellable, cloneable request for a T. It can run blocking through execute,
 * asynchronously through enqueue with a Callback, or as RxJava Observables of the Response or of
 * the body.
 */
package com.sybelor.mfmhospital.library.net;

import com.sybelor.mfmhospital.library.net.retrofit.Callback;
import com.sybelor.mfmhospital.library.net.retrofit.Response;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Request;

public interface Call<T> extends Cloneable {

    void cancel();

    Call<T> clone();

    void enqueue(Callback<T> callback);

    Response<T> execute() throws IOException;

    boolean isCanceled();

    boolean isExecuted();

    Request request();

    Observable<Response<T>> getResult();

    Observable<T> toObservable();
}
