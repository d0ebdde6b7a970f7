/*
 * Binds one service list entry to a row that is either an add-service tile or a price card.
 * ButterKnife fills the view fields from the layout in the constructor, and setData then chooses
 * which of the two views is shown for the entry it receives.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class ServiceViewHolder extends BaseViewHolder<ServiceBean.ResultBean.ServiceListBean> {
    @BindView(R.id.service_price)
    TextView servicePrice;
    @BindView(R.id.service_size)
    TextView serviceSize;
    @BindView(R.id.my_service)
    LinearLayout myService;
    @BindView(R.id.add_service)
    ImageView addService;


    private Context mContext;
    public ServiceViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_my_service);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(ServiceBean.ResultBean.ServiceListBean data) {
        super.setData(data);
        if(data != null){
            if(data.isAdd()){
                addService.setVisibility(View.VISIBLE);
                myService.setVisibility(View.GONE);

            }else{
                addService.setVisibility(View.GONE);
                myService.setVisibility(View.VISIBLE);
                servicePrice.setText(data.getPrice() + "元/次");
                serviceSize.setText(data.getDoctor_ask_number() + "人/天");
            }
        }
    }
}
