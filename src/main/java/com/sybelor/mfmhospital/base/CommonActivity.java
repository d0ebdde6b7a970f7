package com.sybelor.mfmhospital.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sybelor.mfmhospital.library.config.AppManager;

/**
 * @explain 所有Activity的公共父类，负责把Activity登记到AppManager的栈中
 */
public class CommonActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen is tracked, so AppManager can report the front one and close the rest.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
