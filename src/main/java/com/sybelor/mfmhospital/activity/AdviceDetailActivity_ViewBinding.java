/*
 * Copies six views from the activity's view tree into its fields by id, and on unbind clears them
 * and drops the activity reference. A second unbind throws IllegalStateException.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.XViewPager;

public class AdviceDetailActivity_ViewBinding implements Unbinder {
  private AdviceDetailActivity target;

  @UiThread
  public AdviceDetailActivity_ViewBinding(AdviceDetailActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceDetailActivity_ViewBinding(AdviceDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted field
    // name identifies which field failed.
    target.reBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'reBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xTab = Utils.findRequiredViewAsType(source, R.id.x_tab, "field 'xTab'", XTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", XViewPager.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw at the check above.
    this.target = null;

    target.reBack = null;
    target.tvTitle = null;
    target.xTab = null;
    target.mViewpager = null;
    target.tvEnd = null;
    target.tvNum = null;
  }
}
