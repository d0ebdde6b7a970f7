/*
 * Binds PayManageActivity's back control and three option rows to its fields, and routes a click
 * on any of them to the single onViewClicked(View) handler. Each of the four views is also kept in
 * its own field, so unbind can detach its listener after the activity's fields are nulled. unbind
 * may run only once.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class PayManageActivity_ViewBinding implements Unbinder {
  private PayManageActivity target;

  /**
   * One field per clickable view, in the order they are bound below. Each holds its view only
   * until unbind.
   */
  private View view7f080212;

  private View view7f080080;

  private View view7f0800fd;

  private View view7f0801f9;

  @UiThread
  public PayManageActivity_ViewBinding(PayManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManageActivity_ViewBinding(final PayManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    // Passes the clicked view on, so the activity can branch on its id. The debounce ignores
    // repeated clicks until its reset has been posted, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pay_psw, "field 'changePayPsw' and method 'onViewClicked'");
    target.changePayPsw = Utils.castView(view, R.id.change_pay_psw, "field 'changePayPsw'", RelativeLayout.class);
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pay_psw, "field 'findPayPsw' and method 'onViewClicked'");
    target.findPayPsw = Utils.castView(view, R.id.find_pay_psw, "field 'findPayPsw'", RelativeLayout.class);
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_detail, "field 'payDetail' and method 'onViewClicked'");
    target.payDetail = Utils.castView(view, R.id.pay_detail, "field 'payDetail'", RelativeLayout.class);
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PayManageActivity target = this.target;
    // Throws on a second call because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.changePayPsw = null;
    target.findPayPsw = null;
    target.payDetail = null;

    // Each listener is removed before its reference is dropped, so the retained views stop calling
    // into the released activity.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;
  }
}
