package com.sybelor.mfmhospital.library.net.retrofit;

import com.sybelor.mfmhospital.library.net.Call;
import com.sybelor.mfmhospital.library.net.HttpParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求构建器：createGet/createPost → url → params → requestCall。
 * GET params are appended to the URL's query string ('&' when the URL already has a '?', as the PHP
 * base does). POST params form a url-encoded body, or a multipart body once a file was put. The
 * params' headers are copied onto the request. Nothing is sent until the Call is used.
 */
public class ApiConnection<T> {

    private static final String GET = "GET";
    private static final String POST = "POST";

    private final String method;
    private final Class<T> returnType;
    private String url;
    private HttpParams params;
    private boolean shouldCache;

    private ApiConnection(String method, Class<T> returnType) {
        this.method = method;
        this.returnType = returnType;
    }

    public static <T> ApiConnection<T> createGet(Class<T> returnType) {
        return new ApiConnection<>(GET, returnType);
    }

    public static <T> ApiConnection<T> createPost(Class<T> returnType) {
        return new ApiConnection<>(POST, returnType);
    }

    public ApiConnection<T> url(String url) {
        this.url = url;
        return this;
    }

    /**
     * May be null: then no params and no headers are sent.
     */
    public ApiConnection<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    /**
     * When false (the default) the reply always comes from the network; when true the client's
     * HTTP cache may answer, as far as the server's cache headers allow.
     */
    public ApiConnection<T> shouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public Call<T> requestCall() {
        return new OkHttpCall<>(Network.getInstance().getClient(), buildRequest(), returnType);
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        if (GET.equals(method)) {
            builder.url(appendQuery(url)).get();
        } else {
            builder.url(url).post(buildBody());
        }
        if (params != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (!shouldCache) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        return builder.build();
    }

    private String appendQuery(String url) {
        if (params == null || params.getUrlParams().isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private RequestBody buildBody() {
        if (params != null && params.isMultipart()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : params.getFileParams().entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(contentType(file)), file));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return form.build();
    }

    private static String contentType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
