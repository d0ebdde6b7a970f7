/*
 * Lists FieldTagBean.ResultBean tags with two kinds of row. An item flagged isAdd becomes a tile
 * that opens TagAddActivity. Every other item becomes a FieldTagViewHolder that receives the
 * DeleteListener given to the constructor.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.TagAddActivity;
import com.sybelor.mfmhospital.adapter.viewholder.FieldTagViewHolder;
import com.sybelor.mfmhospital.bean.FieldTagBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * description: 问诊标签管理适配器
 */

public class FieldTagAdapter extends RecyclerArrayAdapter<FieldTagBean.ResultBean> {

    private Context mContext;
    private DeleteListener listener;

    public FieldTagAdapter(Context context, DeleteListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }


    @Override
    public int getViewType(int position) {

        // An isAdd value of true maps to view type 0 and anything else maps to 1.
        // OnCreateViewHolder tests the same two codes.
        if (getAllData().get(position).isAdd()) {
            return 0;
        }

        return 1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new FieldTagViewHolder1(parent, mContext);
        }

        return new FieldTagViewHolder(parent, mContext,listener);
    }

    /**
     * Row for the add entry, inflated from field_tag_add_item. Apart from passing its bean to the
     * base setData, this row does not read the bean.
     */
    public class FieldTagViewHolder1 extends BaseViewHolder<FieldTagBean.ResultBean> {

        private Context mContext;

        public FieldTagViewHolder1(ViewGroup group, Context mContext) {
            super(group, R.layout.field_tag_add_item);
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
        }

        @Override
        public void setData(FieldTagBean.ResultBean bean) {

            super.setData(bean);

            // The listener is set again on every bind, so a reused add row replaces its old
            // listener instead of adding a second one.
            itemView.setOnClickListener(view -> {

                // The analytics event is recorded under the event id shown, before the new screen
                // is opened.
                MobclickAgent.onEvent(mContext, "qwz_add_tag_click");

                Intent intent = new Intent();
                intent.setClass(mContext, TagAddActivity.class);
                // The extra "type" is always 0 when sent from this row.
                intent.putExtra("type",0);
                mContext.startActivity(intent);
            });
        }

    }

    /**
     * Callback passed to ordinary tag rows, which report an int position through it.
     */
    public interface DeleteListener{
        void delete(int position);
    }
}
