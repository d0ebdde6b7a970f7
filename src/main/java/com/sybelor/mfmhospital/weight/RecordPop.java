/*
 * A popup that records audio for at most 60 seconds, showing elapsed time and a live wave view
 * while it runs. show starts the wave animation and a countdown timer, and dismiss stops both. The
 * timer updates the elapsed-seconds counter each second and enables the save button only after
 * about ten seconds. Pressing save, or reaching the time limit, hands the elapsed seconds to the
 * SaveListener; pressing cancel calls its cancel method. All three paths then close the popup.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.weight.base.BasePopWindow;

public class RecordPop extends BasePopWindow {

    private Context context;

    public RecordPop(BaseActivity context) {
        super(context, -1, -1);
        this.context = context;
    }

    public RecordPop(BaseActivity context, int widthInDp, int heightInDp) {
        super(context, widthInDp, heightInDp);
        this.context = context;
    }

    public RecordPop(BaseActivity context, int widthInDp, int heightInDp, TextView textView) {
        super(context, widthInDp, heightInDp, textView);
        this.context = context;
    }

    private LineWaveVoiceView audioView;
    private TextView tvTime;
    private TextView tvSave;
    private TextView tvCancel;
    private CountDownTimer countDownTimer;
    /**
     * Elapsed recording time in whole seconds, written on each timer tick and passed to
     * SaveListener.save.
     */
    private int recordTime;

    private SaveListener saveListener;

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    protected void findViews(View view) {
        // The timer is created here but not started; show starts it, so findViews must have run
        // before show for the countdown to work.
        audioView = view.findViewById(R.id.audio_view);
        tvTime = view.findViewById(R.id.tv_time);
        audioView.startRecord();
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSave = view.findViewById(R.id.tv_save);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saveListener != null) {
                    saveListener.cancel();
                }
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saveListener != null) {
                    saveListener.save(recordTime);
                }
                dismiss();
            }
        });

        // The timer runs for 60 seconds and ticks about once a second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates the remaining time, e.g. 45,300 ms left gives 45, so
                // recordTime is 15.
                recordTime = 60 - (int) (l / 1000);
                tvTime.setText("录制时间" + recordTime + "s/60s");
                // Save becomes usable once 50 or fewer seconds remain, i.e. after about 10 seconds
                // of recording; before that it is greyed and disabled.
                if (l / 1000 <= 50) {
                    tvSave.setEnabled(true);
                    tvSave.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvSave.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_grab_sheet));
                } else {
                    tvSave.setTextColor(ContextCompat.getColor(context, R.color.black1));
                    tvSave.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_record_finish));
                    tvSave.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // At the 60-second limit the recording is saved automatically with the last ticked
                // time, as if save had been pressed.
                if (saveListener != null) {
                    saveListener.save(recordTime);
                }
                dismiss();
            }
        };

    }

    @Override
    public void show() {
        super.show();
        audioView.startRecord();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void dismiss() {
        // Every close path (cancel, save, time limit) comes through here, so the wave view stops
        // and the timer is cancelled, with no ticks after closing.
        super.dismiss();
        audioView.stopRecord();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.pop_record;
    }

    @Override
    protected void setListener() {

    }


    public interface SaveListener {
        void cancel();

        void save(int recordTime);
    }
}
