/*
 * A modal confirmation dialog with message text and two buttons, built from a layout once in the
 * constructor. Each button first calls the matching method on the optional listener, if one is
 * set, and then closes the dialog. Showing and closing check the current state first, so repeated
 * calls do nothing.
 */
package com.sybelor.mfmhospital.weight;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;

public class ReplyTipsDialog {
    private Activity context;
    private Dialog dialog;
    private TextView tvSure;
    private TextView tvCancel;
    private OnClickListener onClickListener;
    private TextView tvContent;

    public interface OnClickListener {
        void sure();

        void cancel();
    }

    public ReplyTipsDialog(Activity c) {
        this.context = c;
        dialog = new Dialog(context, R.style.style_dim_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reply_tips, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvSure = view.findViewById(R.id.tv_sure);
        // A touch outside the dialog does not close it, so closing goes through the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent = view.findViewById(R.id.tv_content);
        tvSure.setOnClickListener(view1 -> {
            if (onClickListener != null) {
                onClickListener.sure();
            }
            close();
        });

        tvCancel.setOnClickListener(view12 -> {
            if (onClickListener != null) {
                onClickListener.cancel();
            }
            close();
        });

        dialog.setContentView(view);
    }

    /**
     * Replaces the layout's default texts; all three strings are applied on each call.
     */
    public void setText(String content, String cancel, String sure) {
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(sure);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The check avoids showing the dialog again while it is already visible, so repeated calls are
     * no-ops.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog.isShowing();
    }
}
