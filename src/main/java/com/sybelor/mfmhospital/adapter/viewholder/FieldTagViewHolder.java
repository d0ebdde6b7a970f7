/*
 * Renders one entry of a tag list from a FieldTagBean.ResultBean: either a real tag showing its
 * name, or an add entry whose tag row is hidden. Deleting goes through the
 * FieldTagAdapter.DeleteListener given at construction and passes only the tag id. Editing records
 * an analytics event and opens TagAddActivity with the tag's name and id.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.TagAddActivity;
import com.sybelor.mfmhospital.adapter.FieldTagAdapter;
import com.sybelor.mfmhospital.bean.FieldTagBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

public class FieldTagViewHolder extends BaseViewHolder<FieldTagBean.ResultBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;
    /**
     * It is public, unlike the other bound views, so code outside this class can reach the delete
     * container.
     */
    @BindView(R.id.delete)
    public FrameLayout delete;
    private Context mContext;
    private FieldTagAdapter.DeleteListener listener;

    public FieldTagViewHolder(ViewGroup parent, Context context, FieldTagAdapter.DeleteListener listener) {
        super(parent, R.layout.field_tag_item);
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void setData(final FieldTagBean.ResultBean data) {
        super.setData(data);
        // The add entry only hides tag_layout; title text is set only for real tags.
        if (data.isAdd()) {
            tagLayout.setVisibility(View.GONE);
        } else {
            title.setText(data.getLabel_name());
            tagLayout.setVisibility(View.VISIBLE);
        }
        // Both listeners are set on every bind, for add entries too, and capture data, so a click
        // always acts on the item bound at that time.
        delete.setOnClickListener(view -> listener.delete(data.getId()));
        edit.setOnClickListener(view -> {
            // MobclickAgent.onEvent records the named analytics event before the edit screen is
            // opened.
            MobclickAgent.onEvent(mContext, "qwz_edit_tag_click");
            Intent intent = new Intent();
            intent.setClass(mContext, TagAddActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("content", data.getLabel_name());
            intent.putExtra("tag_id", data.getId());
            mContext.startActivity(intent);
        });
    }
}
