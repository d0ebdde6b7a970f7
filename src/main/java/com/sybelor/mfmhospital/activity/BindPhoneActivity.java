/*
 * Lets the user bind a phone number while logging in, by sending account, password, phone and SMS
 * code together as one login request. An optional "bind" intent extra, parsed as JSON into a
 * UserBean.DataBean, supplies third-party identity fields and switches the request from login_type
 * 2 to 3. Four text watchers restyle the login button as the fields fill. The SMS button asks
 * LoginPresenter for a code, and LoginPresenter reports back through the LoginView callbacks
 * getSmsCode, loginSucess and loadDataFailed. A successful login stores the user, registers a push
 * alias, posts an EventBus event and opens MainActivity.
 */
package com.sybelor.mfmhospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.utils.PushUtil;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.LoginPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CommonUtils;
import com.sybelor.mfmhospital.utils.CountDownTimerUtils;
import com.sybelor.mfmhospital.view.LoginView;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements LoginView {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.showPwd)
    ImageView showPwd;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Holds the password field's visibility state; the showPwd click listener flips it together
     * with the icon and the transformation method.
     */
    private boolean isShowPsw = false;
    LoginPresenter mPresenter;
    private UserBean.DataBean bean;
    /**
     * Filled only when the "bind" extra parses to a non-null bean, and sent only when login_type
     * is 3.
     */
    private String open_id, unionid, sign, date_time;
    private int login_type;


    @Override
    protected void initViewsAndEvents() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        // Gson returns null for a null JSON string, so a missing "bind" extra leaves bean null and
        // selects login_type 2 with all four identity fields null.
        bean = new Gson().fromJson(getIntent().getStringExtra("bind"),UserBean.DataBean.class);
        if(bean!=null){
            open_id=bean.getOpen_id();
            unionid = bean.getUnionid();
            sign = bean.getSign();
            date_time = bean.getDate_time();
            login_type = 3;
        }else{
            login_type = 2;
        }
        initEdit();
        getSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhoneNum.getText().toString();
                // Empty input and a bad format each only show a toast; the button is disabled only
                // once the number passes CommonUtils.isMobileNO, just before the request goes out.
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtils.isMobileNO(phone)) {
                        getSmsCode.setEnabled(false);
                        getIdentifyCode(phone);
                    } else {
                        showToast("手机号格式不正确");
                    }

                } else {
                    showToast("手机号不能为空");
                }

            }
        });
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isShowPsw false, the first click shows plain text with the psw_show icon;
                // the next click masks the text again and restores psw_hide.
                if (isShowPsw) {
                    showPwd.setImageResource(R.mipmap.psw_hide);
                    //隐藏密码
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPsw = false;
                } else {
                    showPwd.setImageResource(R.mipmap.psw_show);
                    //显示密码
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPsw = true;
                }
            }
        });
    }

    /**
     * Registers one watcher per field; each watcher combines its own new text with the current
     * text of the other three. The button gets the active style only when all four are non-empty,
     * so clearing any one field, e.g. deleting the last SMS digit, switches it straight back.
     */
    private void initEdit() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etAccount.getText().toString())
                        && !TextUtils.isEmpty(etPsw.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etPhoneNum.getText().toString())
                        && !TextUtils.isEmpty(etPsw.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etPhoneNum.getText().toString())
                        && !TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    setCanLogin();
                } else {
                    setCanNotLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(etPhoneNum.getText().toString())
                        && !TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(etPsw.getText().toString())) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_login click handler against this activity after
        // the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void loadDataFailed(String error) {
        showToast(error);
    }


    @Override
    public void loginSucess(UserBean bean) {
        // The login counts as successful only when status is 1 and data is present; only then is
        // the user saved and the screen left.
        if(bean!=null && bean.getStatus()==1 && bean.getData()!=null){
            UserBean.DataBean dataBean = bean.getData();
            AccHelper.saveUser(mContext, dataBean.getUserid(), dataBean.getUsername(), dataBean.getMobile(),dataBean.getPassword(), dataBean.getHospitalid(), dataBean.getHospitalname(), dataBean.getDepartments(),dataBean.getIs_legal(),dataBean.getTransfer_in());
            // The alias is "doc_" followed by the saved user id, e.g. user id 42 gives "doc_42",
            // registered under the "userId" alias type; the callback ignores the result.
            if (AccHelper.isLogin(mContext)) {
                PushUtil.getInstance();
                //注册别名
                PushAgent.getInstance(mContext).addAlias("doc_" + AccHelper.getUserId(mContext), "userId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean success, String s) {

                    }
                });
            }
            EventBus.getDefault().post(new EventCenter<>(1112));
            Intent intent = new Intent();
            intent.setClass(mContext, MainActivity.class);
            startActivity(intent);
            // Finishing this screen after starting MainActivity means Back does not return to the
            // bind form.
            finish();
        }else if(bean!=null){
            showToastLong(bean.getMess());
        }

    }

    @Override
    public void modifyPsw(CommonBean bean) {

    }

    @Override
    public void wxSuccess(WXAccessTokenBean bean) {

    }

    @Override
    public void getSmsCode(CommonBean bean) {
        // Only status 1 starts the countdown on the SMS button, with "获取验证码" as its text once the
        // countdown is done; any other status shows the server message instead.
        if (bean.getStatus() == 1) {
            CountDownTimerUtils timerUtils = new CountDownTimerUtils(getSmsCode, 60000L, 1000L);
            timerUtils.setData("获取验证码", R.color.green, R.drawable.corner_sms_code_hui);
            timerUtils.start();
        } else {
            showToast(bean.getMessage());
        }
    }

    @OnClick({R.id.tv_login})
    public void onViewClicked() {
        // Fields are checked in the order account, password, phone, SMS code, and the first empty
        // one (after trimming) shows its own hint as the toast. Trimmed values are what get sent.
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            showToast(etAccount.getHint().toString());
        } else if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
            showToast(etPsw.getHint().toString());
        } else if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            showToast(etPhoneNum.getHint().toString());
        } else if (TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
            showToast(etSmsCode.getHint().toString());
        } else {
            login(etAccount.getText().toString().trim(), etPsw.getText().toString().trim(), etPhoneNum.getText().toString().trim(), etSmsCode.getText().toString().trim(),open_id,unionid,sign,date_time,login_type);
        }
    }

    /**
     * These two methods change only the text colour and background; neither one disables the
     * button, so each tap still goes through onViewClicked's empty-field checks.
     */
    private void setCanNotLogin() {
        tvLogin.setTextColor(getResources().getColor(R.color.green));
        tvLogin.setBackgroundResource(R.drawable.corner_login_white);
    }

    private void setCanLogin() {
        tvLogin.setTextColor(getResources().getColor(R.color.white));
        tvLogin.setBackgroundResource(R.drawable.corner_login_green);
    }


    /**
     * Always sends bind=1 and dosubmit=1 along with the credentials, phone, code and login type to
     * BaseUrl.LoginUrl.
     */
    private void login(String userName, String userPwd, String mobile, String code, String open_id,String unionid,String sign,String date_time,int loginType) {
        HttpParams params = new HttpParams();
        params.put("username", userName);
        params.put("password", userPwd);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("login_type", loginType);
        params.put("bind", 1);
        params.put("dosubmit", 1);
        // The open_id, unionid, sign and date_time keys are only added for login_type 3, that is,
        // when the activity was started with a "bind" extra.
        if(loginType==3){
            params.put("open_id", open_id);
            params.put("unionid", unionid);
            params.put("sign", sign);
            params.put("date_time", date_time);
        }
        mPresenter.login(BaseUrl.LoginUrl, params);

    }

    /**
     * Hands the SMS button to the presenter with the request, next to the BaseUrl.SmsCodeUrlWX
     * endpoint; the result comes back through getSmsCode(CommonBean).
     */
    private void getIdentifyCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        mPresenter.getSmsCode(BaseUrl.SmsCodeUrlWX, params,getSmsCode);
    }


}
