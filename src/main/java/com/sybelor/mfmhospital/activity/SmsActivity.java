/*
 * Signs a user in with a phone number and a texted verification code. initViewsAndEvents creates
 * and attaches a LoginPresenter and watches both inputs, so the login button looks and acts
 * enabled only while both fields are non-empty. The get-code button checks the number, disables
 * itself and asks the presenter for a code. The presenter answers through the LoginView callbacks
 * getSmsCode, loginSucess and loadDataFailed. On a successful login the user is saved, a push
 * alias is set, an event is posted, and MainActivity replaces this screen.
 */
package com.sybelor.mfmhospital.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：短信登录
 */

public class SmsActivity extends BaseActivity implements LoginView {

  @BindView(R.id.re_back)
  ImageView mReBack;
  @BindView(R.id.et_phone_num)
  EditText mPhoneNum;
  @BindView(R.id.et_sms_code)
  EditText mSmsCode;
  @BindView(R.id.login_by_psw)
  TextView mLoginByPsw;
  @BindView(R.id.tv_login)
  TextView mLogin;
  @BindView(R.id.get_sms_code)
  TextView mGetCode;

  /**
   * Created in initViewsAndEvents; the presenter callbacks below depend on that step having run.
   */
  LoginPresenter mPresenter;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_sms;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and hooks the @OnClick handler below to its four views.
    ButterKnife.bind(this);
  }

  @Override
  protected void initViewsAndEvents() {
    mPresenter = new LoginPresenter();
    mPresenter.attachView(this);
    mPhoneNum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each watcher checks its own new text and the current text of the other field, so
        // emptying either field disables login; for example, a typed phone number with an empty
        // code calls setCanNotLogin.
        if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(mSmsCode.getText().toString())) {
          setCanLogin();
        } else {
          setCanNotLogin();
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    mSmsCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(mPhoneNum.getText().toString())) {
          setCanLogin();
        } else {
          setCanNotLogin();
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }


  /**
   * re_back and login_by_psw both only finish this activity.
   */
  @OnClick({R.id.re_back, R.id.tv_login, R.id.login_by_psw,R.id.get_sms_code})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.re_back:
        finish();
        break;
      case R.id.tv_login:
        checkLoginData();
        break;
      case R.id.login_by_psw:
        finish();
        break;
      case R.id.get_sms_code:
        // An empty number is reported before the format check, and only a number that passes
        // CommonUtils.isMobileNO triggers a request.
        String phone = mPhoneNum.getText().toString();
        if (!TextUtils.isEmpty(phone)){
          if (CommonUtils.isMobileNO(phone)){
            getIdentifyCode(phone);
          }else{
            showToast("手机号格式不正确");
          }
        }else{
          showToast("手机号不能为空");
        }
        break;
    }
  }

  /**
   * 获取验证码
   */
  private void getIdentifyCode(String phone) {
    // Disabled before the request so the code can't be requested twice; this class never
    // re-enables it directly, and the view is also passed to the presenter and to the countdown.
    mGetCode.setEnabled(false);
    HttpParams params = new HttpParams();
    params.put("phone", phone);
    mPresenter.getSmsCode(BaseUrl.SmsCodeUrl, params, mGetCode);
  }

  @Override
  public void getSmsCode(CommonBean info) {
    // Status 1 starts a 60000 ms countdown that ticks every 1000 ms, which gives 60 ticks on
    // mGetCode. Status -100 shows the dialog. Any other status leaves the button as the request
    // left it.
    if (info.getStatus() == 1){
      CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mGetCode, 60000, 1000);
      mCountDownTimerUtils.setData("获取验证码", R.color.green, R.drawable.corner_sms_code_hui);
      mCountDownTimerUtils.start();
    }else if (info.getStatus() == -100){
      showDialogs();
    }
  }

  /**
   * Modal notice that can't be closed by touching outside it; its one button closes it, opens
   * BindPhoneActivity and finishes this screen.
   */
  private void showDialogs() {
    final Context oActivity = mContext;
    LayoutInflater inflater = (LayoutInflater) oActivity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final MyCustorDialog dialog = new MyCustorDialog(oActivity, R.style.Dialog);
    View localView = inflater.inflate(R.layout.dialog_sms, null);

    final TextView tvSure = (TextView) localView
            .findViewById(R.id.tv_sure);
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        startActivity(new Intent(SmsActivity.this,BindPhoneActivity.class));
        finish();
      }
    });
    dialog.addContentView(localView,
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  @Override
  public void loadDataFailed(String msg) {
    showToast(msg);
  }

  @Override
  public void loginSucess(UserBean data) {
    // Login counts only when the response is non-null, has status 1 and carries data. Any other
    // non-null response shows its message, and a null response does nothing.
    if (data != null && data.getStatus() == 1 && data.getData() != null) {
      UserBean.DataBean accountBean = data.getData();
      AccHelper.saveUser(mContext, accountBean.getUserid(), accountBean.getUsername(), accountBean.getMobile(), accountBean.getPassword(), accountBean.getHospitalid(), accountBean.getHospitalname(), accountBean.getDepartments(),accountBean.getIs_legal(),accountBean.getTransfer_in());
      // isLogin is checked after saveUser, so the alias is built from the id just saved, as "doc_"
      // followed by that id.
      if (AccHelper.isLogin(mContext)) {
        PushUtil.getInstance();
        PushAgent.getInstance(mContext).addAlias("doc_" + AccHelper.getUserId(mContext), "userId", new UTrack.ICallBack() {
          @Override
          public void onMessage(boolean b, String s) {

          }
        });
      }
      // Posted before MainActivity starts, so subscribers that watch for code 1112 receive it
      // first.
      EventBus.getDefault().post(new EventCenter<>(1112));
      Intent intent = new Intent();
      intent.setClass(mContext, MainActivity.class);
      startActivity(intent);
      finish();
    } else if (data != null) {
      showToast(data.getMess());
    }
  }

  /**
   * Required by LoginView, but this screen does nothing with it; the same holds for wxSuccess.
   */
  @Override
  public void modifyPsw(CommonBean info) {

  }

  @Override
  public void wxSuccess(WXAccessTokenBean data) {

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * The checks run in order (empty phone, empty code, phone format); the first one that fails
   * shows its toast and stops.
   */
  private void checkLoginData() {
    String phone = mPhoneNum.getText().toString();
    String smsCode = mSmsCode.getText().toString();
    if (!TextUtils.isEmpty(phone)) {
      if (!TextUtils.isEmpty(smsCode)) {
        if (CommonUtils.isMobileNO(phone)){
          login(phone, smsCode);
        }else{
          showToast("手机号格式不正确");
        }
      } else {
        showToast("密码不能为空");
      }
    } else {
      showToast("手机号不能为空");
    }
  }

  /**
   * The phone number is sent as username, and the code is sent as both password and y_code, with
   * fixed values status 2 and dosubmit 1; the reply comes back through the LoginView callbacks.
   */
  private void login(String email, String password) {
    HttpParams params = new HttpParams();
    params.put("username", email);
    params.put("password", password);
    params.put("status", 2);
    params.put("y_code", password);
    params.put("dosubmit", 1);
    mPresenter.login(BaseUrl.LoginUrl, params);
  }

  /**
   * Restyles the button and makes it not clickable; setCanLogin makes it clickable again.
   */
  private void setCanNotLogin() {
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
