/*
 * Both hooks do nothing by default, so subclasses override only what they handle.
 */
package com.sybelor.mfmhospital.library.net;

public abstract class HttpCallback {

    public void onSuccess(String response) {
    }

    public void onFailure(int code, String msg) {
    }
}
