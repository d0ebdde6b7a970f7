/*
 * Hosts a web page in a com.tencent.smtt WebView and connects that page to native screens.
 * onViewCreated calls initData, which configures the WebView, installs a link-routing client, a
 * file-chooser handler and a JavaScript object named jsObj, then loads the URL from the fragment
 * arguments under a progress dialog that stays up until a page finishes loading. Calls to jsObj
 * from the page open other activities or post EventBus events. A file-picker result comes back
 * through onActivityResult into the stored upload callback, and results from the login-gated
 * screens reload the page. The lifecycle overrides pause, resume, stop and destroy the WebView
 * along with the fragment.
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
import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.NoTitleWebActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.ImageUtil;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class WardDetailFragment extends BaseFragment {


    @BindView(R.id.web_view)
    WebView webView;
    private ValueCallback<Uri> mUploadMsg;         // file upload
    /**
     * Kept so that ImageUtil.retrievePath can read the chooser intent together with the intent
     * that comes back with the result.
     */
    private Intent mSourceIntent;
    /**
     * Request codes 0 and 1 both lead to the file-upload branch of onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;

    Unbinder unbinder;
    /**
     * The inflated root is cached, so a later onCreateView reuses the same view instead of
     * inflating again.
     */
    View view;
    /**
     * Set by onShowFileChooser. onActivityResult answers it with the chosen file once and then
     * clears it.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;

    public WardDetailFragment() {
    }

    /**
     * Puts the URL in the arguments bundle as well as the field, because initData reads it back
     * from the arguments. A fragment made through the empty constructor must be given a "url"
     * argument some other way.
     */
    public WardDetailFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
        Log.e("TAG", "WardDetailFragment: " + this.url);
    }


    private String url;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            try {
                view = inflater.inflate(R.layout.fragment_ward, container, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Binds again even when the cached view is reused. onDestroy releases the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void initData() {
        // Needs arguments that hold "url". Without them getArguments returns null and this line
        // throws.
        url = getArguments().getString("url");
        // onPageFinished in WebViewClientDemo dismisses this dialog.
        CustomProgress.show(mContext);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, lets a secure page load plain-HTTP subresources.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClientDemo());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadMsg5Plus = filePathCallback;
                mSourceIntent = fileChooserParams.createIntent();
                startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                return true;
            }
        });
        // Page scripts reach JavaScriptInterface as window.jsObj.
        webView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        fixDirPath();//确保图片目录存在
        webView.loadUrl(url);
    }

    /**
     * Methods the page calls through jsObj. common_reply and history drop the first and last
     * characters of values and use the rest as a query string, so a value shorter than two
     * characters makes substring throw.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void common_reply(String values) {
            Intent intent = new Intent(getActivity(), NoTitleWebActivity.class);
            // For example, the value [id=5] gives JHCommon_Reply?id=5, and id=5 is also passed as
            // the "values" extra.
            intent.putExtra("webViewUrl", BaseUrl.JHCommon_Reply + "?" + values.substring(1, values.length() - 1));
            intent.putExtra("values", values.substring(1, values.length() - 1));
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void history(String values) {
            Log.e("TAG", "history: ");
            Intent intent = new Intent(getActivity(), NoTitleWebActivity.class);
            // Trims values the same way as common_reply, but builds the history URL.
            intent.putExtra("webViewUrl", BaseUrl.JHDetaihistorylUrl + "?" + values.substring(1, values.length() - 1));
            intent.putExtra("values", values.substring(1, values.length() - 1));
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void showReport(String values) {
            // Posts an EventCenter that carries a fixed code for whichever subscriber handles it.
            // closeReport posts the next code.
            EventCenter<Integer> eventCenter = new EventCenter<>(797912);
            EventBus.getDefault().post(eventCenter);
        }

        @JavascriptInterface
        public void closeReport(String values) {
            EventCenter<Integer> eventCenter = new EventCenter<>(797913);
            EventBus.getDefault().post(eventCenter);
        }

        @JavascriptInterface
        public void isFinish(String values) {
            // Finishes the whole host activity, not only this fragment.
            getActivity().finish();
        }

        @JavascriptInterface
        public void orderDetails(String values) {
            Intent intent = new Intent(getActivity(), NoTitleWebActivity.class);
            // Passes values untrimmed as an extra and does not add it to the URL, unlike
            // common_reply and history.
            intent.putExtra("webViewUrl", BaseUrl.RecordDetails_23);
            intent.putExtra("values", values);
            intent.putExtra("title", "订单详情");
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void needToLogin(String values) {
        }

        @JavascriptInterface
        public void openService(String values) {
            Intent intent = new Intent();
            // Opens the service screen when logged in and the login screen otherwise. In both
            // cases request code 101 makes onActivityResult reload the page, whatever the result
            // code.
            if (AccHelper.isLogin(mContext)) {
                intent.setClass(mContext, ServiceDetailActivity.class);
            } else {
                intent.setClass(mContext, LoginActivity.class);
            }
            startActivityForResult(intent, 101);
        }

        @JavascriptInterface
        public void goProfile(String values) {
            Intent intent = new Intent();
            // Follows the same login check as openService but uses request code 102, which also
            // reloads the page on return.
            if (AccHelper.isLogin(mContext)) {
                intent.setClass(mContext, MineInfoActivity.class);
            } else {
                intent.setClass(mContext, LoginActivity.class);
            }
            startActivityForResult(intent, 102);
        }

        @JavascriptInterface
        public void login(String values) {
        }

        @JavascriptInterface
        public String getIs_legal() {
            // Returns the value to the calling script directly.
            return AccHelper.getIs_legal(mContext);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any result that is not OK, including one for 101 or 102, answers the pending upload
        // callbacks with null so the page's chooser is released.
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
            }
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            try {
                // Stops here when no upload is waiting for a file.
                if (mUploadMsg == null && mUploadMsg5Plus == null)
                    return;
                // Delivers the file only when the path is non-empty and the file exists. Otherwise
                // the callback is left unanswered.
                String path = ImageUtil.retrievePath(mContext, mSourceIntent, intent);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    Uri result = Uri.fromFile(new File(path));
                    // The single-file callback is answered first if it is set. Each callback is
                    // cleared after use so that a later result cannot answer it a second time.
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(result);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                        mUploadMsg5Plus = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 101) {
            // Reloads so the page reflects any login or profile change made in the launched
            // screen.
            webView.reload();
        } else if (requestCode == 102) {
            webView.reload();
        }
    }

    private void fixDirPath() {
        String path = ImageUtil.getDirPath();
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories. Its return value is ignored.
            file.mkdirs();
        }
    }

    /**
     * 当WebView进行加载时
     */
    private class WebViewClientDemo extends WebViewClient {
        /**
         * Handles every navigation and always returns true, so the WebView never loads a URL on
         * its own. A tel: link shows the dial prompt with the text after the four-character
         * prefix, so tel:123 gives 123. A link whose host differs from the host of the start URL
         * goes to an external ACTION_VIEW activity, and a same-host link loads in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                showTelDialog(url.substring(4, url.length()));
                return true;
            } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WardDetailFragment.this.url).getHost())) {
                try {
                    // If no app can handle the URL, the ActivityNotFoundException is caught and
                    // only printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                // 如果不是，则使用当前的webView加载
                view.loadUrl(url);
                return true;
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every page that finishes, including same-host navigations. The dialog is
            // shown only once, in initData.
            CustomProgress.dismissDia();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward state into the fragment's saved bundle.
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
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one. onResume starts them again.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    /**
     * The positive button is labelled cancel and only dismisses the dialog. The negative button is
     * labelled confirm and goes on to the permission request and the call.
     */
    public void showTelDialog(String tel) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否拨打电话？" + tel)
                .setPositiveButton("取消", (dialog, which) -> {

                })
                .setNegativeButton("确认", (dialog, which) -> {
                    getRx(tel);
                })
                .show();
    }

    private void getRx(String tel) {
        // Asks for CALL_PHONE at run time. onNext receives true only when the permission is
        // granted.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //告诉我们需要给服务电话的动作  激活界面
                            //指定动作 和数据
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            // ACTION_CALL throws SecurityException without CALL_PHONE, so this
                            // check returns quietly instead of starting the call.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                return;
                            }
                            mContext.startActivity(intent);
                        } else {
                            // Tells the user to turn on the permission in the system settings.
                            ToastUtil.show(getActivity(), "请您去系统设置权限管理中开启应用权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before unbind runs, because unbind clears the bound webView field.
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
