/*
 * Shows one thumbnail of a question's image grid with an optional picture-count badge.
 * WenDaViewHolder prepares num before binding: it sets num to zero on every tile except index 2
 * and the last index, so only the last visible tile can show the count.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.weight.RoundConerImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class WenDaItemViewHolder extends BaseViewHolder<WenDaHomeListBean.DataBean.QuestionImgBean> {
    @BindView(R.id.image)
    RoundConerImageView image;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private Context mContext;
    public WenDaItemViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_child_wen_da);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(WenDaHomeListBean.DataBean.QuestionImgBean data) {
        super.setData(data);
        WtxImageLoader.getInstance().displayImage(mContext, data.getPath(), image);
        // A count of zero or less hides the badge, which also clears it on a recycled tile.
        if(data.getNum() > 0){
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(data.getNum() + "图");
        }else{
            tvNum.setVisibility(View.GONE);
        }
    }
}
