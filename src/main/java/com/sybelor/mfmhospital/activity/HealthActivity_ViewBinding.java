/*
 * Binds HealthActivity's views and connects the back button's clicks to onViewClicked. The button
 * view is kept in reBackView so unbind can remove its listener after clearing the activity's three
 * fields. unbind throws if called again, because target is cleared first.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class HealthActivity_ViewBinding implements Unbinder {
  private HealthActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own reBack field is nulled
   * separately.
   */
  private View reBackView;

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthActivity_ViewBinding(final HealthActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, and the message names both for
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    // Casting separately from the lookup lets the same view object carry the listener while the
    // field gets its ImageView type.
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // The debouncing listener drops a click that arrives soon after an accepted one, so rapid taps
    // do not call finish more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flHealth = Utils.findRequiredViewAsType(source, R.id.fl_health, "field 'flHealth'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.tvTitle = null;
    target.flHealth = null;

    // Removing the listener ends the view's reference to the activity held by the anonymous
    // listener; reBackView is then cleared so it is not reused.
    reBackView.setOnClickListener(null);
    reBackView = null;
  }
}
