/*
 * Links AdviceActivity's annotated fields to views found by ID in a source view, and sends taps on
 * the back button and the empty layout to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as the source. unbind nulls the
 * activity's view fields and removes both listeners; it may run only once.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class AdviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later calls use to detect that the bindings were already cleared.
   */
  private AdviceActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View reBackView;

  private View noDataLayoutView;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no view with this ID.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvAdvice = Utils.findRequiredViewAsType(source, R.id.rlv_advice, "field 'rlvAdvice'", EasyRecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.askNum = Utils.findRequiredViewAsType(source, R.id.ask_num, "field 'askNum'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    noDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // A second unbind throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.rlvAdvice = null;
    target.tvPrice = null;
    target.askNum = null;
    target.tvSetting = null;
    target.noDataLayout = null;

    // Removing the listeners stops later taps from reaching the activity once it is unbound.
    reBackView.setOnClickListener(null);
    reBackView = null;
    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
  }
}
