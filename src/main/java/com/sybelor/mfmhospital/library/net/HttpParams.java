package com.sybelor.mfmhospital.library.net;

import android.content.Context;

import com.sybelor.mfmhospital.utils.AccHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数：文本参数、文件参数和请求头。
 * Text params go in the query string of a GET or the form body of a POST. Any file, put one by one
 * or as a list, turns the POST into a multipart body; a key may carry several files.
 */
public class HttpParams {

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Transient because HttpTools logs the params with Gson, which cannot read java.io.File fields
     * on newer Java runtimes.
     */
    private transient final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    private transient boolean multipart;

    public HttpParams() {
    }

    /**
     * Sends the logged-in doctor's session, as the PHP and ask-question services expect it:
     * header {@code Cookie: is_legal=<token>}.
     */
    public HttpParams(Context context) {
        putHeaders("Cookie", "is_legal=" + AccHelper.getIs_legal(context));
    }

    /**
     * A null value is sent as an empty one. A later put with the same key replaces the value.
     */
    public void put(String key, String value) {
        urlParams.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        urlParams.put(key, String.valueOf(value));
    }

    /**
     * Files are added, not replaced: putting the same key again sends one more part under it.
     */
    public void put(String key, File file) {
        List<File> files = fileParams.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParams.put(key, files);
        }
        files.add(file);
        multipart = true;
    }

    /**
     * Adds every file under key; the request is sent as multipart even when the list is empty.
     */
    public void putFileListParams(String key, List<File> files) {
        for (File file : files) {
            put(key, file);
        }
        multipart = true;
    }

    public void putHeaders(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, List<File>> getFileParams() {
        return fileParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isMultipart() {
        return multipart;
    }

    @Override
    public String toString() {
        return "HttpParams{params=" + urlParams + ", files=" + fileParams + ", headers=" + headers + "}";
    }
}
