/*
 * Fills one consultation row in a list from a ZiXunBean list item. The constructor binds the
 * annotated view fields through ButterKnife, and setData then writes the unread badge,
 * consultation type, patient details, timestamps and a state-specific status block into them. The
 * holder is reused for different items, so setData hides the end-time view before choosing a
 * branch. Each state branch then sets the visibility of the wait-time block and the end time
 * again.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.utils.TimeUtil;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class ZiXunViewHolder extends BaseViewHolder<ZiXunBean.ResultBean.ListBean> {
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_age_sex)
    TextView tvAgeSex;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time_tag)
    TextView timeTag;
    @BindView(R.id.wait_time)
    TextView waitTime;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.zx_desc)
    TextView zxDesc;
    @BindView(R.id.ask_time)
    TextView askTime;
    @BindView(R.id.reply_time)
    TextView replyTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.red_point)
    CircleImageView redPoint;
    @BindView(R.id.message_num)
    TextView messageNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    private Context mContext;

    @Override
    public void setData(ZiXunBean.ResultBean.ListBean data) {
        super.setData(data);
        if (data != null) {
            // A count of zero or below hides the badge, 1 to 99 show the number itself, and 100 or
            // more shows "99+": 7 shows "7", while 150 shows "99+".
            if (data.getMessage_num() > 0) {
                messageNum.setVisibility(View.VISIBLE);
                if (data.getMessage_num() < 100) {
                    messageNum.setText(data.getMessage_num() + "");
                } else {
                    messageNum.setText("99+");
                }
            } else {
                messageNum.setVisibility(View.GONE);
            }
            // Only an is_free_doctor value of 0 gets the first label and its color; any other
            // value, not just 1, gets the second label.
            if (data.getIs_free_doctor() == 0) {
                tvType.setText("图文咨询");
                tvType.setTextColor(Color.parseColor("#4A4A4A"));
            } else {
                tvType.setText("义诊咨询");
                tvType.setTextColor(Color.parseColor("#01CF97"));
            }
            userName.setText(data.getNick_name());
            tvAgeSex.setText(data.getAge()+"岁  "+data.getSex());
            zxDesc.setText(data.getTitle());

            // Hidden first because the view is reused. Only the refunded, rejected and final
            // branches below show it again, so in-progress and unreplied rows never keep an end
            // time from an earlier item.
            endTime.setVisibility(View.GONE);

            askTime.setText("咨询时间:"+data.getCreate_time());
            // A null or empty answer time shows a "--" placeholder.
            if (TextUtils.isEmpty(data.getAnswer_time()))
                replyTime.setText("首次回复时间：--");
            else
                replyTime.setText("首次回复时间："+data.getAnswer_time());

            // The first three states are matched exactly. The fourth branch catches any other
            // state containing the rejection word, and everything left over is treated as
            // finished.
            if ("咨询中".equals(data.getQuestion_state())) {// 咨询中
                timeLayout.setVisibility(View.VISIBLE);
                status.setText("（咨询中）");
                status.setTextColor(Color.parseColor("#01CF97"));
                timeTag.setText("距离结束");
                waitTime.setText(data.getDistance_end_time());
            } else if ("未回复".equals(data.getQuestion_state())) {// 未回复
                timeLayout.setVisibility(View.VISIBLE);
                status.setText("（未回复）");
                // The unreplied state overwrites the reply time with the placeholder even when an
                // answer time is present.
                replyTime.setText("首次回复时间：--");
                status.setTextColor(Color.parseColor("#F5A623"));
                timeTag.setText("已等待");
                waitTime.setText(data.getWait_time());
            } else if ("已退款".equals(data.getQuestion_state())) {// 已退款
                timeLayout.setVisibility(View.GONE);
                status.setText("（已退款）");
                status.setTextColor(Color.parseColor("#9b9b9b"));
                // With no refund time, the shown time is derived as create_time_long plus
                // 43,200,000 (1000*60*60*12, twelve hours in milliseconds), formatted by
                // TimeUtil.getChatTime3.
                if (TextUtils.isEmpty(data.getRefund_time())) {
                    String chatTime3 = TimeUtil.getChatTime3(data.getCreate_time_long() + (1000 * 60 * 60 * 12));
                    endTime.setText("服务退款时间：" + chatTime3);
                } else {
                    endTime.setText("服务退款时间：" + data.getRefund_time());
                }
                endTime.setVisibility(View.VISIBLE);
            } else if (data.getQuestion_state().contains("拒绝")) {// 已拒绝
                timeLayout.setVisibility(View.GONE);
                status.setText("（拒绝+已退款）");
                status.setTextColor(Color.parseColor("#9b9b9b"));
                if (TextUtils.isEmpty(data.getRefund_time())) {
                    String chatTime3 = TimeUtil.getChatTime3(data.getCreate_time_long() + (1000 * 60 * 60 * 12));
                    endTime.setText("服务退款时间：" + chatTime3);
                } else {
                    endTime.setText("服务退款时间：" + data.getRefund_time());
                }
                endTime.setVisibility(View.VISIBLE);
            } else {
                timeLayout.setVisibility(View.GONE);
                // An is_evaluate value of 1 labels the row as rated; any other value labels it as
                // ended.
                if (data.getIs_evaluate() == 1) {
                    status.setText("（已评价）");
                } else {
                    status.setText("（结束）");
                }
                status.setTextColor(Color.parseColor("#9b9b9b"));
                // A missing end time is derived the same way as the refund time above: creation
                // time plus twelve hours.
                if (TextUtils.isEmpty(data.getEnd_time())) {
                    String chatTime3 = TimeUtil.getChatTime3(data.getCreate_time_long() + (1000 * 60 * 60 * 12));
                    endTime.setText("服务结束时间：" + chatTime3);
                } else {
                    endTime.setText("服务结束时间：" + data.getEnd_time());
                }
                endTime.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the item layout id to BaseViewHolder, then binds the annotated fields against
     * itemView. Without the bind call, setData would write to null views. The context is only
     * stored.
     */
    public ZiXunViewHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_zi_xun);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }
}
