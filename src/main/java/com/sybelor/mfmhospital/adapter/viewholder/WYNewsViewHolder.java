/*
 * Fills one consultation message row with a title, content, creation time, an unread marker and a
 * source label taken from the question type. ButterKnife binds the views in the constructor before
 * setData is called.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class WYNewsViewHolder extends BaseViewHolder<NewsDetailBean.DataBean.AskDocModelListBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.red_point)
    CircleImageView redPoint;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.time)
    TextView time;
    private Context mContext;

    public WYNewsViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_wy_news);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(NewsDetailBean.DataBean.AskDocModelListBean data) {
        super.setData(data);
        title.setText(data.getTitle());
        // A hasRead of 0 counts as unread. Any other value hides the dot with INVISIBLE, which
        // keeps its space so the title does not shift.
        if(data.getHasRead() == 0){
            redPoint.setVisibility(View.VISIBLE);
        }else{
            redPoint.setVisibility(View.INVISIBLE);
        }
        content.setText(data.getContent());
        time.setText(data.getCreateTime());
        // Types 4, 5 and 6 each get their own source label. Every other value, including unknown
        // ones, falls back to the last label.
        if (data.getQuestionType() == 4) {
            from.setText("来源：血压咨询");
        } else if (data.getQuestionType() == 5) {
            from.setText("来源：血糖咨询");
        } else if (data.getQuestionType() == 6) {
            from.setText("来源：黄疸咨询");
        } else {
            from.setText("来源：图文咨询");
        }

    }
}
