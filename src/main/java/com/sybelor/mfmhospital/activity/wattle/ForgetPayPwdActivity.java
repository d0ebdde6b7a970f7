/*
 * Recovers a forgotten payment password by SMS. On opening, it shows the masked phone number and
 * requests a code through PwdPresenter. getPwdCode stores the code returned by the server and
 * starts a resend countdown. When the user fills the grid, the entry is compared with that stored
 * code. A match opens VerifiCardActivity with the code, and a mismatch reveals a hint and clears
 * the grid. Tapping the get-code text requests a new code.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.SmsBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.PwdPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CountDownTimerUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.PayPwdView;
import com.jungly.gridpasswordview.GridPasswordView;

public class ForgetPayPwdActivity extends BaseActivity implements PayPwdView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.pwd_view)
    GridPasswordView pwdView;
    @BindView(R.id.code_type)
    TextView codeType;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    PwdPresenter mPresenter;
    /**
     * Stays empty until a successful reply carries data, and while it is empty no entry can match.
     */
    String mCode="";
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new PwdPresenter();
        mPresenter.attachView(this);

        String phoneNumber = AccHelper.getMobile(mContext);
        // Masks the middle four digits of an 11-digit run, so 12345678901 becomes 123****8901. A
        // number that does not match the pattern is shown unchanged.
        phoneNum.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Runs after the presenter is attached, since the request goes through it.
        getPaySmsCode();
        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }
            @Override
            public void onInputFinish(String psw) {//判断验证码是否一致，一致跳到绑卡
                // Comparison is exact string equality against the code the server returned, and
                // nothing is sent back for checking here.
                if (!TextUtils.isEmpty(mCode)&&mCode.equals(psw)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, VerifiCardActivity.class);
                    intent.putExtra("sms_code",mCode);
                    startActivity(intent);
                    finish();
                }else{
                    codeType.setVisibility(View.VISIBLE);
                    pwdView.clearPassword();
                }
            }
        });
    }

    private void getPaySmsCode() {//获取支付短信验证码
        HttpParams params = new HttpParams();
        params.put("tel", AccHelper.getMobile(mContext));
        params.put("smsType", 3);
        params.put("sendType", 1);
        // The Auth header is computed from the params, so it is added after all three values are
        // put.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getPwdCode(BaseUrl.ForPwdSmsUrl, params);
    }

    @Override
    public void SetPwdSucess(PwdBean bean) {

    }

    @Override
    public void changePwdSucess(PwdBean bean) {

    }

    @Override
    public void forgetPwdSucess(PwdBean bean) {

    }

    @Override
    public void veriInfo(PwdBean bean) {

    }

    @Override
    public void getPwdCode(SmsBean bean) {
        if (bean.getStatus() == 1) {//发送成功，记时显示
            // A successful status without data still starts the countdown but leaves mCode as it
            // was.
            if (bean.getData()!=null) {
                mCode = bean.getData().getSmsCode();
            }
            // Runs for 60 * 1000 = 60000 ms with a tick every 1000 ms on the get-code view. The
            // text and the two colors passed to setData are handed to that timer.
            CountDownTimerUtils countDownTime = new CountDownTimerUtils(getSmsCode, 60 * 1000, 1000);
            countDownTime.setData("重新获取", R.color.green, R.color.gray6);
            countDownTime.start();
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void loadDataFailed(String e) {
        // Unlike a code mismatch, a failed request only shows a toast and leaves the grid and hint
        // as they are.
        showToast(e);
    }

    @OnClick({R.id.re_back, R.id.get_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.get_sms_code:
                getPaySmsCode();
                break;
        }
    }
}
