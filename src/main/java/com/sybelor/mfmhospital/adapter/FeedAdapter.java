/*
 * Produces a FeedViewHolder for every row of FeedBean.DataBean.FaqListBean items and passes each
 * holder the context stored at construction.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.FeedViewHolder;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class FeedAdapter extends RecyclerArrayAdapter<FeedBean.DataBean.FaqListBean> {
    private Context mContext;

    public FeedAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(parent,mContext);
    }
}
