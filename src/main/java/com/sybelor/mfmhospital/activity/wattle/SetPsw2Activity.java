/*
 * Second step of payment password entry: the user types the password again, and the finish button
 * compares it with the first entry passed in the intent. On a match, one of three requests is sent
 * through PwdPresenter, chosen by the change or forget flag, and the presenter reports back
 * through the PayPwdView callbacks. A mismatch reopens SetPsw1Activity with its notice. The set,
 * change and forget result callbacks first close the first screen through
 * SetPsw1Activity.instance, and a rejected change or reset shows the server message before
 * returning to first entry.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.SmsBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.PwdPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.PayPwdView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetPsw2Activity extends BaseActivity implements PayPwdView {


    @BindView(R.id.pwd_view)
    GridPasswordView pwdView;
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.finish)
    TextView finish;
    /**
     * pwd1 is the first entry from the intent. pwd2 stays null until the grid reports a finished
     * input.
     */
    private String pwd1;
    private String pwd2;
    PwdPresenter mPresenter;
    private boolean isChangePwd;
    private String oldPwd;
    private boolean isForgetPwd;
    private String smsCode;
    private String idCard;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_psw2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        pwd1 = getIntent().getStringExtra("password");
        // The finish button starts unclickable and only onInputFinish enables it. It is disabled
        // again whenever the text drops below six characters, but pwd2 keeps the last complete
        // entry even then.
        finish.setClickable(false);
        isChangePwd = getIntent().getBooleanExtra("change_pwd", false);
        if (isChangePwd) {
            oldPwd = getIntent().getStringExtra("old_pwd");
        }
        isForgetPwd = getIntent().getBooleanExtra("forget_pwd", false);
        if (isForgetPwd) {
            smsCode = getIntent().getStringExtra("sms_code");
            idCard = getIntent().getStringExtra("id_card");
        }
        mPresenter = new PwdPresenter();
        // The presenter delivers its results to this activity through the PayPwdView methods
        // below.
        mPresenter.attachView(this);
        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {
                if (s.length() < 6) {
                    finish.setClickable(false);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                pwd2 = psw;
                finish.setClickable(true);
            }
        });
    }

    @Override
    public void veriInfo(PwdBean pwdBean) {

    }

    @Override
    public void SetPwdSucess(PwdBean pwdBean) {
        // Closes the first-entry screen whatever the outcome.
        if (SetPsw1Activity.instance != null) {
            SetPsw1Activity.instance.finish();
        }
        // Only status 1 counts as success and opens WattleDetailActivity. Any other status closes
        // this screen without a message.
        if (pwdBean.getStatus() == 1) {
            showToast("密码设置成功");
            Intent intent = new Intent();
            intent.setClass(mContext, WattleDetailActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void getPwdCode(SmsBean smsBean) {

    }

    @Override
    public void changePwdSucess(PwdBean pwdBean) {
        if (SetPsw1Activity.instance != null) {
            SetPsw1Activity.instance.finish();
        }
        // A null result returns without finishing this screen, even though the first-entry screen
        // has already been closed.
        if (pwdBean != null) {
            if (pwdBean.getStatus() == 1) {
                showToast("支付密码修改成功");
                finish();
            } else {
                // On a status other than 1, the server's message is shown. Dismissing the dialog
                // reopens first entry in the same mode.
                showAuthDialog(pwdBean.getMsg());
            }
        }
    }

    @Override
    public void forgetPwdSucess(PwdBean pwdBean) {
        if (SetPsw1Activity.instance != null) {
            SetPsw1Activity.instance.finish();
        }
        if (pwdBean != null) {
            if (pwdBean.getStatus() == 1) {
                showToast("支付密码修改成功");
                finish();
            } else {
                showAuthDialog(pwdBean.getMsg());
            }
        }
    }

    @Override
    public void loadDataFailed(String message) {
        showToast(message);
    }

    @OnClick({R.id.re_back, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.finish:
                // Ignores clicks before any complete entry, since pwd2 is null until onInputFinish
                // runs.
                if (TextUtils.isEmpty(pwd2)) {
                    return;
                }
                // Example: a first entry of 123456 and a second of 123465 differ, so the user goes
                // back to SetPsw1Activity with isSameTip true and must enter both again.
                if (TextUtils.isEmpty(pwd1) || !pwd2.equals(pwd1)) {
                    goSetPwd1Activity(true);
                } else {
                    HttpParams params = new HttpParams();
                    // Change mode is checked before forget mode, the same order SetPsw1Activity
                    // uses when it forwards extras.
                    if (isChangePwd) {
                        params.put("oldPassword", oldPwd);
                        params.put("password1", pwd1);
                        params.put("password2", pwd2);
                        params.put("doctorId", AccHelper.getUserId(mContext));
                        // The Auth header is built by NetUtil.getWTXAuth from the params filled so
                        // far, which is why it is put after the body fields.
                        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
                        mPresenter.changePwd(BaseUrl.ChangePayPwdUrl, params);
                    } else if (isForgetPwd) {
                        params.put("authCode", smsCode);
                        params.put("modifyPassword1", pwd1);
                        params.put("modifyPassword2", pwd2);
                        params.put("idCard", idCard);
                        params.put("doctorId", AccHelper.getUserId(mContext));
                        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
                        mPresenter.forgetPwd(BaseUrl.ForgetPayPwdUrl, params);
                    } else {
                        // With neither flag set, the password is being set for the first time:
                        // only the two entries and the doctor id are sent to SetPayPwdUrl.
                        params.put("password1", pwd1);
                        params.put("password2", pwd2);
                        params.put("doctorId", AccHelper.getUserId(mContext));
                        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
                        mPresenter.setPwd(BaseUrl.SetPayPwdUrl, params);
                    }
                }
                break;
        }
    }

    /**
     * Finishes the current first-entry screen before starting a fresh one, then finishes itself,
     * so only the new SetPsw1Activity remains of the two steps. The mode extras are forwarded the
     * same way SetPsw1Activity forwards them.
     */
    private void goSetPwd1Activity(boolean isSameTip) {
        if (SetPsw1Activity.instance != null) {
            SetPsw1Activity.instance.finish();
        }
        Intent intent = new Intent(mContext, SetPsw1Activity.class);
        intent.putExtra("isSameTip", isSameTip);
        if (isChangePwd) {
            intent.putExtra("change_pwd", true);
            intent.putExtra("old_pwd", oldPwd);
        } else if (isForgetPwd) {
            intent.putExtra("id_card", idCard);
            intent.putExtra("sms_code", smsCode);
            intent.putExtra("forget_pwd", true);
        }
        startActivity(intent);
        finish();
    }

    private void showAuthDialog(String authStr) {
        // Builds a dialog from dialog_atte_doctor_ing that shows authStr and a single button.
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取布局填充器实例
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View contentView = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        final TextView cancle = (TextView) contentView.findViewById(R.id.cancle);
        TextView confirmText = (TextView) contentView.findViewById(R.id.txt);
        confirmText.setText(authStr);
        cancle.setText("知道了");
        // -1 for both dimensions is MATCH_PARENT, so the content fills the dialog.
        dialog.addContentView(contentView, new LinearLayout.LayoutParams(
                -1, -1));
        // Touches outside the dialog are ignored. The button dismisses it and restarts first entry
        // with isSameTip false, so no mismatch notice appears.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancle.setOnClickListener(view -> {
            dialog.dismiss();
            goSetPwd1Activity(false);
        });
    }
}
