/*
 * Hosts an X5 WebView that loads the page at BaseUrl.GravidaSupervision_23 and connects it to
 * native screens. initData sets up the WebView with three pieces: a client that keeps same-host
 * links inside it, a chrome client that sends HTML file inputs through startActivityForResult, and
 * a JavaScript object named jsObj whose methods open activities or return values stored by
 * AccHelper. Results come back through onActivityResult. There, a picked file is handed to the
 * waiting upload callback, or the page is reloaded after the service or profile screens return.
 * The lifecycle overrides pause, resume, stop and destroy the WebView in step with the fragment.
 */
package com.sybelor.mfmhospital.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.GravidaManagerActivity;
import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.NoTitleWebActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.ImageUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class GravidaManagerFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.web_view)
    WebView webView;
    private View view;
    /**
     * Start page, and also the reference host: shouldOverrideUrlLoading compares each navigation
     * against it, so changing this changes which links stay inside the WebView.
     */
    private String url= BaseUrl.GravidaSupervision_23;
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Callback the page's file input waits on. It is set in onShowFileChooser and cleared once
     * onActivityResult delivers a Uri array to it.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    /**
     * Both request codes share one case in onActivityResult; only REQUEST_CODE_PICK_IMAGE is used
     * when launching from this class.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Intent that launched the chooser, kept so ImageUtil.retrievePath can resolve the chosen file
     * from it together with the returned data.
     */
    private Intent mSourceIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is inflated only once and reused when the fragment's view is recreated, so
        // ButterKnife rebinds to the same view each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_gravida_manager, container, false);
        }
        //返回一个Unbinder值（进行解绑），注意这里的this不能使用getActivity()
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        // Destroying the WebView releases its page and native resources before the fragment goes
        // away; the null check covers a fragment whose view was never bound.
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void initData() {
        // This progress dialog is dismissed in WebViewClientDemo.onPageFinished, so it stays up
        // until the first page finishes loading.
        CustomProgress.show(mContext);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webSettings.setJavaScriptEnabled(true);//支持js
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置允许访问文件数据
        //如果设为true，WebView 内部的 file: URL 将能够访问文件系统里的资源
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setUseWideViewPort(true);//支持viewport
        // setMixedContentMode exists only from Lollipop on, hence the version check; with this
        // mode an HTTPS page may load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//始终允许混合内容
        }
        webView.setWebViewClient(new WebViewClientDemo());//设置WebView不调用系统浏览器
        // A file input on the page opens the activity built from the page's chooser params.
        // Returning true tells the WebView that the callback will be answered later, in
        // onActivityResult.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadMsg5Plus = filePathCallback;
                mSourceIntent = fileChooserParams.createIntent();
                startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                return true;
            }
        });
        // Page scripts call the JavaScriptInterface methods through the global name jsObj.
        webView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        fixDirPath();//创建拍照保存路径
        // Loading starts last, after the clients and the jsObj bridge are in place, so the first
        // page already sees them.
        webView.loadUrl(url);

    }

    /**
     * Bridge exposed to page scripts as jsObj. The void methods start native screens from the
     * string the page passes, and the getters return values AccHelper holds for the signed-in
     * account.
     */
    class JavaScriptInterface {
        //h5调用，关闭当前页面
        @JavascriptInterface
        public void isFinish(String string) {
            getActivity().finish();
        }

        //h5调用，用传入的值打开新页面
        @JavascriptInterface
        public void userInfo(String string) {
            Log.e("TAG", "userInfo: "+string );
            // The same page-supplied string goes into both the webViewUrl and values extras of the
            // new screen.
            Intent intent = new Intent(getActivity(), GravidaManagerActivity.class);
            intent.putExtra("webViewUrl",  string);
            intent.putExtra("values",string);
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void openService(String string) {
            Intent intent = new Intent();
            // Logged-in users go to ServiceDetailActivity and others to LoginActivity. Either way,
            // request code 101 makes onActivityResult reload the page when that screen returns.
            if (AccHelper.isLogin(mContext)) {
                intent.setClass(mContext, ServiceDetailActivity.class);
            } else {
                intent.setClass(mContext, LoginActivity.class);
            }
            startActivityForResult(intent, 101);
        }

        //h5携带参数打开订单详情页面
        @JavascriptInterface
        public void recordDetails(String string) {
            Intent intent = new Intent(getActivity(), NoTitleWebActivity.class);
            // The page's string becomes the query: for example, an argument of id=5 opens
            // RecordDetails_23 followed by ?id=5.
            intent.putExtra("webViewUrl", BaseUrl.RecordDetails_23+"?"+string);
            intent.putExtra("values", string);
            intent.putExtra("title", "订单详情");
            getActivity().startActivity(intent);
        }

        //h5调用，已登录打开个人信息，否则去登录
        @JavascriptInterface
        public void goProfile(String string) {
            Intent intent = new Intent();
            if (AccHelper.isLogin(mContext)) {
                intent.setClass(mContext, MineInfoActivity.class);
            } else {
                intent.setClass(mContext, LoginActivity.class);
            }
            // Request code 102 reloads the page when the profile or login screen returns, whatever
            // result it sets.
            startActivityForResult(intent, 102);
        }

        //h5向原生获取is_legal
        @JavascriptInterface
        public String getIs_legal() {
            return AccHelper.getIs_legal(mContext);
        }

        //h5向原生获取UserID
        @JavascriptInterface
        public String getUserid() {
            return AccHelper.getUserId(mContext);
        }
        @JavascriptInterface
        public void login(String string) {
        }

        @JavascriptInterface
        public void needToLogin(String string) {
        }
    }

    //设置不用系统浏览器打开,直接显示在当前Webview
    private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String httpUrl) {
            // tel: links never navigate. The text after the four-character prefix goes to a
            // confirmation dialog, so tel:12345 shows 12345.
            if (httpUrl.startsWith("tel:")) {
                showTelDialog(httpUrl.substring(4, httpUrl.length()));//拨电话
                return true;
            }
            // A link whose host differs from the start page's host leaves the WebView for whatever
            // app handles ACTION_VIEW. A link with no host compares null against the start host
            // and is also sent out. If no app can handle the link, startActivity throws; the
            // exception is caught, so the tap does nothing.
            if (!TextUtils.equals(Uri.parse(httpUrl).getHost(), Uri.parse(url).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Same-host links load in this WebView, and returning true keeps the default handling
            // from loading them a second time.
            webView.loadUrl(httpUrl);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the progress dialog opened in initData; it runs for every finished page, not
            // only the first one.
            CustomProgress.dismissDia();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果不成功时，给文件选择回调传空值
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
            }
        }
        // The switch runs for failed results too, so codes 101 and 102 reload the page whatever
        // resultCode was.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    if (mUploadMsg == null && mUploadMsg5Plus == null) {
                        return;
                    }
                    // The path is resolved from the launching intent plus the returned data. An
                    // empty path, or a file that is not on disk, ends here without answering the
                    // callback.
                    String filePath = ImageUtil.retrievePath(mContext, mSourceIntent, data);
                    if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                        return;
                    }
                    // The file is handed over as a file: Uri. The single-Uri callback takes
                    // precedence, and whichever callback is used is cleared so the next chooser
                    // starts fresh.
                    Uri targetUri = Uri.fromFile(new File(filePath));
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(targetUri);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{targetUri});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 101:  //跳转
                webView.reload();
                break;
            case 102:
                webView.reload();
                break;
            default:
                break;
        }
    }

    // 创建拍照保存路径
    private void fixDirPath() {
        // mkdirs also creates any missing parent folders of the directory that ImageUtil names.
        String path1 = ImageUtil.getDirPath();
        File file1 = new File(path1);
        if (!file1.exists()) {
            file1.mkdirs();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward history into the fragment's saved-state bundle.
        webView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; onResume undoes it with resumeTimers.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    public void showTelDialog(final String number) {
        // The positive button is labelled cancel and does nothing, while the negative button is
        // the one that confirms and places the call.
        new AlertDialog.Builder(mContext).setMessage("是否拨打电话？" + number)
                .setPositiveButton("取消", (dialog, which) -> {

                })
                .setNegativeButton("确认", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    // Without CALL_PHONE, a confirm only asks for the permission under request
                    // code 1 and returns, so the user must confirm again after granting it.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    mContext.startActivity(intent);
                })
                .show();
    }
}
