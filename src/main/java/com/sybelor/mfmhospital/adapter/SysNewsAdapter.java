/*
 * Gives a RecyclerView its system message rows. RecyclerArrayAdapter holds the items, and this
 * subclass only creates each row's holder.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.SysNewsViewHolder;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each system message is built as a SysNewsViewHolder.
 */
public class SysNewsAdapter extends RecyclerArrayAdapter<NewsDetailBean.DataBean.SystemModelListBean> {
    /**
     * Kept for the holder constructor, which takes a context next to the parent.
     */
    private Context mContext;

    public SysNewsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares one holder class.
        return new SysNewsViewHolder(parent, mContext);
    }
}
