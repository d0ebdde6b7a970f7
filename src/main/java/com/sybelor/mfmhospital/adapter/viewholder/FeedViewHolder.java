/*
 * Shows one FAQ entry as a single line: the title of a FeedBean.DataBean.FaqListBean goes into the
 * title view of the string_item layout.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class FeedViewHolder extends BaseViewHolder<FeedBean.DataBean.FaqListBean> {
    @BindView(R.id.title)
    TextView title;
    private Context mContext;

    public FeedViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.string_item);
        // The title field stays null until this call fills it from itemView.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final FeedBean.DataBean.FaqListBean data) {
        super.setData(data);
        title.setText(data.getTitle());
    }
}
