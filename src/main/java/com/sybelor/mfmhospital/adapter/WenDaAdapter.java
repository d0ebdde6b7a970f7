/*
 * Gives a RecyclerView its paid question rows. RecyclerArrayAdapter holds the items, and this
 * subclass only creates each row's holder.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.WenDaViewHolder;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each paid question is built as a WenDaViewHolder.
 */
public class WenDaAdapter extends RecyclerArrayAdapter<WenDaHomeListBean.DataBean> {
    /**
     * Kept for the holder constructor, which takes a context next to the parent.
     */
    private Context mContext;

    public WenDaAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder.
        return new WenDaViewHolder(parent, mContext);
    }
}
