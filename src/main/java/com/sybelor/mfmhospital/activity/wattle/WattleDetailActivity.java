/*
 * Shows the wallet balance and leads the user to payment management, withdrawal or the FAQ page.
 * Each onResume reloads the balance through WattlePresenter, which reports back in loadDataSucess.
 * Payment management and withdrawal first ask the server through checkType whether the wallet may
 * be used. For withdrawal, a payment password is then requested; the presenter checks it and
 * answers in checkCash, and a pass starts a WeChat login request. The WeChat result comes back as
 * an EventBus event, and CashActivity then opens with the remembered password. The intent field is
 * reused for most screen changes, so an extra set for one launch stays on it for the next.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CashBean;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.WattleBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.present.WattlePresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.WattleView;
import com.sybelor.mfmhospital.weight.GridPasswordView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包
 */
public class WattleDetailActivity extends BaseActivity implements WattleView {


    /**
     * Every branch except back also logs an analytics event after acting.
     */
    @OnClick({R.id.re_back, R.id.pay_management, R.id.getCash, R.id.common_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.common_problem:
                // Because intent is the shared field, the "url" extra set here stays on it for
                // later PayManageActivity or ForgetPayPwdActivity launches.
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", BaseUrl.FAQUrl);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "familiar_quesstions_click");
                break;
            case R.id.pay_management:
                checkType(1);
                MobclickAgent.onEvent(mContext, "pay_manage_click");
                break;
            case R.id.getCash:
                checkType(2);
                MobclickAgent.onEvent(mContext, "wx_tixian_click");
                break;
        }
    }

    /**
     * type 1 comes from payment management and 2 from withdrawal. An empty validValue is sent to
     * the "lockwallet" check. Status 1 lets the user go on; any other status, or a body that
     * parses to null, shows the server message. The reply is handled in this callback and does not
     * go through the presenter.
     */
    private void checkType(int type) {
        String url = BaseUrl.VerificaInfoUrl + "lockwallet";
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.put("validValue", "");
        String auth = NetUtil.getWTXAuth(params, mContext);
        params.putHeaders("Auth", auth);
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                PwdBean pwdBean = JSON.parseObject(t, PwdBean.class);
                if (pwdBean != null && pwdBean.getStatus() == 1) {
                    if (type == 1) {
                        intent.setClass(mContext, PayManageActivity.class);
                        startActivity(intent);
                    } else {
                        showPwdDialog();
                    }

                } else {
                    showFailedDialog(pwdBean != null ? pwdBean.getMsg() : null, "知道了");
                }

            }

