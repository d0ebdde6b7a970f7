/*
 * Renders one chat-history entry as a row: a centred system notice for custom elements, or a
 * bubble on the right for messages sent from the signed-in account and on the left for everyone
 * else. The constructor inflates the row layout and binds its views, and setData then picks which
 * panels and child views are visible from the message type, filling in text, an image, a voice
 * clip or an evaluation card. The MediaPlayer passed in is shared, and it is handed to the voice
 * view only while the bound message is marked as playing. Taps on the voice view become an
 * EventBus post, and taps on either image open a picture popup.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.PicPopWindow;
import com.sybelor.mfmhospital.utils.TimeUtil;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.LineBreakLayout;
import com.sybelor.mfmhospital.weight.MyRatingBar;
import com.sybelor.mfmhospital.weight.VoiceViewRight;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoChatViewHolder extends BaseViewHolder<LocalTimBean.ResultBean> {
    @BindView(R.id.leftAvatar)
    CircleImageView leftAvatar;
    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.rightAvatar)
    CircleImageView rightAvatar;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.leftPanel)
    RelativeLayout leftPanel;
    @BindView(R.id.rightPanel)
    RelativeLayout rightPanel;
    @BindView(R.id.msg_time)
    TextView msgTime;
    @BindView(R.id.systemMessage)
    TextView systemMessage;
    @BindView(R.id.chat_layout)
    RelativeLayout chatLayout;
    @BindView(R.id.voice)
    VoiceViewRight voice;
    @BindView(R.id.rightMessage)
    RelativeLayout rightMessage;
    private Context mContext;
    private String otherHead;
    /**
     * Player supplied by whoever builds this holder; it is attached to the voice view only when
     * the bound message's play status is 1.
     */
    private MediaPlayer mediaPlayer;

    @BindView(R.id.eva_tips)
    LineBreakLayout breakLayout;
    @BindView(R.id.mr_attitude)
    MyRatingBar mrAttitude;
    @BindView(R.id.tv_attitude)
    TextView tvAttitude;
    @BindView(R.id.mr_speed)
    MyRatingBar mrSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.mr_effect)
    MyRatingBar mrEffect;
    @BindView(R.id.tv_effect)
    TextView tvEffect;
    @BindView(R.id.eva_content)
    TextView evaContent;
    @BindView(R.id.ll_eva)
    LinearLayout llEva;
    @BindView(R.id.ll_text)
    LinearLayout llText;

    /**
     * The super constructor must inflate item_no_chat before ButterKnife.bind runs, because
     * binding looks the views up inside itemView.
     */
    public NoChatViewHolder(ViewGroup parent, Context mContext, MediaPlayer mediaPlayer) {
        super(parent, R.layout.item_no_chat);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Each branch sets the visibility of the views it controls, so that what an earlier setData
     * call showed on this holder does not linger. A null bean leaves the row untouched, including
     * any click listeners set by an earlier bind.
     */
    @Override
    public void setData(final LocalTimBean.ResultBean localimbean, final int position) {
        super.setData(localimbean);
        if (localimbean != null) {
            msgTime.setText(TimeUtil.getChatTimeStr(localimbean.getMsg_timestamp()));

            // One-item list for the picture popup; it holds the message's pic_url whatever the
            // message type is.
            final List<String> list = new ArrayList<>();
            list.clear();
            list.add(localimbean.getPic_url());

            // Custom elements are shown as a plain system line, and the whole chat bubble layout
            // is hidden.
            if ("TIMCustomElem".equals(localimbean.getType())) {
                systemMessage.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.GONE);
                systemMessage.setText(localimbean.getText());
            } else {
                chatLayout.setVisibility(View.VISIBLE);
                systemMessage.setVisibility(View.GONE);

                // Own messages are recognised by comparing the sender account with Constants.doc
                // followed by the stored user id; a null sender never matches and falls through to
                // the left side.
                if ((Constants.doc + AccHelper.getUserId(mContext)).equals(localimbean.getFrom_account())) {//右边
                    leftPanel.setVisibility(View.GONE);
                    rightPanel.setVisibility(View.VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, AccHelper.getUserHead(mContext), rightAvatar, R.mipmap.default_header);

                    if ("TIMTextElem".equals(localimbean.getType())) {
                        rightImg.setVisibility(View.GONE);
                        rightText.setVisibility(View.VISIBLE);
                        voice.setVisibility(View.GONE);
                        rightText.setText(localimbean.getText());
                    } else if ("TIMImageElem".equals(localimbean.getType())) {
                        WtxImageLoader.getInstance().displayImagePlaceholder(mContext, localimbean.getPic_url(), rightImg);
                        rightImg.setVisibility(View.VISIBLE);
                        rightText.setVisibility(View.GONE);
                        voice.setVisibility(View.GONE);
                    } else if ("TIMAudioElem".equals(localimbean.getType())) {
                        rightImg.setVisibility(View.GONE);
                        rightText.setVisibility(View.GONE);
                        voice.setVisibility(View.VISIBLE);
                        // The duration must be a plain decimal integer string, otherwise
                        // Integer.parseInt throws NumberFormatException and the bind fails.
                        voice.setTime(Integer.parseInt(localimbean.getAudio_duration()));
                        // Play status 1 attaches the shared player and starts playback, 2 pauses
                        // the view, and any other value calls init.
                        if (localimbean.getPlayStatus() == 1) {
                            voice.setMediaPlayer(mediaPlayer);
                            voice.startPlay();
                        } else if (localimbean.getPlayStatus() == 2) {
                            voice.onPause();
                        } else {
                            voice.init();
                        }
                        // A tap does not touch the player here; it posts an EventCenter with code
                        // 1004 carrying a VoiceBean with the audio URL and this row's position as
                        // its id.
                        voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VoiceBean voiceBean = new VoiceBean();
                                voiceBean.setPath(localimbean.getAudio_url());
                                voiceBean.setId(position);
                                EventBus.getDefault().post(new EventCenter<>(1004, voiceBean));
                            }
                        });
                    }
                } else {//左边
                    // The left avatar always uses the other party's stored head image, not a
                    // per-message one.
                    WtxImageLoader.getInstance().displayImage(mContext, AccHelper.getOtherHead(mContext), leftAvatar, R.mipmap.default_header);

                    leftPanel.setVisibility(View.VISIBLE);
                    rightPanel.setVisibility(View.GONE);
                    if ("TIMTextElem".equals(localimbean.getType())) {
                        leftImg.setVisibility(View.GONE);
                        llText.setVisibility(View.VISIBLE);
                        llEva.setVisibility(View.GONE);
                        leftText.setVisibility(View.VISIBLE);
                        // Any text containing the substring html anywhere is rendered as HTML
                        // directly.
                        if (localimbean.getText().contains("html")) {
                            leftText.setText(Html.fromHtml(localimbean.getText()));
                        } else if (localimbean.getText().contains("\n")) {
                            String temp = localimbean.getText();
                            String[] split = temp.split("\n");
                            String bgColor = "#4A4A4A";
                            if (split.length >= 5) {
                                String result = "<html>  <strong><font color=\"" + bgColor + "\">  症状名称: </font ></strong><font color=\"" + bgColor + "\"><br>" + split[1] + " <br></font >  <strong><font color=\"" + bgColor + "\">  详细描述: </font > </strong><br><font color=\"" + bgColor + "\">" + split[3] + " <br></font > <font color=\"" + bgColor + "\">" + split[4] + " </font > </html>";
                                temp = result;
                            }

                            leftText.setText(Html.fromHtml(temp));
                        } else {
                            // Plain single-line text still goes through Html.fromHtml, so any
                            // markup in it is interpreted.
                            leftText.setText(Html.fromHtml(localimbean.getText()));
                        }
                    } else if ("TIMImageElem".equals(localimbean.getType())) {
                        WtxImageLoader.getInstance().displayImagePlaceholder(mContext, localimbean.getPic_url(), leftImg);
                        leftImg.setVisibility(View.VISIBLE);
                        leftText.setVisibility(View.GONE);

                        llText.setVisibility(View.VISIBLE);
                        llEva.setVisibility(View.GONE);
                    } else if ("TIMAudioElem".equals(localimbean.getType())) {
                        leftImg.setVisibility(View.GONE);
                        leftText.setVisibility(View.GONE);
                        llEva.setVisibility(View.GONE);
                    } else if ("TIMEva".equals(localimbean.getType())) {
                        leftImg.setVisibility(View.GONE);
                        leftText.setVisibility(View.GONE);
                        llEva.setVisibility(View.VISIBLE);
                        llText.setVisibility(View.GONE);
                        EvaBean.ResultBean resultBean = new Gson().fromJson(localimbean.getEva(), EvaBean.ResultBean.class);
                        mrAttitude.setStar(resultBean.getService_attitude());
                        tvAttitude.setText(resultBean.getService_attitude() + ".0");
                        mrEffect.setStar(resultBean.getEffect());
                        tvEffect.setText(resultBean.getEffect() + ".0");
                        mrSpeed.setStar(resultBean.getRecovery_speed());
                        tvSpeed.setText(resultBean.getRecovery_speed() + ".0");
                        evaContent.setText(resultBean.getEvaluate_comment());

                        // Labels are comma-separated: a,b gives two tags, while a lone comma
                        // splits to an empty array because String.split drops trailing empty
                        // strings, so the tag layout is hidden.
                        if (!TextUtils.isEmpty(resultBean.getChoose_label())) {
                            String[] labels = resultBean.getChoose_label().split(",");
                            if (labels.length > 0) {
                                breakLayout.setLables(Arrays.asList(labels));
                                breakLayout.setVisibility(View.VISIBLE);
                            } else {
                                breakLayout.setVisibility(View.GONE);
                            }
                        } else {
                            breakLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Both image listeners are set on every bind regardless of message type, and both open
            // the popup at index 0 of the one-item list.
            leftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0);
                }
            });
            rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0);
                }
            });
        }

    }
}
