/*
 * Creates MyAnswerViewHolder rows for MyAnswerBean.DataBean.ListBean items. Every holder receives
 * the same MediaPlayer from the constructor, so all rows share one player.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.MyAnswerViewHolder;
import com.sybelor.mfmhospital.bean.MyAnswerBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class MyAnswerAdapter extends RecyclerArrayAdapter<MyAnswerBean.DataBean.ListBean> {
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Overwritten each time a holder is created, so it refers only to the most recent holder.
     */
    private MyAnswerViewHolder myAnswerViewHolder;

    public MyAnswerAdapter(Context context, MediaPlayer mediaPlayer) {
        super(context);
        mContext = context;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        myAnswerViewHolder = new MyAnswerViewHolder(parent, mContext, mediaPlayer);
        return myAnswerViewHolder;
    }


}
