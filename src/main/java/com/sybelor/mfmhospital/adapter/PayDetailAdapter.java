/*
 * Gives a RecyclerView its wallet detail rows. RecyclerArrayAdapter holds the items, and this
 * subclass only creates each row's holder.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.PayDetailViewHolder;
import com.sybelor.mfmhospital.bean.PayDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each wallet detail row is built as a PayDetailViewHolder.
 */
public class PayDetailAdapter extends RecyclerArrayAdapter<PayDetailBean.ResultBean> {
    /**
     * Kept for the holder constructor, which takes a context next to the parent.
     */
    private Context mContext;

    public PayDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets a holder of the same class.
        return new PayDetailViewHolder(parent, mContext);
    }
}
