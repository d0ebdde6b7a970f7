/*
 * Shows a FeedHisBean.DataBean list with two kinds of row: FeedHisViewHolder for questions and
 * FeedHis2ViewHolder for answers.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.FeedHis2ViewHolder;
import com.sybelor.mfmhospital.adapter.viewholder.FeedHisViewHolder;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class FeedHisAdapter extends RecyclerArrayAdapter<FeedHisBean.DataBean> {
    private Context mContext;
    private final static int ASK_TYPE = 1;
    private final static int ANSWER_TYPE = 2;

    public FeedHisAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getViewType(int position) {

        // A messageType of 1 gives ASK_TYPE (1). Any other value, for example 2 or 0, falls
        // through to ANSWER_TYPE (2).
        if (getAllData().get(position).getMessageType() == 1) {
            //提问
            return ASK_TYPE;
        } else {
            //回答
            return ANSWER_TYPE;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Must match the codes from getViewType: 1 gets FeedHisViewHolder and every other value
        // gets FeedHis2ViewHolder.
        if (viewType == ASK_TYPE) {
            return new FeedHisViewHolder(parent, mContext);
        } else {
            return new FeedHis2ViewHolder(parent, mContext);
        }
    }
}
