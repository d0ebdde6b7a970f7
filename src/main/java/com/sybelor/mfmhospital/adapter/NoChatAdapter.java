package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.NoChatViewHolder;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * Chat history. Every row is a NoChatViewHolder sharing the caller's MediaPlayer for voice
 * messages.
 */
public class NoChatAdapter extends RecyclerArrayAdapter<LocalTimBean.ResultBean> {
    private Context mContext;
    private MediaPlayer mediaPlayer;

    public NoChatAdapter(Context context, MediaPlayer mediaPlayer) {
        super(context);
        mContext = context;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * The holders read the patient's avatar from AccHelper.getOtherHead, so it is stored there;
     * screens clear it again when they close.
     */
    public void setHead(String headImgUrl) {
        AccHelper.saveOtherHead(mContext, headImgUrl);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoChatViewHolder(parent, mContext, mediaPlayer);
    }
}
