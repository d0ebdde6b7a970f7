/*
 * Creates a JHNewsViewHolder for each row of NewsDetailBean.DataBean.NstModelListBean items, with
 * a single kind of row, and hands each holder the context saved at construction.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.JHNewsViewHolder;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * 新闻Adapter
 */

public class JHNewsAdapter extends RecyclerArrayAdapter<NewsDetailBean.DataBean.NstModelListBean> {
    private Context mContext;

    public JHNewsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JHNewsViewHolder(parent, mContext);
    }
}
