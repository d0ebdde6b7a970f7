/*
 * Looks up JianKangFragment's tab layout and view pager by id in the source view, fails if either
 * is missing or of the wrong type, and assigns them to the fragment's fields. unbind clears those
 * fields and may run only once, because a second call throws IllegalStateException.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.MyTabLayout;
import com.sybelor.mfmhospital.weight.XViewPager;

public class JianKangFragment_ViewBinding implements Unbinder {
  private JianKangFragment target;

  @UiThread
  public JianKangFragment_ViewBinding(JianKangFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tab_layout, "field 'mTabLayout'", MyTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianKangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
