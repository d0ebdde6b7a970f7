/*
 * Displays one search-history string in the his_text view of the item_his row, whose views
 * ButterKnife binds in the constructor.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class SearchHisViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.his_text)
    TextView hisText;

    public SearchHisViewHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.item_his);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        hisText.setText(data);
    }
}
