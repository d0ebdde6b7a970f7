/*
 * Renders one reply entry of a feedback history list: the time, author name, text and avatar from
 * a FeedHisBean.DataBean, plus an optional underlined link. The link row appears only when both a
 * URL and link text are present. Tapping it opens WebActivity with that URL and a fixed title,
 * started from the Context passed at construction.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class FeedHis2ViewHolder extends BaseViewHolder<FeedHisBean.DataBean> {
    @BindView(R.id.tvReplyTime)
    TextView tvReplyTime;
    @BindView(R.id.ivDoctorHeadPic)
    ImageView ivDoctorHeadPic;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvDoctorTitle)
    TextView tvDoctorTitle;
    @BindView(R.id.tvReplyLinkUrl)
    TextView tvReplyLinkUrl;
    private Context mContext;

    public FeedHis2ViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.reply_answer_fedbk);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final FeedHisBean.DataBean data) {
        super.setData(data);
        tvReplyTime.setText(data.getFeedTime());
        tvDoctorName.setText(data.getUsername());
        tvDoctorTitle.setText(data.getContent());
        // Both values are required: a URL with empty text, or text with no URL, hides the row.
        // GONE also removes its space, and a hidden view cannot be clicked, so a listener left
        // over from a recycled item does nothing.
        if (TextUtils.isEmpty(data.getLinkUrl()) || TextUtils.isEmpty(data.getLinkText())) {
            tvReplyLinkUrl.setVisibility(View.GONE);
        } else {
            tvReplyLinkUrl.setVisibility(View.VISIBLE);
            tvReplyLinkUrl.setText(data.getLinkText());
            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // switched back on by the next line.
            tvReplyLinkUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvReplyLinkUrl.getPaint().setAntiAlias(true);
            tvReplyLinkUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent sets no NEW_TASK flag, so mContext is expected to be an Activity
                    // context.
                    Intent i = new Intent(mContext, WebActivity.class);
                    i.putExtra(Constants.TITLE, "帮助详情");
                    i.putExtra(Constants.URL, data.getLinkUrl());
                    mContext.startActivity(i);
                }
            });
        }
        // Unlike the text fields, the avatar call also passes R.mipmap.docpic, a default resource,
        // to the loader along with the head-picture URL.
        WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), ivDoctorHeadPic, R.mipmap.docpic);
    }
}
