package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.ServiceViewHolder;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * One view type only. Each service, including the trailing add entry, is built as a
 * ServiceViewHolder.
 */
public class ServiceAdapter extends RecyclerArrayAdapter<ServiceBean.ResultBean.ServiceListBean> {
    private Context mContext;

    public ServiceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(parent, mContext);
    }
}
