/*
 * Shows one RegardBean entry with an avatar, a masked user name, the date, the content and an
 * amount suffixed with 元. It draws the separator line under every row except the last.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.RegardBean;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class RegardViewHolder extends BaseViewHolder<RegardBean.ResultBean> {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    private Context mContext;
    @BindView(R.id.line)
    View line;
    /**
     * Total row count, captured once in the constructor from allPostion.
     */
    int allSize;

    public RegardViewHolder(ViewGroup parent, Context mContext, int allPostion) {
        super(parent, R.layout.item_regard);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.allSize = allPostion;
    }

    @Override
    public void setData(RegardBean.ResultBean data, int position) {
        super.setData(data, position);
        WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), headImg, R.mipmap.head_other);
        // Only the first character of the user name is kept, so Alice becomes A**, and a null or
        // empty name shows just **.
        if (!TextUtils.isEmpty(data.getUser_name())) {
            name.setText(data.getUser_name().substring(0, 1) + "**");
        } else {
            name.setText("**");
        }
        date.setText(data.getCreate_time());
        content.setText(data.getContent());
        price.setText(data.getTotal_amount() + "元");
        // With allSize 5, positions 0 to 3 show the line and position 4 hides it.
        if (position < allSize - 1) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }
}
