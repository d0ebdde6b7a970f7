/*
 * Fills MainActivity's tab host, tab bar and tab content fields from the framework ids under a
 * root view, which defaults to the window's decor view. unbind nulls them once and throws if it is
 * called again.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Framework ids are used rather than app ids, because FragmentTabHost finds its tab bar
        // and content frame by android.R.id.tabs and android.R.id.tabcontent.
        target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
        target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabcontent = null;
        target.tabs = null;
        target.mTabHost = null;
    }
}
