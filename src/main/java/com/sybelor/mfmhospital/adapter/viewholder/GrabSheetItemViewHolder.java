/*
 * Shows one attached question image in a grab-sheet detail grid. The image is loaded from the
 * item's path into a rounded image view, and the number label is always hidden. Tapping the image
 * posts an EventCenter with code 1003 and the image id on the default EventBus, so the holder
 * needs no reference to whatever handles the tap.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.GrabSheetDetailBean;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.weight.RoundConerImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class GrabSheetItemViewHolder extends BaseViewHolder<GrabSheetDetailBean.DataBean.QuestionImgBean> {
    @BindView(R.id.image)
    RoundConerImageView image;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private Context mContext;

    public GrabSheetItemViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_grab_sheet_img);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(final GrabSheetDetailBean.DataBean.QuestionImgBean data) {
        super.setData(data);
        WtxImageLoader.getInstance().displayImage(mContext, data.getPath(), image);
        // tv_num is hidden on every bind, so the number label never shows for these items.
        tvNum.setVisibility(View.GONE);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // data is captured when the item is bound, so the posted event carries the id of
                // the image bound when the tap happens.
                EventBus.getDefault().post(new EventCenter<>(1003, Integer.valueOf(data.getId())));
            }
        });
    }
}
