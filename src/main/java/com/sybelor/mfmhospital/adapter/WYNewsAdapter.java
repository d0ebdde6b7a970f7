/*
 * Gives a RecyclerView its consultation message rows. RecyclerArrayAdapter holds the items, and
 * this subclass only creates each row's holder.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.WYNewsViewHolder;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each consultation message is built as a WYNewsViewHolder.
 */
public class WYNewsAdapter extends RecyclerArrayAdapter<NewsDetailBean.DataBean.AskDocModelListBean> {
    /**
     * Kept for the holder constructor, which takes a context next to the parent.
     */
    private Context mContext;

    public WYNewsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder class.
        return new WYNewsViewHolder(parent, mContext);
    }
}
