/*
 * Gives a RecyclerView the thumbnails of one question. RecyclerArrayAdapter holds the items, and
 * this subclass only creates each row's holder.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.WenDaItemViewHolder;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each question thumbnail is built as a WenDaItemViewHolder.
 */
public class WenDaItemAdapter extends RecyclerArrayAdapter<WenDaHomeListBean.DataBean.QuestionImgBean> {
    /**
     * Kept for the holder constructor, which takes a context next to the parent.
     */
    private Context mContext;

    public WenDaItemAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every thumbnail uses the same holder class.
        return new WenDaItemViewHolder(parent, mContext);
    }
}
