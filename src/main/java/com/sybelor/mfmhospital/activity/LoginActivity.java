/*
 * Runs the login screen, where the user logs in either with a phone number and password or through
 * WeChat authorization. Both routes post to the same login URL through LoginPresenter, and the
 * result comes back through the LoginView callbacks loginSucess and loadDataFailed. A successful
 * result stores the account, registers a push alias and opens MainActivity, while a -100 status
 * opens BindPhoneActivity instead. The WeChat route is asynchronous: tvWXLogin only sends the
 * authorization request, and the code comes back later as an EventBus event, so the activity stays
 * registered on the bus from onCreate to onDestroy. Both routes refuse to start until the
 * agreement checkbox is ticked.
 */
package com.sybelor.mfmhospital.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.AppContext;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.UserBean;
import com.sybelor.mfmhospital.bean.WXAccessTokenBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.common.Control;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.utils.PushUtil;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.LoginPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CommonUtils;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.view.LoginView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.login_by_sms)
    TextView mTvLoginBySms;
    @BindView(R.id.forget_psw)
    TextView mTvForgetPsw;
    @BindView(R.id.tv_login)
    TextView mLogin;
    @BindView(R.id.showPwd)
    ImageView showPwd;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tvRuleRegister)
    TextView tvRuleRegister;
    @BindView(R.id.tvYsRegister)
    TextView tvYsRegister;

    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    /**
     * Time in ms of the last back press that showed the exit hint; because it starts at 0, the
     * current time minus 0 always exceeds 2000 ms, so the first press always shows the hint.
     */
    private long DOUBLE_CLICK_TIME = 0;
    LoginPresenter mPresenter;
    /**
     * Whether the password is currently shown as plain text; it starts false (masked) and is
     * flipped only by the showPwd branch of onClick.
     */
    private boolean isShowPsw = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is created and given this view before any click can reach login or
        // getAccessToken, both of which call mPresenter.login.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        mLogin.setOnClickListener(this);
        mTvLoginBySms.setOnClickListener(this);
        mTvForgetPsw.setOnClickListener(this);
        showPwd.setOnClickListener(this);
        //是否可以点击登陆
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the new phone text together with the current password, and restyles the
                // button as ready only when both are non-empty. Restyling does not disable the
                // button, so checkLoginData repeats the empty checks itself.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mEtPsw.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone watcher with the two fields swapped, so editing either field
                // re-evaluates both.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvRuleRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra(Constants.TITLE, "用户协议");
                intent.putExtra(Constants.URL, "http://ios.vendor.example/AppServer/pages/page/about/agreement.html");
                mContext.startActivity(intent);
            }
        });
        tvYsRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra(Constants.TITLE, "隐私政策");
                intent.putExtra(Constants.URL, "https://weblink.vendor.example/privacyDoc.html");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 不可点登陆
     */
    private void setCanNotLogin() {
        // Only the look changes (green text on the white drawable); the click listener stays
        // attached, so the button still responds.
        mLogin.setTextColor(getResources().getColor(R.color.green));
        mLogin.setBackgroundResource(R.drawable.corner_login_white);
    }

    /**
     * 可以点击登陆
     */
    private void setCanLogin() {
        // White text on the green drawable, the inverse of setCanNotLogin.
        mLogin.setTextColor(getResources().getColor(R.color.white));
        mLogin.setBackgroundResource(R.drawable.corner_login_green);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showPwd:
                // Toggles between masked and plain display. For example, starting with isShowPsw
                // false, one tap shows the psw_show icon with plain text and sets the flag to
                // true; the next tap restores the mask.
                if (isShowPsw) {
                    showPwd.setImageResource(R.mipmap.psw_hide);
                    mEtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPsw = false;
                } else {
                    showPwd.setImageResource(R.mipmap.psw_show);
                    mEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPsw = true;
                }
                break;
            case R.id.tv_login:
                checkLoginData();
                // The analytics event is sent after checkLoginData returns, so it is counted even
                // when validation stops the login.
                MobclickAgent.onEvent(mContext, "login_click");
                break;
            case R.id.login_by_sms:
                startActivity(new Intent(mContext, SmsActivity.class));
                MobclickAgent.onEvent(mContext, "login_shortmsg_click");
                break;
            case R.id.forget_psw:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 检查登陆数据
     */
    private void checkLoginData() {

        // Checks run in a fixed order: agreement checkbox, then non-empty account, then non-empty
        // password, then password strength. The first failure shows its message and no request is
        // sent.
        if (!checkbox.isChecked()) {
            showToast("请先勾选协议呀，否则不能登录哦");
            return;
        }


        String phone = mEtPhoneNum.getText().toString();
        String psw = mEtPsw.getText().toString();

        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(psw)) {
                if (CommonUtils.isPsw(psw)) {
                    //登陆网络
                    login(phone, psw);
                } else {
                    //提示不合法密码
                    if (Control.isRelease) {
                        // In release builds, a password that fails CommonUtils.isPsw blocks the
                        // login and offers the reset screen; in other builds the same password is
                        // sent anyway.
                        showNormalDialog();
                    } else {
                        login(phone, psw);
                    }

                }
            } else {
                showToast("密码不能为空");
            }
        } else {
            showToast("登录账号不能为空");
        }

    }

    private void showNormalDialog() {

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(LoginActivity.this);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("您的密码过于简单（应包含大小写字母和数字），请去修改");
        normalDialog.setPositiveButton("去修改",
                (DialogInterface dialog, int which) -> {
                    // The positive button opens ForgetPwdActivity, the same screen as the
                    // forget_psw link, and the login page stays open underneath.
                    Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                (DialogInterface dialog, int which) -> dialog.dismiss());
        normalDialog.show();

    }

    /**
     * 登陆网络
     */
    private void login(String phone, String psw) {
        // Builds the password-login form with login_type 1 and with status and dosubmit set to 1.
        // The response arrives later through loginSucess or loadDataFailed, not as a return value.
        HttpParams httpParams = new HttpParams();
        httpParams.put("username", phone);
        httpParams.put("password", psw);
        httpParams.put("login_type", 1);
        httpParams.put("status", 1);
        httpParams.put("dosubmit", 1);
        mPresenter.login(BaseUrl.LoginUrl, httpParams);
    }

    @Override
    public void loadDataFailed(String msg) {
        // Failure text from the presenter is shown unchanged in a short toast.
        showToast(msg);
    }

    /**
     * 登陆成功返回
     */
    @Override
    public void loginSucess(UserBean bean) {
        // Full success needs a non-null bean, status 1 and non-null data. A status-1 response with
        // null data falls to the last branch and only shows its message, and a null bean is
        // ignored.
        if (bean != null && bean.getStatus() == 1&&bean.getData()!=null) {
            UserBean.DataBean userBean = bean.getData();
            // Stores the account fields through AccHelper before isLogin is checked, so the push
            // alias below uses the user id just saved.
            AccHelper.saveUser(mContext, userBean.getUserid(), userBean.getUsername(),
                    userBean.getMobile(), userBean.getPassword(), userBean.getHospitalid(),
                    userBean.getHospitalname(), userBean.getDepartments(), userBean.getIs_legal(),userBean.getTransfer_in());

            if (AccHelper.isLogin(mContext)) {
                PushUtil.getInstance();
                PushAgent mPushAgent = PushAgent.getInstance(mContext);
                // The alias is the stored user id prefixed with doc_, registered under the type
                // userId; the callback result is ignored.
                mPushAgent.addAlias("doc_" + AccHelper.getUserId(mContext), "userId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                    }
                });
            }

            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            startActivity(intent);
            // finish removes the login page, so going back from MainActivity does not return here.
            finish();
        } else if (bean != null && bean.getStatus() == -100&&bean.getData()!=null) {
            // Status -100 with data passes the whole data object as a JSON string under the bind
            // extra; unlike the success branch, this activity is not finished.
            Intent intent2BindPhone = new Intent(this, BindPhoneActivity.class);
            intent2BindPhone.putExtra("bind", new Gson().toJson(bean.getData()));
            startActivity(intent2BindPhone);
        } else if (bean != null) {
            showToastLong(bean.getMess());
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back presses more than 2000 ms apart only show the hint and restart the timer.
                // For example, presses at 10000 ms and 11500 ms exit the app, while presses at
                // 10000 ms and 12500 ms only show the hint again.
                if ((System.currentTimeMillis() - DOUBLE_CLICK_TIME) > 2 * 1000) {
                    showToast(getString(R.string.exit_app));
                    DOUBLE_CLICK_TIME = System.currentTimeMillis();
                } else {
                    // 单击两下，关闭程序
                    AppContext.getInstance().exitApp();
                }
                // Back is always consumed, so the default back behaviour never runs; other keys go
                // to the superclass.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and the key is treated as handled.
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches tvWXLogin to iv_wx_login. EventBus registration
        // is what lets onEventMainThread receive the authorization code and the close request.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.iv_wx_login)
    public void tvWXLogin() {

        if (!checkbox.isChecked()) {
            showToast("请先勾选协议呀，否则不能登录哦");
            return;
        }

        // The same app id string is used both to create the API object and to register the app
        // with it.
        String alipay_qrcode_url = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, alipay_qrcode_url, false);
        api.registerApp(alipay_qrcode_url);
        boolean wxAppInstalled = api.isWXAppInstalled();
        // Without WeChat installed, the request is not sent and a toast asks the user to install
        // it.
        if (!wxAppInstalled) {
            ToastUtil.show(mContext, "请安装微信应用");
            return;
        }

        // sendReq only starts authorization with scope snsapi_userinfo and a fixed state string;
        // the resulting code arrives later as event 101.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wtx_wx_login";
        api.sendReq(req);
    }

    @Subscribe
    public void onEventMainThread(EventCenter e) {
        if (e != null) {
            // 101: 微信授权码返回；1112: 关闭登录页
            if (e.getEventCode() == 101) {
                String datas = e.getData().toString();
                // An empty code string shows a failure toast instead of posting a login.
                if (!TextUtils.isEmpty(datas)) {
                    getAccessToken(datas, this);
                } else {
                    ToastUtil.show(this, "微信登录失败");
                }
            } else if (e.getEventCode() == 1112) {
                finish();
            }

        }
    }

    /**
     * Sends the WeChat code to the same login URL with login_type 3; a reply then goes through
     * loginSucess or loadDataFailed just like a password login.
     */
    private void getAccessToken(String code, LoginActivity loginActivity) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("login_type", 3);
        httpParams.put("dosubmit", 1);
        httpParams.put("wx_code", code);
        mPresenter.login(BaseUrl.LoginUrl, httpParams);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity or delivers events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Required by LoginView and left empty; the WeChat code goes through the normal login call
     * instead.
     */
    @Override
    public void wxSuccess(WXAccessTokenBean bean) {

    }

    @Override
    public void getSmsCode(CommonBean bean) {

    }

    @Override
    public void modifyPsw(CommonBean bean) {

    }


}
