/*
 * Binds the views of a payment detail screen into fields of PayDetailsActivity and wires its back
 * control. The constructor looks up each view by id under a root view and assigns it to the
 * matching field, but attaches a click listener only to re_back. unbind later clears those fields
 * and that listener. The binding must be created after the activity's layout is inflated, because
 * every lookup is required and fails when an id is absent.
 */
package com.sybelor.mfmhospital.activity.wattle;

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

public class PayDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PayDetailsActivity target;

  /**
   * Keeps the re_back view so unbind can still detach its click listener after the target's reBack
   * field has been cleared.
   */
  private View view7f080212;

  @UiThread
  public PayDetailsActivity_ViewBinding(PayDetailsActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailsActivity_ViewBinding(final PayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when re_back
    // is missing, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    // The debouncing listener drops repeated clicks that arrive before its pending reset runs, so
    // a double tap calls onViewClicked once. The no-argument onViewClicked is called, and the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup finds and casts in one call. It throws if the id is absent or if the
    // view is not of the stated class.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.typeNameLayout = Utils.findRequiredViewAsType(source, R.id.type_name_layout, "field 'typeNameLayout'", LinearLayout.class);
    target.time1Name = Utils.findRequiredViewAsType(source, R.id.time1_name, "field 'time1Name'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time1Layout = Utils.findRequiredViewAsType(source, R.id.time1_layout, "field 'time1Layout'", LinearLayout.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.time2Layout = Utils.findRequiredViewAsType(source, R.id.time2_layout, "field 'time2Layout'", LinearLayout.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'payNum'", TextView.class);
    target.payNumLayout = Utils.findRequiredViewAsType(source, R.id.pay_num_layout, "field 'payNumLayout'", LinearLayout.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balanceMoney, "field 'balanceMoney'", TextView.class);
    target.balanceMoneyLayout = Utils.findRequiredViewAsType(source, R.id.balanceMoney_layout, "field 'balanceMoneyLayout'", LinearLayout.class);
    target.changeMoney = Utils.findRequiredViewAsType(source, R.id.change_money, "field 'changeMoney'", TextView.class);
    target.changeName = Utils.findRequiredViewAsType(source, R.id.change_name, "field 'changeName'", TextView.class);
    target.endType = Utils.findRequiredViewAsType(source, R.id.end_type, "field 'endType'", TextView.class);
    target.freeType = Utils.findRequiredViewAsType(source, R.id.free_type, "field 'freeType'", TextView.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", LinearLayout.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PayDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.type = null;
    target.typeLayout = null;
    target.typeName = null;
    target.typeNameLayout = null;
    target.time1Name = null;
    target.time1 = null;
    target.time1Layout = null;
    target.time2 = null;
    target.time2Layout = null;
    target.payNum = null;
    target.payNumLayout = null;
    target.balanceMoney = null;
    target.balanceMoneyLayout = null;
    target.changeMoney = null;
    target.changeName = null;
    target.endType = null;
    target.freeType = null;
    target.freeLayout = null;
    target.llDesc = null;

    // The listener is removed so the retained view no longer calls into the released activity.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
  }
}
