package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.ZiXunViewHolder;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each consultation is built as a ZiXunViewHolder; AdviceAdapter shows the
 * same items with AdviceViewHolder.
 */
public class ZiXunAdapter extends RecyclerArrayAdapter<ZiXunBean.ResultBean.ListBean> {
    private Context mContext;

    public ZiXunAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZiXunViewHolder(parent, mContext);
    }
}
