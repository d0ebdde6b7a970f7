/*
 * Renders one row of the answer list, which is either an answered question or an earnings summary.
 * setData picks the mode from count and money. When both are empty, it shows the answer with a
 * text or voice body and connects the voice view to the shared MediaPlayer and to EventBus.
 * Otherwise it hides the answer and shows a sentence with the count and the amount highlighted.
 * Taps on the voice view only post an event, and on each bind the record's playStatus decides
 * whether the view plays, pauses or resets.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.GrabSheetActivity;
import com.sybelor.mfmhospital.bean.MyAnswerBean;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.VoiceView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class MyAnswerViewHolder extends BaseViewHolder<MyAnswerBean.DataBean.ListBean> {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_doc_header)
    CircleImageView ivDocHeader;
    @BindView(R.id.la_voice)
    VoiceView laVoice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.la_reply)
    LinearLayout laReply;

    private Context mContext;
    /**
     * Comes from the constructor rather than being created here, and is passed to laVoice only
     * when playStatus is 1.
     */
    private MediaPlayer mediaPlayer;

    public MyAnswerViewHolder(ViewGroup parent, Context context, MediaPlayer mediaPlayer) {
        super(parent, R.layout.item_my_answer);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void setData(final MyAnswerBean.DataBean.ListBean data) {
        super.setData(data);
        // An answer row needs both count and money to be empty. If either one is set, the summary
        // branch runs; for example, count "3" with empty money still shows the summary.
        if (TextUtils.isEmpty(data.getCount()) && TextUtils.isEmpty(data.getMoney())) {
            tvTips.setVisibility(View.GONE);
            laReply.setVisibility(View.VISIBLE);
            tvPrice.setText(data.getProfit() + "元");
            tvItemTitle.setText(data.getTitle());
            // The avatar is always the current user's head image from AccHelper, not a value taken
            // from the record.
            WtxImageLoader.getInstance().displayImage(mContext, AccHelper.getUserHead(mContext), ivDocHeader, R.mipmap.default_header);
            tvDate.setText("回答时间" + data.getReply_time());
            // reply_type 0 shows the text body; any other value shows the voice view with its
            // duration.
            if (data.getReply_type() == 0) {
                tvContent.setVisibility(View.VISIBLE);
                laVoice.setVisibility(View.GONE);
                tvContent.setText(data.getContent());
            } else {
                tvContent.setVisibility(View.GONE);
                laVoice.setVisibility(View.VISIBLE);
                laVoice.setTime(data.getVoice_duration());
            }
            // Runs even for text replies, while the voice view is hidden: 1 plays with the shared
            // player, 2 pauses, and any other value resets the view.
            if (data.getPlayStatus() == 1) {
                laVoice.setMediaPlayer(mediaPlayer);
                laVoice.startPlay();
            } else if (data.getPlayStatus() == 2) {
                laVoice.onPause();
            } else {
                laVoice.init();
            }

            laVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does not start playback directly; it posts an EventCenter with code
                    // 1004 carrying this answer's voice path and id to the default EventBus.
                    VoiceBean voiceBean = new VoiceBean();
                    voiceBean.setPath(data.getVoice_path());
                    voiceBean.setId(data.getId());
                    EventBus.getDefault().post(new EventCenter<VoiceBean>(1004, voiceBean));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GrabSheetActivity.class);
                    // The id is concatenated with "" so that the questionId extra is stored as a
                    // String.
                    intent.putExtra("questionId", "" + data.getId());
                    mContext.startActivity(intent);

                }
            });
        } else {
            tvTips.setVisibility(View.VISIBLE);
            laReply.setVisibility(View.GONE);
            // Removing the click listener stops a recycled summary row from opening the answer it
            // showed before.
            itemView.setOnClickListener(null);
            String tip = "收益统计：累计回答"+data.getCount()+"个问题，共获得收益"+data.getMoney()+"元。具体可在我的钱包中查看账户明细并进行提现。";
            SpannableStringBuilder builder = new SpannableStringBuilder(tip);
            // Two separate span objects are needed, because attaching the same span a second time
            // would move it instead of adding another.
            ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_grab_sheet));
            ForegroundColorSpan red2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_grab_sheet));
            // Each span covers the first occurrence of the value plus its unit in the finished
            // sentence. For example, count 12 and money 30.5 color "12个" and "30.5元".
            builder.setSpan(red, tip.indexOf(data.getCount() + "个"), tip.indexOf(data.getCount() + "个") + (data.getCount() + "个").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(red2, tip.indexOf(data.getMoney() + "元"), tip.indexOf(data.getMoney() + "元") + (data.getMoney() + "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTips.setText(builder);
        }
    }
}
