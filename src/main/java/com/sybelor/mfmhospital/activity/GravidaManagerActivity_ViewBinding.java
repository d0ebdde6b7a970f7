/*
 * Binds GravidaManagerActivity's back icon, title, tab layout and view pager by id and type from a
 * view tree, and unbind nulls those same four fields. A second unbind throws, because target is
 * cleared first.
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

public class GravidaManagerActivity_ViewBinding implements Unbinder {
  private GravidaManagerActivity target;

  @UiThread
  public GravidaManagerActivity_ViewBinding(GravidaManagerActivity target) {
    // Using the decor view as the root means the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GravidaManagerActivity_ViewBinding(GravidaManagerActivity target, View source) {
    this.target = target;

    target.reBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'reBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xTab = Utils.findRequiredViewAsType(source, R.id.x_tab, "field 'xTab'", XTabLayout.class);
    // The pager field must be an XViewPager in the layout; another class for this id makes binding
    // throw.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GravidaManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.tvTitle = null;
    target.xTab = null;
    target.mViewpager = null;
  }
}
