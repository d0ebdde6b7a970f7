/*
 * Gives every row of a list of ZiXunBean.ResultBean.ListBean items an AdviceViewHolder. The
 * context passed to the constructor is stored and handed to each new holder.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class AdviceAdapter extends RecyclerArrayAdapter<ZiXunBean.ResultBean.ListBean> {
    private Context mContext;

    public AdviceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdviceViewHolder(parent,mContext);
    }
}
