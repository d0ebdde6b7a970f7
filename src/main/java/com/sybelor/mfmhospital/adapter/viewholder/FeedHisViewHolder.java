/*
 * Renders one question entry of a feedback history list: the time, user name and text from a
 * FeedHisBean.DataBean, plus a grid of attached images that an ImgAdapter fills. The grid is shown
 * only when the item has at least one image, and hidden otherwise.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.ImgAdapter;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class FeedHisViewHolder extends BaseViewHolder<FeedHisBean.DataBean> {
    @BindView(R.id.tvAskTime)
    TextView tvAskTime;
    @BindView(R.id.tvAskPurpose)
    TextView tvAskPurpose;
    @BindView(R.id.img_listview)
    RecyclerView imgListview;
    @BindView(R.id.ask_layout)
    LinearLayout askLayout;
    @BindView(R.id.iv_wo_head_icon_user)
    ImageView headIcon;
    @BindView(R.id.tv_wo_head_name)
    TextView userName;
    private Context mContext;

    public FeedHisViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.feed_ask);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final FeedHisBean.DataBean data) {
        super.setData(data);
        tvAskTime.setText(data.getFeedTime());
        userName.setText(data.getUsername());
        tvAskPurpose.setText(data.getContent());
        // Null and empty image lists are treated alike and hide the grid, and GONE removes its
        // space.
        if (data.getQuestionImgs() != null && data.getQuestionImgs().size() > 0) {
            imgListview.setVisibility(View.VISIBLE);
            // The span count equals the image count, so all images sit in one row; for example, 3
            // images give 3 columns. A new layout manager and adapter are made on each bind, so a
            // recycled holder never keeps the previous item's images.
            imgListview.setLayoutManager(new GridLayoutManager(mContext, data.getQuestionImgs().size(), GridLayoutManager.VERTICAL, false));
            ImgAdapter imgAdapter = new ImgAdapter(mContext, data.getQuestionImgs());
            imgListview.setAdapter(imgAdapter);
        } else {
            imgListview.setVisibility(View.GONE);

        }
    }

}
