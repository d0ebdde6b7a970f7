/*
 * Shows one system message row whose layout depends on its child message type. The constructor
 * binds the views, and setData fills the title and time and then picks one of three display modes.
 * Type 2 renders the content as HTML with a red trailing link text. Type 3 hides the time and
 * shows a settings button. Any other type shows plain content with the time.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class SysNewsViewHolder extends BaseViewHolder<NewsDetailBean.DataBean.SystemModelListBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_free_setting)
    TextView tvFreeSetting;
    private Context mContext;

    public SysNewsViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_sys_news);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(NewsDetailBean.DataBean.SystemModelListBean data) {
        super.setData(data);
        time.setText(data.getShowTimeText());
        title.setText(data.getTitle());
        if (data.getChildMsgType() == 2) {
            // The content is joined into an HTML string, so Html.fromHtml also interprets any
            // markup already in it.
            String msgContent = data.getContent() + "<font color='#FF0000'>重新认证>></font>";
            content.setText(Html.fromHtml(msgContent));
            tvFreeSetting.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
        }else if (data.getChildMsgType() == 3) {
            time.setVisibility(View.GONE);
            tvFreeSetting.setVisibility(View.VISIBLE);
            content.setText(data.getContent());
        }else {
            time.setVisibility(View.VISIBLE);
            tvFreeSetting.setVisibility(View.GONE);
            content.setText(data.getContent());
        }

        // The listener is attached on every bind whatever the type, but the button is visible only
        // in type 3. It starts ServiceDetailActivity from mContext with no extras.
        tvFreeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
