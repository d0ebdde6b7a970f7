/*
 * A self-reposting Runnable on the view's own message queue drives the counter, sharing the
 * seconds field with showRecording and release; the text shows the count before it is incremented.
 */
package com.sybelor.mfmhospital.im.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Overlay shown while a voice message is being recorded: elapsed seconds and a hint, built in
 * code. showRecording starts the counter from 0, release stops it; callers set the visibility.
 */
public class VoiceSendingView extends LinearLayout {

    private TextView tvTime;
    private int seconds;

    /**
     * Each run displays seconds with a trailing quote mark, then increments it and reschedules
     * itself one second later, so the text reads 0", 1", 2" until removeCallbacks stops it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(seconds + "\"");
            seconds++;
            postDelayed(this, 1000);
        }
    };

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        // Half of the 16dp padding, so the corners are rounded by 8dp.
        background.setCornerRadius(padding / 2f);
        setBackground(background);

        tvTime = new TextView(getContext());
        tvTime.setTextColor(Color.WHITE);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tvTime.setGravity(Gravity.CENTER);
        addView(tvTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView tvHint = new TextView(getContext());
        tvHint.setTextColor(Color.WHITE);
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvHint.setText("手指上滑，取消发送");
        addView(tvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showRecording() {
        // Dropping any pending tick first keeps a second loop from starting when showRecording is
        // called twice, which would advance the count twice per second.
        removeCallbacks(tick);
        seconds = 0;
        post(tick);
    }

    public void release() {
        removeCallbacks(tick);
    }
}
