/*
 * Builds the Dialog once, with three stacked 50dp text rows, and pins its window to the bottom at
 * full width. Each row's tap is routed to the Listener. The same dialog object is reused on every
 * show().
 */
package com.sybelor.mfmhospital.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;

/**
 * Bottom dialog offering album, camera and cancel, built in code. Album and camera close the
 * dialog and report the choice; cancel, the back key or a touch outside report cancle, so a
 * caller waiting for a picture is always answered.
 */
public class ChoosePictureDialog {
    private Dialog dialog;
    private Activity context;

    public ChoosePictureDialog(Activity context, Listener listener) {
        this.context = context;
        dialog = new Dialog(context, R.style.style_dim_dialog);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView tvPic = addItem(content, "从相册选择");
        TextView tvCamera = addItem(content, "拍照");
        TextView tvCancel = addItem(content, "取消");

        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback takes the sheet off screen before the listener
                // opens a picker. dismiss() does not fire the cancel listener, so cancle is not
                // reported as well.
                dialog.dismiss();
                listener.choosePic();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.chooseCamera();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(), unlike dismiss(), fires the OnCancelListener below, so this row ends
                // in the same listener.cancle() as the back key and an outside touch.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(d -> listener.cancle());
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        // Bottom gravity plus a MATCH_PARENT width turn the dialog into a full-width sheet whose
        // height wraps the three rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView addItem(LinearLayout parent, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        // 50dp converted to pixels for this display, e.g. 150 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        parent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public void show() {
        // A second show() while the dialog is visible is skipped, so a double tap on the opener
        // does not stack calls.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface Listener {
        void choosePic();

        void chooseCamera();

        void cancle();
    }
}
