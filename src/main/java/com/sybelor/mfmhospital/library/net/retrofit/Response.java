package com.sybelor.mfmhospital.library.net.retrofit;

/**
 * A successful (2xx) reply converted to the requested type.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /**
     * The raw text for String requests, otherwise the Gson-converted object (null for an empty body).
     */
    public T body() {
        return body;
    }
}
