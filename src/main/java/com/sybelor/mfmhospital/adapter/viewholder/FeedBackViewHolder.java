/*
 * Binds one cell of an upload-image grid from an UploadImageInfo. An item flagged as last object
 * shows the add-picture placeholder. Any other item shows the picked local file, with a delete
 * badge whose visibility the item decides. Clicks are not handled here but forwarded to the two
 * FeedBackAdapter listeners passed in at construction, and each listener receives the tapped view
 * and the bound item.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.FeedBackAdapter;
import com.sybelor.mfmhospital.bean.UploadImageInfo;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class FeedBackViewHolder extends BaseViewHolder<UploadImageInfo> {
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private Context mContext;

    /**
     * Callbacks come from the adapter and are stored as given, so a null listener only fails, with
     * a NullPointerException, when its view is clicked.
     */
    private FeedBackAdapter.PhotoDetailListener mDetailListener;
    private FeedBackAdapter.DeleteListener mDeleteListener;

    public FeedBackViewHolder(ViewGroup parent, Context context, FeedBackAdapter.PhotoDetailListener detailListener, FeedBackAdapter.DeleteListener deleteListener) {
        super(parent, R.layout.item_upload_image);
        // The @BindView fields stay null until this call, which fills them from itemView as set up
        // by the super call.
        ButterKnife.bind(this, itemView);
        mContext = context;
        mDeleteListener = deleteListener;
        mDetailListener = detailListener;
    }

    @Override
    public void setData(final UploadImageInfo data) {
        super.setData(data);
        // A recycled holder may have shown the other kind of item before, so each branch sets the
        // badge visibility and both click listeners again instead of relying on earlier state.
        if (!data.isLastObject()) {
            if (data.isShowDeleteImg()) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space, so cells that can and cannot be deleted keep
                // the same layout.
                ivDelete.setVisibility(View.INVISIBLE);
            }
            WtxImageLoader.getInstance().displayImage(mContext, "file://" + data.getcAttachmentUrl(), ivUpload);
            ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteListener.delete(view, data);
                }
            });
        } else {

            if (data.isLastObject()) {
                ivDelete.setVisibility(View.GONE);
            } else
                ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteListener.delete(view, data);
                }
            });
            // In the placeholder cell the add-picture resource replaces any photo a recycled
            // holder showed, and a tap hands the placeholder item itself to the detail listener.
            WtxImageLoader.getInstance().displayImage(mContext, R.mipmap.pic_add, ivUpload);
            ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDetailListener.detail(view, data);
                }
            });
        }
    }
}
