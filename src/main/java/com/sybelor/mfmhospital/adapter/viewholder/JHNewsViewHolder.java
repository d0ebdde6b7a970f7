/*
 * Shows one news entry with its question time and content. Tapping anywhere on the row opens
 * WebActivity at a detail page built from BaseUrl.JHDetailUrl and the entry's advice id, then
 * records an analytics click event.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

public class JHNewsViewHolder extends BaseViewHolder<NewsDetailBean.DataBean.NstModelListBean> {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    private Context mContext;

    public JHNewsViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_jh_news);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final NewsDetailBean.DataBean.NstModelListBean data) {
        super.setData(data);
        time.setText(data.getQuestionTime());
        content.setText(data.getContent());
        // The listener goes on itemView, so the whole row is tappable, and it is replaced on each
        // bind so it captures the current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                // The id is appended as a query parameter: an advice id of 42 gives JHDetailUrl
                // followed by ?adviceid=42.
                intent.putExtra("url", BaseUrl.JHDetailUrl + "?adviceid=" + data.getAdviceId());
                mContext.startActivity(intent);
                // The event is recorded only after startActivity returns, so it is not sent if
                // starting the activity throws.
                MobclickAgent.onEvent(mContext, "jianhu_msgcontent_click");
            }
        });
    }
}
