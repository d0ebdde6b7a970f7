/*
 * Draws LINE_COUNT evenly spaced vertical lines mirrored around the horizontal midline, each
 * scaled by its entry in levels. A self-reposting Runnable refills levels with random values and
 * redraws. startRecord and stopRecord add it to and remove it from the view's message queue, and
 * detaching removes it too.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * Recording animation of RecordPop: a row of vertical lines whose heights change about every
 * 100 ms between startRecord and stopRecord. When stopped the lines stay flat.
 */
public class LineWaveVoiceView extends View {
    private static final int LINE_COUNT = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[LINE_COUNT];
    private final Random random = new Random();

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < LINE_COUNT; i++) {
                // Each level lies in [0.2, 1.0), so an animated line is at least a fifth of the
                // height, while the flat rest state is 0.1.
                levels[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            // Re-posting itself keeps the loop going until removeCallbacks runs.
            postDelayed(this, 100);
        }
    };

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setColor(Color.parseColor("#01CF97"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        resetLevels();
    }

    private void resetLevels() {
        for (int i = 0; i < LINE_COUNT; i++) {
            levels[i] = 0.1f;
        }
    }

    /**
     * Starts (or restarts) the animation; calling it again while running does no harm.
     */
    public void startRecord() {
        // Removing first leaves at most one frame Runnable queued, so repeated starts do not speed
        // the animation up.
        removeCallbacks(frame);
        post(frame);
    }

    public void stopRecord() {
        removeCallbacks(frame);
        resetLevels();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) LINE_COUNT;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < LINE_COUNT; i++) {
            // Each line sits in the middle of its slot; e.g. width 200 gives a step of 10 and x =
            // 5, 15, …, 195.
            float x = step * i + step / 2;
            // The level scales half the height, so level 1 spans the whole height and 0.1 a tenth
            // of it.
            float half = centerY * levels[i];
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
