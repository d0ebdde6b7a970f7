/*
 * Routes a WebView's file-upload requests to an OpenFileChooserCallBack supplied by the host. The
 * Android 5.0+ entry point hands over a Uri[] callback. The three older by-name overloads all
 * funnel into the two-argument form and hand over a single-Uri callback with the accept type. The
 * client holds nothing but the callback and never answers a ValueCallback itself, so the host
 * must.
 */
package com.sybelor.mfmhospital.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 支持网页<input type="file">的WebChromeClient：把选择文件的请求交给页面所在的Activity
 */
public class ReWebChomeClient extends WebChromeClient {

    private final OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * Android 5.0+: the host must answer filePathCallback exactly once (null when cancelled).
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true tells the WebView the request is being handled, so it waits for
        // filePathCallback instead of treating the chooser as cancelled.
        return true;
    }

    /**
     * Older WebViews call these (not part of the public WebChromeClient API) by name.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped; only the accept type reaches the host.
        openFileChooser(uploadMsg, acceptType);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
