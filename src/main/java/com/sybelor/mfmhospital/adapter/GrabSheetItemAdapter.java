/*
 * Creates one GrabSheetItemViewHolder for each row of GrabSheetDetailBean.DataBean.QuestionImgBean
 * items, whatever the view type, and passes along the context stored by the constructor.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.GrabSheetItemViewHolder;
import com.sybelor.mfmhospital.bean.GrabSheetDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class GrabSheetItemAdapter extends RecyclerArrayAdapter<GrabSheetDetailBean.DataBean.QuestionImgBean> {
    private Context mContext;

    public GrabSheetItemAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrabSheetItemViewHolder(parent,mContext);
    }
}