            // On a network failure only the parent callback runs, so nothing is shown from this
            // screen.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    Intent intent;
    WattlePresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wattle_detail;
    }

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.pay_management)
    TextView payManagement;
    @BindView(R.id.getCash)
    TextView getCash;
    @BindView(R.id.da_xing)
    TextView daXing;
    @BindView(R.id.common_problem)
    TextView commonProblem;
    @BindView(R.id.other)
    TextView other;

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        intent = new Intent();
        mPresenter = new WattlePresenter();
        mPresenter.attachView(this);
        // This registration is paired with the unregister in onDestroy; without it, the WeChat
        // auth event would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        // A hospital id equal to "18" shows daXing and hides other. Every other id, including
        // null, does the reverse, since equals is called on the literal.
        if ("18".equals(AccHelper.getHospitalId(mContext))) {
            daXing.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);
        } else {
            other.setVisibility(View.VISIBLE);
            daXing.setVisibility(View.GONE);
        }
    }

    private void getWattleData() {
        HttpParams params = new HttpParams();
        // Auth is computed from empty params, because the user id travels in the URL path instead.
        String auth = NetUtil.getWTXAuth(params, mContext);
        params.putHeaders("Auth", auth);
        mPresenter.getWattleData(BaseUrl.WallteUrl + AccHelper.getUserId(mContext), params);
    }

    @Override
    public void loadDataSucess(WattleBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {

                // The two amounts are added as decimals to avoid floating point noise in the shown
                // total; see sum.
                double sum = sum(bean.getResult().getBalance_money(), bean.getResult().getQwz_money());
                money.setText("" + sum);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance every time the screen comes back to the front, for
        // example after a withdrawal.
        getWattleData();
    }

    @Override
    public void loadDataFailed(String error) {
        showToast(error);
    }

    @Override
    public void checkCash(PwdBean bean) {
        if (bean.getStatus() == 1) {
            if (isWeChatAppInstalled(mContext)) {
                // The request asks for the snsapi_userinfo scope. The code WeChat returns arrives
                // later as event 101 in onEventMainThread.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                Constants.iwxapi.sendReq(req);
            } else {
                showFailedDialog("请您安装微信后提现", "知道了");
            }
        } else {
            showFailedDialog(bean.getMsg(), "知道了");
        }

    }

    @Override
    public void cashSucess(CashBean bean) {

    }

    @Override
    public void cashQWzSucess(CashBean bean) {

    }

    /**
     * Holds the last password entered in the dialog, so CashActivity can receive it after the
     * WeChat round trip.
     */
    private String pwd;

    private void showPwdDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = inflater.inflate(R.layout.pop_pay_pwd, null);
        GridPasswordView pwdView = view.findViewById(R.id.pwd_view);
        TextView forgetPsw = view.findViewById(R.id.forget_psw);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnShowListener(
                dialog1 -> {
                    // Focus is forced only once the dialog is showing, so the input can take it as
                    // soon as the dialog appears.
                    pwdView.forceInputViewGetFocus();
                });
        dialog.show();
        pwdView.setOnPasswordChangedListener(new com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Once every digit is in, the password is remembered and sent with the doctor id
                // and Auth to CheckCashUrl. The dialog closes without waiting, and checkCash
                // handles the answer.
                pwd = psw;
                HttpParams params = new HttpParams();
                params.put("doctorId", AccHelper.getUserId(mContext));
                params.put("payPwd", psw);
                String auth = NetUtil.getWTXAuth(params, mContext);
                params.putHeaders("Auth", auth);

                mPresenter.checkData(BaseUrl.CheckCashUrl, params);
                dialog.dismiss();
            }
        });

        forgetPsw.setOnClickListener(view1 -> {
            intent.setClass(mContext, ForgetPayPwdActivity.class);
            startActivity(intent);
            dialog.dismiss();
            // Finishing here removes the wallet screen, so leaving ForgetPayPwdActivity does not
            // return to it.
            finish();

        });
    }

    /**
     * A general failure dialog whose message and button text come from the caller; a null message
     * leaves the text empty. A tap outside or on the button closes it.
     */
    private void showFailedDialog(String msg, String btnTxt) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        TextView tvCancle = view.findViewById(R.id.cancle);
        TextView txt = view.findViewById(R.id.txt);
        txt.setText(msg);
        tvCancle.setText(btnTxt);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tvCancle.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        // Events with any code other than 101 or 103 are ignored.
        if (event == null)
            return;

        // 101: WeChat auth code received, 103: auth denied
        if (event.getEventCode() == 101) {
            // For code 101, getData holds the auth code. It is saved under "wxcode" and
            // CashActivity is opened with the password from the dialog; an empty code gives the
            // same retry toast as code 103.
            String code = event.getData().toString();
            if (!TextUtils.isEmpty(code)) {
                SPUtils.putString(mContext, "wxcode", code);
                // A new local Intent is used, so extras left on the shared field do not reach
                // CashActivity.
                Intent intent = new Intent();
                intent.setClass(mContext, CashActivity.class);
                intent.putExtra("pay_pwd", pwd);
                startActivity(intent);

            } else {
                showToast("授权失败，请重试～～");
            }


        } else if (event.getEventCode() == 103) {
            showToast("授权失败，请重试～～");
        }
    }

    //判断是否安装微信
    public boolean isWeChatAppInstalled(Context context) {

        // The SDK's own check comes first. If it says no, the installed packages are scanned for
        // WeChat's package name, ignoring case.
        if (Constants.iwxapi.isWXAppInstalled()) {
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Each double goes through Double.toString before BigDecimal, so sum(0.1, 0.2) adds 0.1 and
     * 0.2 exactly and returns 0.3, where plain double addition gives 0.30000000000000004.
     */
    public static double sum(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
