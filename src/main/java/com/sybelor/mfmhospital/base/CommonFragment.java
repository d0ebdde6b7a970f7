/*
 * Fragment base that keeps the Context passed to onAttach and shows short toasts, ignoring null or
 * empty messages. showToast needs onAttach to have run to have a context.
 */
package com.sybelor.mfmhospital.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * @explain 同意Fragment基类，Fragment继承
 */

public class CommonFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
