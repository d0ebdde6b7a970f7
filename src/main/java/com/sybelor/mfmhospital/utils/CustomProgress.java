/*
 * Shows a waiting dialog with an animated spinner and an optional message, kept in one static
 * field so that all callers share a single instance. show reuses that instance while it is showing
 * and otherwise builds a new one from the progress_custom layout; dismissDia and setDialogNull
 * dismiss it and clear the field. updateInfo shows a message briefly and dismisses the dialog half
 * a second later.
 */
package com.sybelor.mfmhospital.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;

/**
 * 自定义的等待框，以对话框模式显示。
 */
public class CustomProgress extends Dialog {
    public CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Starts the spinner each time focus changes. The layout's spinnerImageView must have an
     * AnimationDrawable background, or the cast throws ClassCastException.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    /**
     * A null or empty message changes nothing, so a message that show hid stays hidden.
     */
    public void setMessage(CharSequence strMessage)
    {
        if (strMessage != null && strMessage.length() > 0)
        {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(strMessage);
            txt.invalidate();
        }
    }

    /**
     * No message, not cancelable with Back, and no cancel listener.
     */
    public static CustomProgress show(Context context) {
        return show(context, "", false, null);
    }

    /**
     * 初始化自定义的等待框。使用静态变量dialog，防止弹出多个等待框。
     * @param mContext
     * @param message
     * @param cancelable 是否接受用户点击back键的事件。
     * @param cancelListener 当用户取消操作时的监听器。
     */
    public static synchronized CustomProgress show(Context mContext, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        try{
            // While a dialog is showing it is returned as it is, and the new message, context and
            // listener are ignored.
            if(dialog != null && dialog.isShowing()){
                return dialog;
            }
            dialog = new CustomProgress(mContext, R.style.Custom_Progress);
            dialog.setTitle("");
            dialog.setContentView(R.layout.progress_custom);
            if (message == null || message.length() == 0) {
                dialog.findViewById(R.id.message).setVisibility(
                        View.GONE);
            } else {
                TextView txt = (TextView) dialog.findViewById(R.id.message);
                txt.setText(message);
            }
            // 按返回键是否取消
            dialog.setCancelable(cancelable);
            // 监听返回键处理
            dialog.setOnCancelListener(cancelListener);
            // 设置居中
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // 设置背景层透明度
            lp.dimAmount = 0.1f;
            dialog.show();
        }catch (Exception e){
            // Any failure while building or showing the dialog is only logged; the field is still
            // returned and may be null or hold a dialog that was never shown.
            Log.e("interfation_dialog",e.toString());
            e.printStackTrace();
        }

        return dialog;
    }
    /**
     * The shared instance, which keeps a reference to the Context it was built with until the
     * field is cleared.
     */
    static CustomProgress dialog ;

    /**
     * Clears the field only when the dialog is showing, while setDialogNull below clears it either
     * way.
     */
    public static void dismissDia(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isValidContext(Context c){
        Activity activity = (Activity)c;
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    public static void setDialogNull(){
        if (dialog !=null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }
    public static boolean isDialogShow(){
        if (dialog !=null&&dialog.isShowing())
        {
            return true;
        }
        return false;
    }

    //更新文字
    public static void updateInfo(final String info) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The delayed task dismisses the dialog but does not
        // clear the field, so the next show finds a hidden dialog and builds a new one.
        if (dialog == null) {
            return;
        }
        TextView txt = (TextView)dialog.findViewById(R.id.message);
        txt.setText(info);
        txt.setVisibility(View.VISIBLE);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟期间对话框可能已被关闭并置空
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } ,500);

    }
}
