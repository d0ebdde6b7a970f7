/*
 * Shows one pay record passed in the "data" intent extra by PayDetailActivity's item click.
 * initViewsAndEvents reads the record once and fills the common fields. It then picks labels,
 * colors and visible rows by trade type: 1 or 4 are shown as incoming, 2 as outgoing, and any
 * other type keeps the layout's defaults. Without the extra, it returns before touching any view.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.PayDetailBean;

public class PayDetailsActivity extends BaseActivity {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.change_money)
    TextView changeMoney;
    @BindView(R.id.time1_name)
    TextView time1Name;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time1_layout)
    LinearLayout time1Layout;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.time2_layout)
    LinearLayout time2Layout;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.type_name_layout)
    LinearLayout typeNameLayout;
    @BindView(R.id.pay_num)
    TextView payNum;
    @BindView(R.id.pay_num_layout)
    LinearLayout payNumLayout;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.balanceMoney)
    TextView balanceMoney;
    @BindView(R.id.balanceMoney_layout)
    LinearLayout balanceMoneyLayout;
    @BindView(R.id.change_name)
    TextView changeName;
    @BindView(R.id.end_type)
    TextView endType;
    @BindView(R.id.free_type)
    TextView freeType;
    @BindView(R.id.free_layout)
    LinearLayout freeLayout;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    /**
     * Set from the intent, and stays null if the extra is missing.
     */
    private PayDetailBean.ResultBean bean;

    @Override
    protected void initViewsAndEvents() {
        bean = getIntent().getParcelableExtra("data");
        if (bean == null) {
            return;
        }
        changeMoney.setText(bean.getChange_money());
        time1.setText(bean.getCreate_time());
        balanceMoney.setText(bean.getBalance_money());
        type.setText(bean.getTrade_type_name());
        // The status is compared exactly against "SUCCESS"; any other value, including null, gets
        // the failure suffix 失败 instead of 成功.
        if ("SUCCESS".equals(bean.getTrade_status())) {
            typeName.setText(bean.getTrade_type_name() + "成功");
        } else {
            typeName.setText(bean.getTrade_type_name() + "失败");
        }
        // Types 1 and 4 show the amount in green with the incoming labels, and hide the
        // second-time and pay-number rows.
        if (bean.getTrade_type() == 1 || bean.getTrade_type() == 4) {
            changeMoney.setTextColor(getResources().getColor(R.color.green));
            changeName.setText("入账金额");
            time1Name.setText("时间");
            time2Layout.setVisibility(View.GONE);
            payNumLayout.setVisibility(View.GONE);
            // is_end appears in parentheses only when non-empty; free_type controls its whole row
            // the same way.
            if (!TextUtils.isEmpty(bean.getIs_end())) {
                endType.setText("("+bean.getIs_end()+")");
                endType.setVisibility(View.VISIBLE);
            } else {
                endType.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getFree_type())) {
                freeType.setText(bean.getFree_type());
                freeLayout.setVisibility(View.VISIBLE);
            } else {
                freeLayout.setVisibility(View.GONE);
            }
        } else if (bean.getTrade_type() == 2) {
            changeMoney.setTextColor(getResources().getColor(R.color.red1));
            changeName.setText("出账金额");
            time1Name.setText("提现申请时间");
            time1Layout.setVisibility(View.VISIBLE);
            time2.setText(bean.getFetch_time());
            payNumLayout.setVisibility(View.VISIBLE);
            payNum.setText(bean.getRecord_sn());
        }
        // The description row is shown only when desc contains 判读.
        if(bean.getDesc().contains("判读")){
            llDesc.setVisibility(View.VISIBLE);
        }else {
            llDesc.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button handler for this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_details;
    }

    /**
     * The back button only closes this screen.
     */
    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
