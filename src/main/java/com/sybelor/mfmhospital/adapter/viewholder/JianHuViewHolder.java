/*
 * Binds one monitoring record to a list row inflated from item_jian_hu. The constructor inflates
 * through the base class, binds the views with ButterKnife and saves the result view's starting
 * text colors. setData then picks labels, colors and visibility from the record's status string
 * and result code. Last, it installs a click listener that opens WebActivity on a detail URL built
 * from the advice id. Rows are reused, so the two known status branches each set the visibility of
 * the wait, result, reply and tip views they touch, while the other branches only hide the status
 * badge.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

public class JianHuViewHolder extends BaseViewHolder<JianHuBean.DataBean> {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.wait_time)
    TextView waitTime;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.index_num)
    TextView indexNum;
    @BindView(R.id.custody_time)
    TextView custodyTime;
    @BindView(R.id.custody_date)
    TextView custodyDate;
    @BindView(R.id.wait_time_txt)
    TextView waitTimeTxt;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.nst_result)
    TextView nstResult;
    @BindView(R.id.reply_time)
    TextView replyTime;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tips)
    TextView tips;

    private Context mContext;
    /**
     * Captured once from the layout so the status "3" branch can restore the original result color
     * before applying a code-specific one. Without it, a recycled row would keep the previous
     * record's green or red when the new code matches none of the cases.
     */
    private ColorStateList defaultResultColors;

    public JianHuViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_jian_hu);
        // Binding must happen before nstResult is read on the next line, because the field is
        // still null until ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        defaultResultColors = nstResult.getTextColors();
        this.mContext = context;
    }

    @Override
    public void setData(final JianHuBean.DataBean data) {
        super.setData(data);
        userName.setText(data.getUsername());
        indexNum.setText(data.getIndex_num());

        // The 院外 tag shows only when superX is non-empty and starts with a digit: "12" shows it,
        // while "" or "a1" hide it. isEmpty is checked first, so charAt(0) is never reached on an
        // empty string.
        if (TextUtils.isEmpty(data.getSuperX()) || !Character.isDigit(data.getSuperX().charAt(0))) {
            type.setVisibility(View.GONE);
        } else {
            type.setText("院外");
            type.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getStatus())) {
            status.setVisibility(View.VISIBLE);
            // Statuses "2" and "4" share one look: the green 判读 badge and the wait time, with the
            // result and reply time hidden.
            if (data.getStatus().equals("2") || data.getStatus().equals("4")) {
                status.setText("判读");
                status.setBackgroundResource(R.drawable.corner_jianhu_green);
                waitTime.setVisibility(View.VISIBLE);
                waitTime.setText(data.getWaittime());
                waitTimeTxt.setVisibility(View.VISIBLE);
                nstResult.setVisibility(View.GONE);
                replyTime.setVisibility(View.GONE);
                // Only an is_suspicious value of 1 tints the row with the pick color and shows
                // tips_msg. Any other value restores white and hides the tip, which clears what a
                // recycled row showed before.
                if (data.getIs_suspicious() == 1) {
                    llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.pick));
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(data.getTips_msg());
                } else {
                    llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tips.setVisibility(View.GONE);
                }

            } else if (data.getStatus().equals("3")) {
                status.setText("已判");
                status.setBackgroundResource(R.drawable.corner_jianhu_hui);
                waitTime.setVisibility(View.GONE);
                waitTimeTxt.setVisibility(View.GONE);
                llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tips.setVisibility(View.GONE);
                // The raw result code is shown first, in the default color, so a code that matches
                // no case below stays visible as it is. For example, code "7" is displayed as "7".
                nstResult.setText(data.getNst_result());
                nstResult.setTextColor(defaultResultColors);
                // Hospital id "16" gets its own wording for codes 1 to 3 and has no case for code
                // 6. The literal comes first in the comparison, so a null hospital id falls to the
                // else branch.
                if ("16".equals(data.getHospitalid())) {
                    if (data.getNst_result().equals("1")) {
                        nstResult.setText("反应型NST(+)");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.green));
                    } else if (data.getNst_result().equals("2")) {
                        nstResult.setText("可疑型NST(+-)");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.yello));
                    } else if (data.getNst_result().equals("3")) {
                        nstResult.setText("无反应型NST(-)");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.red1));
                    } else if (data.getNst_result().equals("4")) {
                        nstResult.setText("NST无法判断");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.gray3));
                    } else if (data.getNst_result().equals("5")) {
                        nstResult.setText("由医生判读");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                } else {
                    if (data.getNst_result().equals("1")) {
                        nstResult.setText("正常NST(+)");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.green));
                    } else if (data.getNst_result().equals("2")) {
                        nstResult.setText("不典型NST(+-)");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.yello));
                    } else if (data.getNst_result().equals("3")) {
                        nstResult.setText("异常NST(-)");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.red1));
                    } else if (data.getNst_result().equals("4")) {
                        nstResult.setText("NST无法判断");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.gray3));
                    } else if (data.getNst_result().equals("5")) {
                        nstResult.setText("由医生判读");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.black));
                    } else if (data.getNst_result().equals("6")) {
                        nstResult.setText("混合型NST");
                        nstResult.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                }
                nstResult.setVisibility(View.VISIBLE);
                replyTime.setText("回复时间：" + data.getReplytime());
                replyTime.setVisibility(View.VISIBLE);
            } else {
                // Any other non-empty status hides only the badge, and the wait, result, reply and
                // tip views keep whatever state the row already had.
                status.setVisibility(View.GONE);
            }
        } else {
            status.setVisibility(View.GONE);
        }
        custodyTime.setText("监护时长：" + data.getCustodytime());
        custodyDate.setText("开始时间：" + data.getCustodydate());

        // The listener is set again on every bind so that it captures the current record. A tap
        // passes the "url" extra, such as JHDetailUrl?adviceid=55, to WebActivity and then logs
        // the reply_click analytics event.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", BaseUrl.JHDetailUrl + "?adviceid=" + data.getAdviceid());
                mContext.startActivity(intent);
                MobclickAgent.onEvent(mContext, "reply_click");
            }
        });
    }
}
