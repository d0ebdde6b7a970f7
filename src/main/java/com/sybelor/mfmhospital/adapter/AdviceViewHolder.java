package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

/**
 * One row per ListBean: avatar, consultation type, last message, time and unread badge.
 */
class AdviceViewHolder extends BaseViewHolder<ZiXunBean.ResultBean.ListBean> {

    private Context mContext;

    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    public AdviceViewHolder(ViewGroup group, Context context) {
        super(group, R.layout.item_advice);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(ZiXunBean.ResultBean.ListBean bean, int position) {
        super.setData(bean, position);

        // Only the first row hides its separator line; INVISIBLE keeps the space so rows stay
        // aligned.
        if (position == 0) {
            tvLine.setVisibility(View.INVISIBLE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        WtxImageLoader.getInstance().displayImage(mContext, bean.getPatient_head_pic(), ivHeader,
                R.mipmap.default_header);

        // is_free_doctor 0 gives the grey 图文咨询 label; any other value gives the green 义诊咨询 label.
        if (bean.getIs_free_doctor() == 0) {
            tvType.setText("图文咨询");
            tvType.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            tvType.setText("义诊咨询");
            tvType.setTextColor(Color.parseColor("#01CF97"));
        }

        // An empty last message leaves tvContent unchanged, so a recycled view can still show an
        // earlier row's text.
        if (!TextUtils.isEmpty(bean.getLast_msg())) {
            tvContent.setText(bean.getLast_msg());
        }

        tvName.setText(bean.getNick_name());
        tvTime.setText(bean.getLast_msg_date());

        // Zero or negative counts hide the badge and free its space with GONE; a count of 3 shows
        // "3".
        if (bean.getUser_msg_unread() > 0) {
            tvNum.setText(bean.getUser_msg_unread() + "");
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }

    }
}
