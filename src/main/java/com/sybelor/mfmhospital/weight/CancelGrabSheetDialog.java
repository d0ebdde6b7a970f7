/*
 * Wraps a dim-styled dialog that asks the user to confirm or cancel, with all three texts set by
 * the caller. The constructor inflates the layout and wires both buttons. Each button first calls
 * the caller's listener, if one is set, and then closes the dialog, so the listener does not need
 * to dismiss it. show and close check isShowing first, so repeated calls do nothing extra.
 */
package com.sybelor.mfmhospital.weight;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;

public class CancelGrabSheetDialog {
    private Dialog dialog;
    private Activity context;
    private TextView tvCancel, tvSure, tvContent;
    private OnClickListener onClickListener;

    public CancelGrabSheetDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context, R.style.style_dim_dialog);
        // Touching outside the dialog does not close it, so it stays until a button is pressed.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_grab_sheet, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvContent = (TextView) view.findViewById(R.id.tv_content);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.sure();
                }
                close();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.cancel();
                }
                close();
            }
        });
        dialog.setContentView(view);

    }

    /**
     * Can be called any time after construction, since the text views are found in the
     * constructor.
     */
    public void setText(String content, String cancel, String sure) {
        tvContent.setText(content);
        tvCancel.setText(cancel);
        tvSure.setText(sure);
    }

    /**
     * May be left unset or set to null; the buttons then only close the dialog.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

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

    public interface OnClickListener {
        void sure();

        void cancel();
    }
}
