/*
 * Shows a web page whose address and title come from the launching Intent, and handles back
 * navigation, tel: links and page titles. When the title is the picture-and-text consultation
 * entry, two background requests fill approve, has_finish_info, id and the approval texts. The
 * auth button acts on these only after statusLoaded is set. Depending on that state it opens the
 * service detail screen or shows a dialog that leads into the certification web page. The
 * lifecycle methods pause, resume and destroy the web view along with the activity.
 */
package com.sybelor.mfmhospital.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 通用webView 界面
 */

public class WebActivity extends BaseActivity {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    /**
     * Read once from the Intent's Constants.URL extra and loaded at setup.
     */
    private String webViewUrl;
    /**
     * Certification status from the service request. The code handles 0 to 3, and only 3 together
     * with has_finish_info 1 opens the service detail screen.
     */
    private int approve;
    private int has_finish_info;
    /**
     * Approval record id from the profile request. It is passed on in the certification URLs.
     */
    private int id;
    /**
     * Filled by the profile request and shown together when approve is 2. Both stay null until
     * that request succeeds.
     */
    private String approveInfo;
    private String approveNote;
    private String titleName;
    /**
     * Set only after a parsed service response. Until then, auth clicks retry the request instead
     * of acting on the default zeros.
     */
    private boolean statusLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewsAndEvents() {

        titleName = getIntent().getStringExtra(Constants.TITLE);
        webViewUrl = getIntent().getStringExtra(Constants.URL);
        // This exact title is the only switch for consultation mode. Any other or missing title
        // hides the auth button and skips both requests.
        if (!TextUtils.isEmpty(titleName)&&titleName.equals("图文咨询")) {
            getNewsNum();
            getUserInfo();
            tvAuth.setVisibility(View.VISIBLE);
            tvAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before loading, approve and has_finish_info still hold 0. The click
                    // therefore re-requests and asks the user to try again.
                    if (!statusLoaded) {
                        getUserInfo();
                        showToast("正在获取认证状态，请稍后重试");
                        return;
                    }
                    // Example: approve 3 with has_finish_info 0 falls to the dialog, which offers
                    // to complete the missing information.
                    if (approve == 3 && has_finish_info == 1) {
                        Intent intent = new Intent(WebActivity.this, ServiceDetailActivity.class);
                        startActivity(intent);
                    } else {
                        showAuthDialog(approve, has_finish_info, id);
                    }
                }
            });
        } else {
            tvAuth.setVisibility(View.GONE);
        }
        // A null or empty title leaves the bar blank until onPageFinished copies in the page's own
        // title.
        title.setText(titleName);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 一起使用js和自适应。
        webSettings.setLoadWithOverviewMode(true);
        //是否可以和js进行交互，
        webSettings.setJavaScriptEnabled(true);
        //是否自适应
        webSettings.setUseWideViewPort(true);
        webview.setWebChromeClient(new WebChromeClient());
        //都加载 Https和Http混合模式的网页。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Applied only on API 21 and above, where this mode exists. The platform constant is
            // passed to the SDK's settings object.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Routes all link loading through WebViewClientDemo, so pages stay in this view and tel:
        // links become a call prompt.
        webview.setWebViewClient(new WebViewClientDemo());
        webview.loadUrl(webViewUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from its parent before destroying it.
        if (webview != null) {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
        }
    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {

        // Steps back through the web history first, and closes the activity only when no earlier
        // page remains. onKeyDown applies the same rule to the hardware back key.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    private class WebViewClientDemo extends WebViewClient {

        // 重写父类方法，让新打开的网页在当前的WebView中显示

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The four-character scheme is stripped, so "tel:123" shows "123" in the call prompt.
            if (url.startsWith("tel:")) {
                showTelDialog(url.substring(4, url.length()));
                return true;
            } else {

                // Every other URL loads in this same view. Returning true tells the view the app
                // has handled it.
                view.loadUrl(url); // 在当前的webView中跳转到新的url
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // After each page finishes, the stored user id is passed to the page's shareUserId
            // function. With no stored id, nothing is injected.
            String userId = AccHelper.getUserId(mContext);
            if (!TextUtils.isEmpty(userId))
                webView.loadUrl("javascript:shareUserId('" + userId + "')");
            // The page title is used only when the Intent supplied none, so a given title is never
            // replaced.
            if (TextUtils.isEmpty(titleName)) {
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    title.setText(webView.getTitle());
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the re_back click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses this view and, through pauseTimers, the timers of all web views in the process.
        // onResume restarts both.
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        webview.resumeTimers();
    }


    /**
     * The number is shown with the confirm label on the negative button and the cancel label on
     * the positive one. Only confirm leads to a call.
     */
    public void showTelDialog(final String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setMessage("是否拨打电话？" + string)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //默认取消
                    }
                }).setNegativeButton("确认", (dialog, which) -> {

                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + string));

                    // Without CALL_PHONE permission, the permission is requested with code 1 and
                    // this tap places no call.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    mContext.startActivity(intent);
                }).show();


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();

            } else {
                finish();

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the doctor's profile by user id with the Auth header. On success only id,
     * approveInfo and approveNote change, and a failure leaves them as they were.
     */
    private void getNewsNum() {

        final HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.get(BaseUrl.MineInfoUrl + AccHelper.getUserId(mContext), params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MineBean mineBean = com.sybelor.mfmhospital.utils.JSON.parseObject(t, MineBean.class);
                if (mineBean != null && mineBean.getData() != null) {
                    id = mineBean.getData().getDoctorApproveId();
                    approveInfo = mineBean.getData().getApproveInfo();
                    approveNote = mineBean.getData().getApproveNote();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });

    }


    /**
     * 医生认证的弹框提示
     */
    private void showAuthDialog(int approve, int has_finish_info, final int id) {
        // Chooses the layout by approve: 1 uses the under-review layout, and every other value
        // uses the general layout that has a title view. Example: approve 2 retitles the dialog
        // for re-certification and shows approveInfo and approveNote on two lines.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取Dialog布局
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = null;
        // titleView is looked up only in the general layout. That layout is used for every approve
        // except 1, so the approve 2 branch can use it.
        TextView atteView, cancelView, txtView, titleView = null;
        if (approve == 1) {
            view = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        } else {
            view = inflater.inflate(R.layout.dialog_atte_doctor, null);
            titleView = (TextView) view.findViewById(R.id.title);
        }
        cancelView = (TextView) view.findViewById(R.id.cancle);
        atteView = (TextView) view.findViewById(R.id.atte_doctor);
        txtView = (TextView) view.findViewById(R.id.txt);
        if (approve == 1) {
            txtView.setText("医生认证审核中，请耐心等待");
            cancelView.setText("知道了");
        } else if (approve == 2) {
            titleView.setText("实名认证重新认证");

            atteView.setText("重新认证");
            txtView.setText(approveInfo+"\n"+approveNote);
        } else if (approve == 3) {
            atteView.setText("立即补充");
            txtView.setText("您的医生认证信息不完整，请补充完整");
        } else if (approve == 0) {
            atteView.setText("立即认证");
            txtView.setText("您未完成医生认证，不能使用此功能");

        }
        // 设置布局
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Outside touches don't close the dialog. Each button dismisses it and logs its own
        // analytics event.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        // Opens the certification page for the current status before dismissing the dialog.
        atteView.setOnClickListener(v -> {
            goAtteActivity(approve, id);
            dialog.dismiss();
            MobclickAgent.onEvent(mContext,"certification_immediately_click");
        });

        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
            MobclickAgent.onEvent(mContext,"authentication_cancel_click");
        });
    }

    /**
     * 按认证状态打开医生认证页面
     */
    private void goAtteActivity(int status, int id) {
        // Builds the URL by status. 0 and 3 both open AtteUrl0 with status=0, 1 opens AtteUrl1
        // with only status=1, and 2 opens AtteUrl1 with the user id and approval id. Example:
        // status 3 with id 7 gives AtteUrl0?doctorid=<user>&status=0&id=7. Any other status passes
        // an empty url.
        Intent intent = new Intent();
        String url = "";
        if (status == 0 || status == 3) {
            url = BaseUrl.AtteUrl0 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=0&id=" + id;
        } else if (status == 1) {
            url = BaseUrl.AtteUrl1 + "?status=1";
        } else if (status == 2) {
            url = BaseUrl.AtteUrl1 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=2&id=" + id;
        }
        intent.setClass(mContext, AtteDoctorActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.task_slide_in_right, R.anim.task_slide_out_left);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {

        HttpParams params = new HttpParams();
        // doctorId is added before the Auth header, which is built from these params.
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.ServiceUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ServiceBean serviceBean = JSON.parseObject(t, ServiceBean.class);
                // statusLoaded is set only with a parsed result, so a failed or empty response
                // keeps the auth button on its retry path.
                if (serviceBean != null && serviceBean.getResult() != null) {
                    approve = serviceBean.getResult().getApprove();
                    has_finish_info = serviceBean.getResult().getHas_finish_info();
                    statusLoaded = true;
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
}
