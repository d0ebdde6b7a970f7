/*
 * Checks the user's current payment password before letting them change it. When the grid input is
 * full, the digits are saved and posted through PwdPresenter for verification. The presenter
 * reports back through veriInfo or loadDataFailed. A status of 1 opens SetPsw1Activity in change
 * mode and passes along the old password. Any other status shows a dialog that either leads to
 * ForgetPayPwdActivity or clears the input for another try. The other PayPwdView callbacks are
 * left empty because this screen sends only the verification request.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.PayPwdView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.jungly.gridpasswordview.GridPasswordView;

public class ChangePayPwdActivity extends BaseActivity implements PayPwdView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.pwd_view)
    GridPasswordView pwdView;
    /**
     * Created and attached in initViewsAndEvents, and the input listener relies on it being set
     * before the first full entry.
     */
    PwdPresenter mPresenter;
    /**
     * Holds the last full entry so veriInfo can forward it once the server accepts it.
     */
    private String oldPwd="";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pay_pwd;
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
        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {//验证VeriInfoUrl支付密码是否正确
                oldPwd=psw;
                String url = BaseUrl.VerificaInfoUrl + "pwd";
                HttpParams params = new HttpParams();
                params.put("doctorId",AccHelper.getUserId(mContext));
                params.put("validValue",psw);
                // The Auth header is derived from params, so it must be added after the doctor id
                // and the entered value are put.
                params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
                mPresenter.VeriInfo(url,params);
            }
        });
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
        // A null reply is ignored, which leaves the entered digits on screen.
        if (bean != null) {
            if (bean.getStatus() == 1) {
                Intent intent = new Intent();
                intent.setClass(mContext, SetPsw1Activity.class);
                intent.putExtra("change_pwd", true);
                intent.putExtra("old_pwd", oldPwd);
                startActivity(intent);
                finish();
            }else{
                showDialog(bean.getMsg());
            }
        }
    }

    @Override
    public void getPwdCode(SmsBean bean) {

    }

    @Override
    public void loadDataFailed(String e) {
        showToast(e);
        // Clearing the grid lets the user retry after a request failure.
        pwdView.clearPassword();
    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }

    private void showDialog(String msg) {//密码验证失败提示，可跳转忘记密码
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog mCustomDialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_atte_doctor, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView atteDoctor = (TextView) view.findViewById(R.id.atte_doctor);
        // The shared dialog layout is reused, so its action button is relabelled to offer password
        // recovery.
        atteDoctor.setText("忘记密码");
        txt.setText(msg);
        mCustomDialog.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.show();
        atteDoctor.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ForgetPayPwdActivity.class);
            startActivity(intent);
            mCustomDialog.dismiss();
            finish();
        });
        cancle.setOnClickListener(v -> {
            mCustomDialog.dismiss();
            // Cancelling keeps the user on this screen with an empty grid, ready for a fresh entry
            // and a new verification request.
            pwdView.clearPassword();
        });

    }
}
