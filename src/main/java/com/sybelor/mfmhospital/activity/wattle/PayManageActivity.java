/*
 * Menu screen for payment-password management. The back control closes it, and each of three rows
 * opens another screen and records a named analytics event through MobclickAgent. Clicks arrive
 * through onViewClicked and are dispatched on the id of the pressed view.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PayManageActivity extends BaseActivity {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.change_pay_psw)
    RelativeLayout changePayPsw;
    @BindView(R.id.find_pay_psw)
    RelativeLayout findPayPsw;
    @BindView(R.id.pay_detail)
    RelativeLayout payDetail;

    /**
     * One Intent is created in initViewsAndEvents and reused for every row. Each click replaces
     * only its target class with setClass, and no extras are added here.
     */
    Intent intent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        intent = new Intent();

    }

    @OnClick({R.id.re_back, R.id.change_pay_psw, R.id.find_pay_psw, R.id.pay_detail})
    public void onViewClicked(View view) {
        // The switch covers all four bound ids. re_back finishes this screen, while the other
        // cases leave it on the back stack beneath the screen they open.
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;

            case R.id.change_pay_psw:
                //修改支付密码
                intent.setClass(mContext, ChangePayPwdActivity.class);
                startActivity(intent);
                // The analytics event is sent after startActivity returns and uses the same
                // context as the launch.
                MobclickAgent.onEvent(mContext,"change_paypassword_click");
                break;
            case R.id.find_pay_psw:
                //找回支付密码
                intent.setClass(mContext, ForgetPayPwdActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(mContext,"find_paypassword_click");
                break;
            case R.id.pay_detail:
                //交易明细
                intent.setClass(mContext, PayDetailActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(mContext,"transcation_detail_click");
                break;
        }
    }
}
