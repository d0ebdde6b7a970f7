/*
 * Binds WardActivity's tab layout, view pager, back button and title text to views found under a
 * source view, and sends back-button clicks to onViewClicked through a debouncing listener. unbind
 * undoes this by nulling the activity's fields and removing the listener. It can run only once: a
 * second call finds target already null and throws.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.XViewPager;

public class WardActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value is how a repeated unbind is detected.
   */
  private WardActivity target;

  /**
   * Holds the back button so unbind can still remove its click listener after the activity's
   * reBack field is cleared.
   */
  private View view7f080212;

  @UiThread
  public WardActivity_ViewBinding(WardActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WardActivity_ViewBinding(final WardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.xTab = Utils.findRequiredViewAsType(source, R.id.x_tab, "field 'xTab'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the null check above.
    this.target = null;

    target.xTab = null;
    target.viewpager = null;
    target.reBack = null;
    target.tvTitle = null;

    view7f080212.setOnClickListener(null);
    view7f080212 = null;
  }
}
