/*
 * A compound view that shows a voice clip's play status and a seconds countdown. A one-second
 * CountDownTimer drives it and reads the position of a MediaPlayer passed in through
 * setMediaPlayer. Callers set the length with setTime or setDetailTime, attach the player, then
 * call startPlay. onPause and init cancel the timer and drop the player reference. When playback
 * ends with a player still attached, a finished VoiceBean is posted on the default EventBus under
 * code 1005.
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
 * 语音填写器件--左边的
 */
public class VoiceView extends LinearLayout {

    TextView tvStatus;
    TextView tvTime;
    /**
     * Clip length in seconds; it is -1 until setTime or setDetailTime is called.
     */
    private int playTime=-1;
    private CountDownTimer countDownTimer;
    private Context context;
    private MediaPlayer mediaPlayer;


    public VoiceView(Context context) {
        super(context);

    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_voice, this);
        tvStatus=findViewById(R.id.tv_status);
        tvTime=findViewById(R.id.tv_time);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setMediaPlayer(MediaPlayer mediaPlayer){
        this.mediaPlayer=mediaPlayer;
    }

    public void init(){
        Log.d("TAG", "init: -------");
        tvStatus.setText("点击播放");
        setCurrentTime(playTime);
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        mediaPlayer=null;
    }

    /**
     * 开始播放
     */
    public void startPlay(){
        // The timer runs five seconds longer than the clip, so the checks in onTick normally
        // decide when it ends. For example, playTime 10 gives 15000 ms, and a playTime still at -1
        // gives 4000 ms.
        countDownTimer=new CountDownTimer((playTime+5)*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每秒钟更新一次
                if(mediaPlayer==null){
                    return;
                }
                // Remaining seconds come from the player position rounded to whole seconds. At
                // 3400 ms into a 10 s clip, round(3.4) is 3, so the label shows 7s.
                setCurrentTime(playTime-Math.round(mediaPlayer.getCurrentPosition()/1000.f));
                // Ends early when the countdown reaches zero, or when the player reports a
                // duration and less than half a second of it is left (10000 minus 9600 rounds to
                // 0). onFinish then calls init, which cancels this timer so it does not finish a
                // second time.
                if(playTime-Math.round(mediaPlayer.getCurrentPosition()/1000.f)<=0
                        ||mediaPlayer.getDuration()>0&&Math.round((mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition())/1000.f)<=0
                ){
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                Log.d("TAG", "onFinish: ------");
                // Skipped when onPause or init has already cleared the player, so a paused clip
                // posts no finish event.
                if(mediaPlayer!=null){
                    VoiceBean voiceBean=new VoiceBean();
                    voiceBean.setFinished(true);
                    EventBus.getDefault().post(new EventCenter<>(1005,voiceBean));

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
    public void onPause(){
        tvStatus.setText("暂停");
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        mediaPlayer=null;
    }

    /**
     * 设置当前时间
     */
    public void setCurrentTime(int time){
        Log.d("TAG", "setCurrentTime: ------"+time);
        tvTime.setText(time+"s");

    }

    /**
     * 设置时间
     * @param playTime
     */
    public void setTime(int playTime) {
        this.playTime=playTime;
        if(tvTime.getText().toString().equals("0s")){
            tvTime.setText(playTime+"s");
        }
    }

    public void setDetailTime(int playTime){
        this.playTime=playTime;
        tvTime.setText(playTime+"s");
    }
}
