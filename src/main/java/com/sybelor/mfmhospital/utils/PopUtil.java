package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 新问题提示弹窗：顶部横条，点击进入图文咨询。
 * The content is built in code (it has no layout resource); the caller shows it at the top,
 * wires the click and dismisses it.
 */
public class PopUtil extends PopupWindow {

    private final LinearLayout ll_question;

    public PopUtil(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        ll_question = new LinearLayout(context);
        ll_question.setOrientation(LinearLayout.HORIZONTAL);
        ll_question.setGravity(Gravity.CENTER);
        ll_question.setBackgroundColor(Color.WHITE);
        ll_question.setPadding(padding, padding, padding, padding);
        ll_question.setClickable(true);

        TextView tvQuestion = new TextView(context);
        tvQuestion.setText("您有新的图文咨询，点击查看");
        tvQuestion.setTextColor(Color.parseColor("#333333"));
        tvQuestion.setTextSize(15);
        ll_question.addView(tvQuestion);

        setContentView(ll_question);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The "图文咨询" entry (the whole bar).
     */
    public View getLl_question() {
        return ll_question;
    }
}
