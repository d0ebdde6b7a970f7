package com.sybelor.mfmhospital.library.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sybelor.mfmhospital.library.net.Call;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * library.net.Call over OkHttp. A non-2xx code, an IO error or a body that cannot be converted
 * fails the call. String.class gets the raw body text, any other type is converted with Gson.
 * enqueue delivers its callback on the main thread. Like an OkHttp call, one instance runs once;
 * clone() gives a fresh one.
 */
class OkHttpCall<T> implements Call<T> {

    private final OkHttpClient client;
    private final Request request;
    private final Class<T> returnType;

    private okhttp3.Call rawCall;
    private boolean executed;
    private volatile boolean canceled;

    OkHttpCall(OkHttpClient client, Request request, Class<T> returnType) {
        this.client = client;
        this.request = request;
        this.returnType = returnType;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        okhttp3.Call call = start();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                final Response<T> response;
                try {
                    response = convert(rawResponse);
                } catch (Throwable t) {
                    deliverFailure(callback, t);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(OkHttpCall.this, response);
                    }
                });
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return convert(start().execute());
    }

    private synchronized okhttp3.Call start() {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
        rawCall = client.newCall(request);
        if (canceled) {
            rawCall.cancel();
        }
        return rawCall;
    }

    @SuppressWarnings("unchecked")
    private Response<T> convert(okhttp3.Response rawResponse) throws IOException {
        try (ResponseBody body = rawResponse.body()) {
            if (!rawResponse.isSuccessful()) {
                throw new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message());
            }
            String text = body == null ? "" : body.string();
            if (returnType == String.class) {
                return new Response<>((T) text);
            }
            return new Response<>(new Gson().fromJson(text, returnType));
        }
    }

    private void deliverFailure(final Callback<T> callback, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(OkHttpCall.this, t);
            }
        });
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public Call<T> clone() {
        return new OkHttpCall<>(client, request, returnType);
    }

    @Override
    public Request request() {
        return request;
    }

    /**
     * Runs a fresh copy of this call for every subscriber; no scheduler is applied.
     */
    @Override
    public Observable<Response<T>> getResult() {
        return Observable.fromCallable(() -> clone().execute());
    }

    /**
     * Emits only the body; a null body (empty reply for a non-String type) is an error.
     */
    @Override
    public Observable<T> toObservable() {
        return getResult().map(Response::body);
    }
}
