/*
 * Looks up the views of a WattleDetailActivity under a root view and stores them in the activity's
 * fields. Clicks on four of those views go to the activity's single onViewClicked handler. The
 * constructor must run after the activity's layout is in place, because each lookup fails if its
 * id is absent. unbind reverses the work exactly once: it nulls the activity's fields, detaches
 * the four click listeners and drops its own references.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class WattleDetailActivity_ViewBinding implements Unbinder {
  private WattleDetailActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener later.
   * They are set in the constructor and nulled in unbind.
   */
  private View view2131231226;

  private View view2131230989;

  private View view2131230875;

  private View view2131231250;

  @UiThread
  public WattleDetailActivity_ViewBinding(WattleDetailActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WattleDetailActivity_ViewBinding(final WattleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is missing. A layout
    // without any of these views therefore fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.pay_management, "field 'payManagement' and method 'onViewClicked'");
    target.payManagement = Utils.castView(view, R.id.pay_management, "field 'payManagement'", TextView.class);
    view2131231226 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. It then hands
    // the view to onViewClicked, which has to tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getCash, "field 'getCash' and method 'onViewClicked'");
    target.getCash = Utils.castView(view, R.id.getCash, "field 'getCash'", TextView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_problem, "field 'commonProblem' and method 'onViewClicked'");
    target.commonProblem = Utils.castView(view, R.id.common_problem, "field 'commonProblem'", TextView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // daXing and other are display-only: they are bound without listeners, so unbind only has to
    // null them.
    target.daXing = Utils.findRequiredViewAsType(source, R.id.da_xing, "field 'daXing'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WattleDetailActivity target = this.target;
    // target doubles as the bound flag, so clearing it first makes any repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payManagement = null;
    target.money = null;
    target.getCash = null;
    target.commonProblem = null;
    target.reBack = null;
    target.daXing = null;
    target.other = null;

    // Removing each listener stops the view from holding an anonymous listener that captures the
    // activity.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
  }
}
