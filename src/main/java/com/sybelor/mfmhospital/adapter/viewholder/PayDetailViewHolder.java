/*
 * Fills one payment-history row from a PayDetailBean.ResultBean. The description, creation time
 * and amount are copied as text, and the trade result is shown as the trade type name plus a
 * success or failure suffix. Two optional tags appear only when their values are non-empty.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.PayDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class PayDetailViewHolder extends BaseViewHolder<PayDetailBean.ResultBean> {
    @BindView(R.id.detail_name)
    TextView detailName;
    @BindView(R.id.detail_date)
    TextView detailDate;
    @BindView(R.id.detail_money)
    TextView detailMoney;
    @BindView(R.id.detail_type)
    TextView detailType;
    @BindView(R.id.end_type)
    TextView endType;
    @BindView(R.id.free_type)
    TextView freeType;
    private Context mContext;

    public PayDetailViewHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_pay_detail);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(PayDetailBean.ResultBean payDetailBean) {
        super.setData(payDetailBean);
        detailName.setText(payDetailBean.getDesc());
        detailDate.setText(payDetailBean.getCreate_time());
        detailMoney.setText(payDetailBean.getChange_money());

        // Only the exact, case-sensitive value SUCCESS counts as success; lower-case success, null
        // or any other status gets the failure suffix.
        if ("SUCCESS".equals(payDetailBean.getTrade_status())) {
            detailType.setText(payDetailBean.getTrade_type_name()  + "成功");
        } else {
            detailType.setText(payDetailBean.getTrade_type_name() + "失败");
        }


        // TextUtils.isEmpty treats both null and the empty string as missing, so either one hides
        // the tag, and any text left from an earlier bind stays hidden.
        if (!TextUtils.isEmpty(payDetailBean.getFree_type())) {
            freeType.setText(payDetailBean.getFree_type());
            freeType.setVisibility(View.VISIBLE);
        } else {
            freeType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(payDetailBean.getIs_end())) {
            endType.setText(payDetailBean.getIs_end());
            endType.setVisibility(View.VISIBLE);
        } else {
            endType.setVisibility(View.GONE);

        }
    }
}
