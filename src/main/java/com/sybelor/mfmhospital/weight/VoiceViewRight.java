/*
 * The same play-status and countdown view as the left one, inflated from its own layout, but it
 * shows the timer's own remaining time rather than the player position. startPlay needs setTime or
 * setDetailTime first, and a player attached through setMediaPlayer, for ticks to update the
 * label. onPause also pauses the attached player. On finish with a player still attached, a
 * finished VoiceBean is posted on the default EventBus under code 1005.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音填写器件--右边的
 */
public class VoiceViewRight extends LinearLayout {

    TextView tvStatus;
    TextView tvTime;
    private int playTime = -1;
    private CountDownTimer countDownTimer;
    private Context context;
    private MediaPlayer mediaPlayer;


    public VoiceViewRight(Context context) {
        super(context);

    }

    public VoiceViewRight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_voice_right, this);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
    }

    public VoiceViewRight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void init() {
        Log.d("TAG", "init: -------");
        tvStatus.setText("点击播放");
        setCurrentTime("" + playTime);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mediaPlayer = null;
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // The timer lasts exactly playTime seconds, with one tick per second; for example, 8 gives
        // 8000 ms.
        countDownTimer = new CountDownTimer(playTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每秒钟更新一次
                if (mediaPlayer == null) {
                    return;
                }

                // Integer division truncates, so 4999 ms left shows 4s.
                setCurrentTime("" + millisUntilFinished / 1000);

                // Less than one second left counts as done. onFinish then runs init, which cancels
                // the timer so the timer's own onFinish does not follow.
                if (millisUntilFinished / 1000 <= 0) {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                Log.d("TAG", "onFinish: ------");
                if (mediaPlayer != null) {
                    VoiceBean voiceBean = new VoiceBean();
                    voiceBean.setFinished(true);
                    EventBus.getDefault().post(new EventCenter<>(1005, voiceBean));

                }
                init();
            }
        };

        countDownTimer.start();
        tvStatus.setText("正在播放");
    }

    /**
     * 暂停
     */
    public void onPause() {
        tvStatus.setText("暂停");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unlike init, this stops the player itself before dropping the reference, which also
        // makes later ticks return early.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer = null;
        }
    }

    /**
     * 设置当前时间
     */
    public void setCurrentTime(String time) {
        Log.d("TAG", "setCurrentTime: ------" + time);
        tvTime.setText(time + "s");

    }

    /**
     * 设置时间
     *
     * @param playTime
     */
    public void setTime(int playTime) {
        // Only replaces the label while it reads 0s; setDetailTime below always replaces it.
        this.playTime = playTime;
        if (tvTime.getText().toString().equals("0s")) {
            tvTime.setText(playTime + "s");
        }
    }

    public void setDetailTime(int playTime) {
        this.playTime = playTime;
        tvTime.setText(playTime + "s");
    }
}
