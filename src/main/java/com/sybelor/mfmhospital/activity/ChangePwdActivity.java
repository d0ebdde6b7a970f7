/*
 * Changes the logged-in user's password by SMS verification. Opening the screen requests a code
 * straight away and shows the stored mobile number with its middle digits masked. The code
 * response carries a y_code, and the change request must send it back together with the typed code
 * and the new password; both requests carry an is_legal cookie header. On success the user's push
 * alias is removed, the account is logged out and LoginActivity is opened.
 */
package com.sybelor.mfmhospital.activity;

import android.content.Intent;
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
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.config.AppManager;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.ChangePwPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CommonUtils;
import com.sybelor.mfmhospital.utils.CountDownTimerUtils;
import com.sybelor.mfmhospital.view.ChangePwdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class ChangePwdActivity extends BaseActivity implements ChangePwdView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.sms_tip)
    TextView smsTip;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.new_pwd)
    EditText etPwd;
    @BindView(R.id.showPwd)
    ImageView showPwd;
    @BindView(R.id.change_psw)
    TextView changePsw;
    private ChangePwPresenter mPresenter;
    /**
     * Set only by a status-1 code response, and sent as-is in changePwd; if no code response has
     * succeeded yet it is still null.
     */
    private String y_code;
    private boolean isShowPsw = false;

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new ChangePwPresenter();
        mPresenter.attachView(this);
        String phoneNum = AccHelper.getMobile(mContext);
        // The pattern masks the four digits after the first three, e.g. 12345678901 becomes
        // 123****8901; a number with no 3-4-4 digit run is shown unchanged.
        smsTip.setText("已发送验证码到您手机号" + phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        getSmsCode();
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers need the SMS code and the new password to be non-empty before the
                // button becomes active and clickable.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void getSmsCode() {
        HttpParams params = new HttpParams();
        // The same is_legal cookie header, read from AccHelper, is attached to both the code
        // request and the change request.
        params.putHeaders("Cookie", "is_legal=" + AccHelper.getIs_legal(mContext));
        mPresenter.getPwdCode(BaseUrl.ChangePwdSmsUrl, params);
    }

    private void changePwd() {
        HttpParams params = new HttpParams();
        params.put("verify_code", etSmsCode.getText().toString());
        params.put("y_code", y_code);
        params.put("password", etPwd.getText().toString());
        params.putHeaders("Cookie", "is_legal=" + AccHelper.getIs_legal(mContext));
        mPresenter.changePwd(BaseUrl.ChangePwdUrl, params);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd;
    }


    @Override
    public void loadDataFailed(String error) {
        showToast(error);
    }

    /**
     * On status 1 the returned y_code replaces the stored one and tvCode counts down with "重新获取"
     * as its text when done. Any other status shows nothing and keeps the earlier y_code.
     */
    @Override
    public void getPwdCode(CommonBean bean) {
        if (bean.getStatus() == 1) {
            y_code = bean.getY_code();
            CountDownTimerUtils timerUtils = new CountDownTimerUtils(tvCode, 60000L, 1000L);
            timerUtils.setData("重新获取", R.color.green, R.drawable.corner_sms_code_hui);
            timerUtils.start();
        }
    }

    @Override
    public void changePwdSucess(CommonBean bean) {
        if (bean.getStatus() == 1) {
            showToast("修改成功");
            //结束之前Activity
            AppManager.getInstance().finishAll(SettingActivity.class);
            // The alias is built from AccHelper.getUserId before AccHelper.outLogin runs, so it
            // uses the id read while the user is still logged in.
            setTagAndAlias();
            AccHelper.outLogin(mContext);
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            showToast(bean.getMessage());
        }

    }

    @OnClick({R.id.change_psw, R.id.re_back, R.id.showPwd, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_psw:
                MobclickAgent.onEvent(mContext,"change_password_confirm_click");
                // Only the password is checked locally, with CommonUtils.isPsw; the SMS code is
                // sent as typed and left to the server. The toast states the rule: 8 to 16
                // characters with upper case, lower case and digits and no special characters.
                if (!TextUtils.isEmpty(etPwd.getText().toString()) && CommonUtils.isPsw(etPwd.getText().toString())) {
                    changePwd();
                } else {
                    showToast("8-16位必须包含大写字母，小写字母和数字，不能包括特殊字符");
                }
                break;
            case R.id.re_back:
                finish();
                break;
            case R.id.showPwd:
                if (isShowPsw) {
                    showPwd.setImageResource(R.mipmap.psw_hide);
                    //隐藏密码
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPsw = false;
                } else {
                    showPwd.setImageResource(R.mipmap.psw_show);
                    //显示密码
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPsw = true;
                }
                break;
            case R.id.tv_code:
                // Tapping tv_code sends a new code request, which replaces y_code again if it
                // succeeds.
                getSmsCode();
                break;
        }
    }

    /**
     * Unlike the bind screen, this style switch also toggles clickability, so the confirm button
     * does not respond while either field is empty.
     */
    private void setCanNotLogin() {
        changePsw.setClickable(false);
        changePsw.setTextColor(getResources().getColor(R.color.green));
        changePsw.setBackgroundResource(R.drawable.corner_login_white);
    }

    private void setCanLogin() {
        changePsw.setTextColor(getResources().getColor(R.color.white));
        changePsw.setBackgroundResource(R.drawable.corner_login_green);
        changePsw.setClickable(true);
    }

    private void setTagAndAlias(){
        // Removes the "doc_" plus user-id alias of type "userId" that the login flow registers;
        // the callback result is ignored.
        PushAgent.getInstance(mContext).deleteAlias( "doc_" + AccHelper.getUserId(mContext), "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }
}
