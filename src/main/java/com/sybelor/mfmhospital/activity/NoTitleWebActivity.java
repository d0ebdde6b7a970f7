/*
 * Shows one web page from the "webViewUrl" extra, with an optional title bar, and lets the page
 * call back through a JavaScript object named jsObj. The page can read the "values" extra, close
 * the screen, or toggle isback, which decides whether the hardware back key closes the activity.
 * tel: links open a call confirmation dialog. Links to another host go to an outside app, and
 * links on the same host load in place. Web timers pause and resume with the activity.
 */
package com.sybelor.mfmhospital.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NoTitleWebActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView reBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set true by showReport and false by closeReport; while true the back key is swallowed.
     */
    private boolean isback;

    String webViewUrl;
    /**
     * The "values" extra, handed to the page unchanged by getOrderDetails and getHistory.
     */
    private String valuses;

    @Override
    protected void initViewsAndEvents() {
        // With no title extra the bar is hidden; any non-empty title shows it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
        // Every later link's host is compared against the host of this URL in
        // shouldOverrideUrlLoading.
        webViewUrl = getIntent().getExtras().getString("webViewUrl");
        valuses = getIntent().getStringExtra("values");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setDefaultTextEncodingName("UTF-8");//设置文本编码

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能
        webView.setWebChromeClient(new WebChromeClient());
        // Mixed content mode exists only from API 21, hence the check; it lets an HTTPS page load
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClientDemo());
        // The page reaches the inner class's methods as jsObj.<name>.
        webView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        webView.loadUrl(webViewUrl);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {

        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume undoes both calls in the same order.
        this.webView.onPause();
        this.webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
        this.webView.resumeTimers();
    }

    class JavaScriptInterface {

        @JavascriptInterface
        public void showReport(String value) {
            Log.e("TAG", "showReport: ");
            isback = true;
        }

        //closeReport（）是向后台传值无需取得返回值
        @JavascriptInterface
        public void closeReport(String value) {
            Log.e("TAG", "closeReport: ");

            isback = false;
        }

        @JavascriptInterface
        public String getOrderDetails() {
            return valuses;
        }

        @JavascriptInterface
        public void history(String value) {
        }

        /**
         * isFinish and goback both ignore their argument and close the activity.
         */
        @JavascriptInterface
        public void isFinish(String value) {
            finish();

        }

        @JavascriptInterface
        public void goback(String value) {

            finish();
        }

        public String getHistory() {
            Log.e("history", "history: " + valuses);
            return valuses;
        }
    }

    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // substring(4) drops the "tel:" prefix, so "tel:12345" shows 12345 in the dialog.
            if (url.startsWith("tel:")) {//如果打开链接为拨打电话 跳转电话界面拨打
                showTelDialog(url.substring(4,url.length()));

                return true;
            } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webViewUrl).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                // Same-host links load in this view, and true is returned so they are not loaded a
                // second time.
                view.loadUrl(url);
                return true;
            }


        }

        //这个方法在页面加载完
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    public void showTelDialog(final String phone) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("是否拨打电话？" + phone);
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        // Calls only once CALL_PHONE is granted; otherwise it requests the permission and returns,
        // so the user must confirm again.
        dialog.setNegativeButton("确认", (dialog1, which) -> {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(NoTitleWebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            mContext.startActivity(intent);
        });
        dialog.show();
    }

    //拦截 返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes the screen while isback is false and does nothing
        // otherwise, so web history is never stepped back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isback) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_no_web_view;
    }

}
