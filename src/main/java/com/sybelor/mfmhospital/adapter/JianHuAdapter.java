/*
 * Builds a JianHuViewHolder for every row of JianHuBean.DataBean items, without checking viewType,
 * and passes each holder the context stored in the constructor.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.JianHuViewHolder;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class JianHuAdapter extends RecyclerArrayAdapter<JianHuBean.DataBean> {
    private Context mContext;

    public JianHuAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JianHuViewHolder(parent, mContext);
    }
}
