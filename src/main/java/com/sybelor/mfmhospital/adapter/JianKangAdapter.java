/*
 * Creates a JianKangViewHolder for every row of JianKangBean.ResultBean.ListBean items. The int
 * type fixed at construction is passed unchanged to every holder, so all rows share that value.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.JianKangViewHolder;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class JianKangAdapter extends RecyclerArrayAdapter<JianKangBean.ResultBean.ListBean> {
    private Context mContext;
    private int type;

    public JianKangAdapter(Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The type cannot change after construction, because there is no setter.
        return new JianKangViewHolder(parent, mContext, type);
    }
}
