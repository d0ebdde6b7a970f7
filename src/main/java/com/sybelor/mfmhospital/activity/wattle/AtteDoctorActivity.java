/*
 * Shows a web page whose address comes from the launching intent's "url" extra in a WebView, and
 * lets that page upload photos. A progress dialog is shown before loading and is dismissed when a
 * page finishes. The page can close the screen through a JavaScript bridge named jsObj. When the
 * page asks for a file, ReWebChomeClient calls back here and the pending ValueCallback is stored.
 * A dialog then offers the gallery or the camera, and onActivityResult compresses the chosen image
 * with Luban and hands its file Uri back to the page. Cancelling, denying a permission or failing
 * answers the pending callback with null.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.ImageUtil;
import com.sybelor.mfmhospital.utils.ReWebChomeClient;
import com.sybelor.mfmhospital.utils.SystemUtil;
import com.sybelor.mfmhospital.weight.ChoosePictureDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class AtteDoctorActivity extends BaseActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Pending single-Uri callback from openFileChooserCallBack, set to null once it has been
     * answered.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending Uri-array callback from showFileChooserCallBack. When both are set, onActivityResult
     * delivers to mUploadMsg first.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Path the camera app is told to write to. It is set in openCamera before launching and read
     * back in onActivityResult to compress the photo.
     */
    private String mFilename;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_atte_doctor;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
    }

    public void initData() {

        // The dialog stays up until WebViewClientDemo.onPageFinished dismisses it.
        CustomProgress.show(mContext);
        String url = getIntent().getStringExtra("url");
        //设置webView
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        webSettings.setDomStorageEnabled(true);   // 开启 DOM storage API 功能
        webSettings.setJavaScriptEnabled(true);    //开启JavaScript支持
        webSettings.setPluginState(WebSettings.PluginState.ON);   // 支持插件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //新窗口打开
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setDefaultTextEncodingName("UTF-8");  //支持中文
        webSettings.setLoadWithOverviewMode(true);  //自适应屏幕
        webSettings.setUseWideViewPort(true);

        // setAllowFileAccess above still lets file URLs load, but pages loaded from them cannot
        // read other files or other origins. These setters exist from API 16, hence the version
        // check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // that the strict mode would block.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClientDemo());
        // Page scripts can call the @JavascriptInterface methods of JavaScriptInterface as
        // jsObj.isFinish(...) and so on.
        webView.addJavascriptInterface(new JavaScriptInterface(), "jsObj"); //定义一个名为jsObj的监听类
        // The chrome client receives file-input requests and forwards them to
        // openFileChooserCallBack or showFileChooserCallBack below.
        webView.setWebChromeClient(new ReWebChomeClient(this));        //将自定义的WebChomeClient传入WebView中
        // Creates the directory returned by ImageUtil.getDirPath if it does not exist yet.
        fixDirPath();
        webView.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, and the activity closes only when there is no page
        // to go back to. Returning true consumes the key so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键时的操作
            if (webView.canGoBack()) {        //后退
                webView.goBack();
            } else {
                finish();
            }
            return true;   //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // acceptType is ignored here, because the dialog only offers images.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsg5Plus = uploadMsg;
        showOptions();
    }

    public void showOptions() {
        // The dialog has three outcomes: the gallery, the camera, or cancel. Cancel answers the
        // pending callback with null.
        new ChoosePictureDialog(this, new ChoosePictureDialog.Listener() {
            @Override
            public void choosePic() {
                openSDCard();
            }

            @Override
            public void chooseCamera() {
                openCamera();
            }

            @Override
            public void cancle() {
                clearPic();
            }
        }).show();
    }

    /**
     * Answers any pending callback with null, which tells the page that no file was chosen, and
     * then drops it. Calling it when both fields are already null does nothing.
     */
    private void clearPic() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }

        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearPic();
        }
    }

    /**
     * Methods called from JavaScript run on a WebView background thread, not the UI thread. Only
     * isFinish has an effect, and all four ignore their string argument.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void isFinish(String a) {  //暴露给JavaScript的函数
                finish();
        }

        @JavascriptInterface
        public void shareDatas(String a) {  //暴露给JavaScript的函数

        }

        @JavascriptInterface
        public void needToLogin(String a) {  //暴露给JavaScript的函数

        }

        @JavascriptInterface
        public void login(String a) {  //暴露给JavaScript的函数
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView field webView from the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as the user backing out of the camera or gallery, answers the
        // pending callbacks with null and delivers nothing.
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_IMAGE_CAPTURE) {

            try {
                // With nothing pending there is no page request to answer, so the result is
                // dropped.
                if (mUploadMsg == null && mUploadMsg5Plus == null) {
                    return;
                }

                String imagePath = null;

                if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                    // Gallery: the content Uri is turned into a file path by the MineInfoActivity
                    // helper, and that file is compressed.
                    Uri selectImage = data.getData();
                    String filemanagerstring = MineInfoActivity.getFilePathFromContentUri(selectImage, this);
                    imagePath = zipPic(filemanagerstring);
                } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
                    // Camera: the photo was written to mFilename by the camera app, so that file
                    // is compressed.
                    imagePath = zipPic(mFilename);
                }

                // An empty path or a missing file delivers nothing here, and clearPic below then
                // answers null.
                if (!TextUtils.isEmpty(imagePath)) {
                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        Uri imageUri = Uri.fromFile(imageFile);
                        // The single-Uri callback takes precedence. The array callback gets a
                        // one-element array.
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(imageUri);
                            mUploadMsg = null;
                        } else {
                            mUploadMsg5Plus.onReceiveValue(new Uri[]{imageUri});
                            mUploadMsg5Plus = null;
                        }
                    }
                }
                // After a successful delivery both fields are already null, so this does nothing.
                // Otherwise it answers whatever is still pending with null.
                clearPic();

            } catch (Exception e) {
                e.printStackTrace();
                clearPic();
            }
        }
    }

    private void fixDirPath() {
        String path = ImageUtil.getDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private class WebViewClientDemo extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for each finished page, so later navigations also try to dismiss the dialog.
            CustomProgress.dismissDia();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens inside this WebView instead of an external browser. Returning true
            // tells WebView that the app has handled the URL.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时不继续加载
            handler.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward history in the bundle.
        webView.saveState(outState);
    }

    @Override
    public void onStop() {

        super.onStop();
        // Stops any page load in progress when the screen is no longer visible.
        webView.stopLoading();
    }

    @Override
    public void onPause() {

        super.onPause();
        webView.pauseTimers();  //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
        webView.onPause();  //暂停当前 WebView 实例
    }

    @Override
    public void onResume() {

        super.onResume();
        webView.resumeTimers();  //恢复 pauseTimers状态
        webView.onResume();      //恢复当前 WebView 实例
    }

    /**
     * 打开摄像机
     */
    private void openCamera() {

        // The permission result arrives in onNext, and the other Observer methods do nothing.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            // The file name is the current time to the second plus .jpg, inside
                            // AppDir.CAMERA's path.
                            mFilename = AppDir.CAMERA.path() + DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            // The camera app writes the full-size photo to this file. It gets a
                            // FileProvider content Uri because a raw file Uri cannot be shared
                            // with another app from API 24 on. The authority must match a provider
                            // declared as the package name plus ".provider".
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".provider", new File(mFilename)));

                            startActivityForResult(camera, REQUEST_CODE_IMAGE_CAPTURE);
                        } else {
                            // On denial the page is answered with null so its file input is not
                            // left waiting.
                            showToast("你没有授权相机权限");
                            clearPic();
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

    private void openSDCard() {

        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            Intent pick;
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                                pick = new Intent(Intent.ACTION_GET_CONTENT);
                                pick.setType("image/*");
                            } else {
                                pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(pick, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            showToast("你没有授权相册权限");
                            clearPic();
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

    /**
     * Compresses one image with Luban into the cache directory and returns the resulting path.
     * Files under 100 KB (ignoreBy) are left uncompressed. The filter keeps empty paths and .gif
     * files out of compression. setFocusAlpha(false) lets the output drop transparency.
     */
    private String zipPic(String path) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(path);
        try {
            List<File> files = Luban.with(mContext)
                    .load(filePaths)
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(SystemUtil.getCachePath(mContext))
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .get();
            // Only one path was loaded, so the first result belongs to it.
            return files.get(0).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // If Luban fails, the uncompressed original path is returned instead.
            return path;
        }
    }

}
