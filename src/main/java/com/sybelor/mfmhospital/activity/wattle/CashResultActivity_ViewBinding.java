/*
 * Binds the six views of the withdrawal result screen to CashResultActivity's fields. Clicks on
 * the back icon and the finish button go to its onViewClicked(View), which switches on the view
 * id. The binding keeps references to those two clickable views so unbind can detach their
 * listeners. Unbind releases everything and rejects a second call.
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

public class CashResultActivity_ViewBinding implements Unbinder {
  private CashResultActivity target;

  private View reBackViewRef;

  private View tvFinishViewRef;

  @UiThread
  public CashResultActivity_ViewBinding(CashResultActivity target) {
    // Searching from the decor view covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashResultActivity_ViewBinding(final CashResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackViewRef = view;
    // Passing the clicked view through lets the single handler tell the back icon from the finish
    // button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cashImg = Utils.findRequiredViewAsType(source, R.id.cash_img, "field 'cashImg'", ImageView.class);
    target.cashResult = Utils.findRequiredViewAsType(source, R.id.cash_result, "field 'cashResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.failMsg = Utils.findRequiredViewAsType(source, R.id.fail_msg, "field 'failMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashResultActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.cashImg = null;
    target.cashResult = null;
    target.tvFinish = null;
    target.failMsg = null;

    // Removing the listeners drops the anonymous classes that hold the activity through their
    // captured target.
    reBackViewRef.setOnClickListener(null);
    reBackViewRef = null;
    tvFinishViewRef.setOnClickListener(null);
    tvFinishViewRef = null;
  }
}
