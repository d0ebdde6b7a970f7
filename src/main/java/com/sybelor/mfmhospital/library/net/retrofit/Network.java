package com.sybelor.mfmhospital.library.net.retrofit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient every request goes through. AppContext sets it in onCreate.
 */
public class Network {

    private static final Network INSTANCE = new Network();

    private OkHttpClient client;

    private Network() {
    }

    public static Network getInstance() {
        return INSTANCE;
    }

    public void init(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
