/*
 * Shows toasts through one static Toast shared by every call: the first call creates it from the
 * application context, and later calls reuse it with new text and duration. Every overload
 * forwards to one of two showToast variants, which differ only in the gravity they set.
 */
package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * 封装后的自定义Toast
 */

public class ToastUtil {
    private static Toast toast = null;

    public static void showToast(@NonNull Context context, @NonNull String message, int duration) {
        if (toast == null) {
            // Only the first call creates the Toast. Like the four-argument overload, this one
            // uses the application context.
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        // Gravity is set on every call because the Toast is shared, so a centered toast would
        // otherwise leave the next one centered. The y offset is 150 pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
        toast.show();
    }

    public static void show(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }
    /**
     * The resource-id overload shows LENGTH_LONG, unlike the String overload, which uses
     * LENGTH_SHORT.
     */
    public static void show(Context context, int redId) {
        showToast(context, context.getString(redId),Toast.LENGTH_LONG);
    }

    public static void show(Context context, int redId, int time) {
        showToast(context, context.getString(redId), time);
    }

    public static void show(Context context, String message,int duration) {
        showToast(context, message,duration);
    }
    public static  void showShortToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }


    public static void showShortToastInCenter(@NonNull Context context, @NonNull String msg) {

        showToast(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showToast(@NonNull Context context, @NonNull String message, int duration, int gravity) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.setGravity(gravity, 0, 150);
        toast.show();
    }
}
