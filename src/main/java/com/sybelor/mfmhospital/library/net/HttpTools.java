/*
 * Two layers over ApiConnection. The generic get/post overloads only build and return an unsent
 * Call<T>. The HttpCallback overloads ask for the body as a String and enqueue it at once. Each
 * enqueued response is parsed as a JSON object. A status of -1000 is posted as EventCenter(-1000)
 * on the default EventBus, and the callback hears nothing. Any other body goes to onSuccess
 * unparsed. JSON errors and transport failures reach onFailure with code -1.
 */
package com.sybelor.mfmhospital.library.net;

import android.util.Log;

import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.retrofit.ApiConnection;
import com.sybelor.mfmhospital.library.net.retrofit.Callback;
import com.sybelor.mfmhospital.library.net.retrofit.Response;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目中网络接口统一，以callback回调的形式请求数据，因此封装此类，将泛型、Call对象等等信息隐藏
 */
public class HttpTools {
    /**
     * @param url        请求地址
     * @param returnType 返回类型
     **/
    public static <T> Call<T> get(String url, Class<T> returnType) {
        // Nothing is sent here; the caller must execute or enqueue the returned Call.
        return ApiConnection.<T>createGet(returnType)
                .url(url)
                .requestCall();
    }

    public static <T> Call<T> get(String url, Class<T> returnType, HttpParams params) {
        // params is passed to the builder as given; ApiConnection decides how it becomes part of
        // the request.
        return ApiConnection.<T>createGet(returnType)
                .url(url)
                .params(params)
                .requestCall();
    }

    /**
     * shouldCache goes straight to the builder; ApiConnection decides what it does.
     */
    public static <T> Call<T> get(String url, Class<T> returnType, HttpParams params, boolean shouldCache) {
        return ApiConnection.<T>createGet(returnType)
                .url(url)
                .params(params)
                .shouldCache(shouldCache)
                .requestCall();
    }

    public static <T> Call<T> post(String url, Class<T> returnType, HttpParams params) {
        return ApiConnection.<T>createPost(returnType)
                .url(url)
                .params(params)
                .requestCall();
    }

    /**
     * Delegates with null params to the overload that rejects a null callback.
     */
    public static void get(String url, final HttpCallback callback) {
        get(url, null, callback);
    }

    /**
     * Unlike the params overload, this one neither checks the callback for null nor logs before
     * sending.
     */
    public static void get(final String url, final HttpCallback callback, boolean shouldCache) {
        ApiConnection.createGet(String.class)
                .url(url)
                .shouldCache(shouldCache)
                .requestCall()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("TAG", "onResponse: -----success:" + response.body());
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            // getString turns a numeric field into text, so both {"status":-1000}
                            // and {"status":"-1000"} match. A missing status, or any other value
                            // such as 0, falls through to onSuccess.
                            if (object.has("status") && Integer.parseInt(object.getString("status")) == -1000) {
                                EventBus.getDefault().post(new EventCenter<>(-1000));
                            } else {
                                // The callback gets the raw body string, not the parsed
                                // JSONObject, and must parse it again itself.
                                callback.onSuccess(response.body());
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object is printed here and reported to
                            // the callback as a failure.
                            e.printStackTrace();
                            callback.onFailure(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Transport errors use the same -1 code as parse errors, so callers cannot
                        // tell the two apart by code.
                        callback.onFailure(-1, t.getMessage());
                    }
                });
    }

    /**
     * get请求
     */
    public static void get(final String url, final HttpParams params, final HttpCallback httpCallback) {
        // A null callback turns the call into a no-op: it is logged and the request is never built
        // or sent.
        if (httpCallback == null) {
            Logger.e("httpCallback is null");
            return;
        }
        // params is concatenated through its toString, and is null when reached from get(url,
        // callback).
        Log.e("TAG", "url\n\n" + url + params);
        ApiConnection.createGet(String.class)
                .url(url)
                .params(params)
                .requestCall()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Every response is logged at error level under the HTTPGET tag, with url,
                        // params and the full body.
                        Log.e("HTTPGET", "url\t\t" + url + "\t\t" + params + "\t\t" + "onResponse: -----success:" + response.body());
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            if (object.has("status") && Integer.parseInt(object.getString("status")) == -1000) {
                                EventBus.getDefault().post(new EventCenter<>(-1000));
                            } else {
                                httpCallback.onSuccess(response.body());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            httpCallback.onFailure(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        httpCallback.onFailure(-1, t.getMessage());
                    }
                });
    }

    public static void post(final String url, final HttpCallback httpCallback) {
        // Passes null params to the post overload, which, unlike get, does not check the callback
        // for null.
        post(url, null, httpCallback);
    }

    /**
     * post请求
     */
    public static void post(final String url, final HttpParams params, final HttpCallback httpCallback) {
        Log.e("TAG", "post: --------url" + url);
        // Gson serializes params only for this log line; null params is written as the text null.
        Log.e("TAG", "post: --------" + new Gson().toJson(params));
        ApiConnection.createPost(String.class)
                .url(url)
                .params(params)
                .requestCall()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("TAG", "onResponse: -----success:" + url + "\t\t\t\t" + response.body());
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            if (object.has("status") && Integer.parseInt(object.getString("status")) == -1000) {
                                EventBus.getDefault().post(new EventCenter<>(-1000));
                            } else {
                                httpCallback.onSuccess(response.body());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            httpCallback.onFailure(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Log.e("TAG", "onResponse: -----error:" + t.getMessage());
                        Log.e("TAG", "onResponse: -----error:" + url + "\t\t\t\t" + t.getMessage());
                        httpCallback.onFailure(-1, t.getMessage());
                    }
                });
    }


}
