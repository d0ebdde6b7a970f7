/*
 * Turns a TextView into a resend-code button with a countdown: each tick disables it and shows the
 * remaining seconds in gray, and onFinish restores its click, text, background and text color. The
 * constructor takes the total time and the tick interval in milliseconds, and the caller still has
 * to call start().
 */
package com.sybelor.mfmhospital.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.sybelor.mfmhospital.AppContext;
import com.sybelor.mfmhospital.R;

//CountDownTimerUtils 获取验证码
public class CountDownTimerUtils extends CountDownTimer
{
    private TextView mTextView;

    /**
     * These three values are restored by onFinish; setData replaces all of them and only has an
     * effect if it is called before the countdown ends.
     */
    private int txtBg= R.color.white;


    private String txt = "获取验证码";

    private int txtColor = R.color.green;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }


    public void setData(String txt, int txtColor,int txtBg){
        this.txtBg = txtBg;
        this.txt = txt;
        this.txtColor = txtColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The screen or dialog that showed the button is gone: stop, so the timer no longer holds it.
        if (!mTextView.isAttachedToWindow()) {
            cancel();
            return;
        }
        mTextView.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows as 59.
        mTextView.setText("(" + millisUntilFinished / 1000 + "秒后重新获取)");
        mTextView.setTextColor(AppContext.getInstance().getResources().getColor(R.color.gray2));

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
       mTextView.setText(spannableString);

    }

    @Override
    public void onFinish() {
        mTextView.setText(txt);
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(txtBg);
        mTextView.setTextColor(AppContext.getInstance().getResources().getColor(txtColor));
    }
}
