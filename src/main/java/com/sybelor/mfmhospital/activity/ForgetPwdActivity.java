/*
 * Lets a user reset their password with a phone number and an SMS code. Four text watchers make
 * the submit button clickable only while the phone, code and both password fields all hold text.
 * The get-code button checks the phone number, disables itself and asks LoginPresenter for a code.
 * LoginPresenter answers through the LoginView callbacks: getSmsCode stores the returned code in
 * mCode and starts a countdown, and loadDataFailed re-enables the button. Submitting runs
 * checkDataAndLogin, which validates in a fixed order and then posts the phone, both passwords,
 * the typed code and mCode. modifyPsw then closes the screen when the status is 1.
 */
package com.sybelor.mfmhospital.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.UserBean;
import com.sybelor.mfmhospital.bean.WXAccessTokenBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.LoginPresenter;
import com.sybelor.mfmhospital.utils.CommonUtils;
import com.sybelor.mfmhospital.utils.CountDownTimerUtils;
import com.sybelor.mfmhospital.view.LoginView;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdActivity extends BaseActivity implements LoginView {
    @BindView(R.id.re_back)
    ImageView mReBack;
    @BindView(R.id.et_phone_num)
    EditText mPhoneNum;
    @BindView(R.id.et_sms_code)
    EditText mSmsCode;
    @BindView(R.id.get_sms_code)
    TextView mGetCode;
    @BindView(R.id.tv_login)
    TextView mLogin;
    /**
     * Created and attached in initViewsAndEvents; every request and callback on this screen goes
     * through it.
     */
    LoginPresenter mPresenter;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_psw_again)
    EditText mEtPswAgain;
    @BindView(R.id.showPwd)
    ImageView showPwd;
    @BindView(R.id.showPwd_again)
    ImageView showPwdAgain;
    /**
     * Each password field has its own visibility flag, so toggling one never changes the other.
     */
    private boolean isShowPsw = false;
    private boolean isShowPswAgain = false;
    /**
     * Code taken from the last SMS response with status 1, and sent back as y_code. It is null
     * until such a response arrives and is reset to "" when a response has another status.
     */
    private String mCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        // Attached here, before any watcher or click can reach the presenter, so that its
        // callbacks land on this activity.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The four watchers share one rule: the button is clickable only when none of the
                // four fields is empty. Each watcher reads its own new text from s and the other
                // three from their views. TextUtils.isEmpty only tests for length 0, so a field
                // holding only spaces counts as filled. Until the first edit, the button keeps the
                // state the layout gives it.
                if (TextUtils.isEmpty(s.toString()) ||
                        TextUtils.isEmpty(mSmsCode.getText().toString()) ||
                        TextUtils.isEmpty(mEtPsw.getText().toString()) ||
                        TextUtils.isEmpty(mEtPswAgain.getText().toString())) {
                    setCanNotLogin();
                } else {
                    setCanLogin();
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
                if (TextUtils.isEmpty(s.toString()) ||
                        TextUtils.isEmpty(mPhoneNum.getText().toString()) ||
                        TextUtils.isEmpty(mSmsCode.getText().toString()) ||
                        TextUtils.isEmpty(mEtPswAgain.getText().toString())) {
                    setCanNotLogin();
                } else {
                    setCanLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString()) ||
                        TextUtils.isEmpty(mPhoneNum.getText().toString()) ||
                        TextUtils.isEmpty(mSmsCode.getText().toString()) ||
                        TextUtils.isEmpty(mEtPsw.getText().toString())) {
                    setCanNotLogin();
                } else {
                    setCanLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString()) ||
                        TextUtils.isEmpty(mPhoneNum.getText().toString()) ||
                        TextUtils.isEmpty(mEtPsw.getText().toString()) ||
                        TextUtils.isEmpty(mEtPswAgain.getText().toString())) {
                    setCanNotLogin();
                } else {
                    setCanLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loginSucess(UserBean data) {

    }

    @Override
    public void loadDataFailed(String message) {
        // getIdentifyCode disables this button before sending. Re-enabling it on failure lets the
        // user ask for a code again.
        mGetCode.setEnabled(true);
        showToast(message);
    }

    @Override
    public void getSmsCode(CommonBean data) {
        // Status 1 means the code was sent. The 60000 ms span with a 1000 ms step gives about
        // sixty one-second ticks on mGetCode. setData hands the timer a label, a color and a
        // drawable.
        if (data.getStatus() == 1) {
            mCode = data.getCode();
            CountDownTimerUtils timerUtils = new CountDownTimerUtils(mGetCode, 60000, 1000);
            timerUtils.setData("获取验证码", R.color.green, R.drawable.corner_sms_code_hui);
            timerUtils.start();
        } else {
            // Clears any earlier code so that a later submit does not send a stale y_code.
            mCode = "";
            showToast(data.getMessage());
        }
    }


    @Override
    public void modifyPsw(CommonBean data) {
        // On status 1 the activity finishes and the user returns to the previous screen. Any other
        // status only shows the server's message, so the form stays filled.
        if (data.getStatus() == 1) {
            showToast("修改成功");
            finish();
        } else {
            showToast(data.getMessage());
        }
    }


    @Override
    public void wxSuccess(WXAccessTokenBean data) {

    }

    @OnClick({R.id.get_sms_code, R.id.tv_login, R.id.showPwd, R.id.showPwd_again, R.id.re_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_sms_code:
                String phone = mPhoneNum.getText().toString();
                // The empty check comes before the format check, so an empty field gets its own
                // message rather than a format error.
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtils.isMobileNO(phone)) {
                        getIdentifyCode(phone);
                    } else {
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.tv_login:
                //修改密码
                checkDataAndLogin();
                // Logged on every click of the submit button, including clicks that fail
                // validation, because it runs after checkDataAndLogin returns either way.
                MobclickAgent.onEvent(mContext, "getpass_confirm_click");
                break;
            case R.id.showPwd:
                // PasswordTransformationMethod masks the text, while
                // HideReturnsTransformationMethod shows it as typed. The icon swaps to match, and
                // the flag records the new state.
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
            case R.id.showPwd_again:
                if (isShowPswAgain) {
                    showPwdAgain.setImageResource(R.mipmap.psw_hide);
                    mEtPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPswAgain = false;
                } else {
                    showPwdAgain.setImageResource(R.mipmap.psw_show);
                    mEtPswAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPswAgain = true;
                }
                break;
            case R.id.re_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in this order: both passwords through CommonUtils.isPsw, then the phone format,
     * then whether the two passwords match, then the code length. The first check that fails shows
     * its toast and returns without a request. For example, a code of "12345" passes nothing on,
     * because its length is 5.
     */
    private void checkDataAndLogin() {
        String phone = mPhoneNum.getText().toString();
        String psw = mEtPsw.getText().toString();
        String pswAgain = mEtPswAgain.getText().toString();
        String code = mSmsCode.getText().toString();
        if (!CommonUtils.isPsw(psw) || !CommonUtils.isPsw(pswAgain)) {
            showToast("密码应为8-20位,必须包含大写字母，小写字母和数字，不能包括特殊字符");
            return;
        } else {
            if (!CommonUtils.isMobileNO(phone)) {
                showToast("手机号格式不正确");
                return;
            } else {
                if (!psw.equals(pswAgain)) {
                    showToast("两次密码不一致");
                    return;
                } else {
                    // Only the character count is checked, so any six characters reach the server.
                    if (code.length() != 6) {
                        showToast("验证码应为6位");
                        return;
                    } else {
                        changePsw(phone, psw, pswAgain, code);
                    }
                }
            }
        }
    }

    /**
     * The first password goes under "pwd" and the confirmation under "password". The typed code
     * goes under "code" and the stored mCode under "y_code".
     */
    private void changePsw(String phone, String psw, String pswAgain, String code) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("pwd", psw);
        params.put("password", pswAgain);
        params.put("code", code);
        params.put("y_code", mCode);
        mPresenter.getForgetPwd(BaseUrl.ForgetPwdUrl, params);
    }

    private void getIdentifyCode(String number) {
        // Disabled until loadDataFailed re-enables it, which keeps repeat taps from sending
        // duplicate requests while one is pending.
        mGetCode.setEnabled(false);
        HttpParams params = new HttpParams();
        params.put("phone", number);
        // The value "forget" is always sent under the key "update". mGetCode is also passed to the
        // presenter along with the request.
        params.put("update", "forget");
        //发送短信
        mPresenter.getSmsCode(BaseUrl.SmsCodeUrl, params, mGetCode);


    }

    private void setCanNotLogin() {
        // Only the clickable flag and the styling change; the view's enabled state is left alone.
        // The binding's click listener is attached in onCreate, before any watcher runs, so later
        // setClickable calls are not overridden by it.
        mLogin.setClickable(false);
        mLogin.setTextColor(getResources().getColor(R.color.green));
        mLogin.setBackgroundResource(R.drawable.corner_login_white);
    }

    private void setCanLogin() {
        mLogin.setTextColor(getResources().getColor(R.color.white));
        mLogin.setBackgroundResource(R.drawable.corner_login_green);
        mLogin.setClickable(true);
    }
}
