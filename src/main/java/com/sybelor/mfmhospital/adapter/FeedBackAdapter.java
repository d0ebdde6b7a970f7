/*
 * Shows UploadImageInfo items through FeedBackViewHolder rows. Two callbacks, one for opening a
 * photo's detail and one for deleting it, are forwarded to each holder. The callbacks are read
 * from the fields when a holder is created, so they must be set before the first rows are built.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sybelor.mfmhospital.adapter.viewholder.FeedBackViewHolder;
import com.sybelor.mfmhospital.bean.UploadImageInfo;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

public class FeedBackAdapter extends RecyclerArrayAdapter<UploadImageInfo> {
    private Context mContext;
    private PhotoDetailListener photoDetailListener;
    private DeleteListener mDeleteListener;

    public FeedBackAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setPhotoDetailListener(PhotoDetailListener photoDetailListener) {
        this.photoDetailListener=photoDetailListener;
    }

    public void setDeleteListener(DeleteListener deleteListener){
        this.mDeleteListener = deleteListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedBackViewHolder(parent,mContext,photoDetailListener,mDeleteListener);
    }

    public interface DeleteListener{
        void delete(View itemView,UploadImageInfo imageInfo);
    }
    public interface PhotoDetailListener{
        void detail(View itemView, UploadImageInfo imageInfo);
    }
}
