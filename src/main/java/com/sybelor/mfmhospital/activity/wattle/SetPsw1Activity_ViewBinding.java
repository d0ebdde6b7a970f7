/*
 * Binds SetPsw1Activity's password grid, back control and mismatch notice, attaching a click
 * listener only to the back control. That listener forwards the clicked view to
 * onViewClicked(View). unbind clears the three fields, detaches the listener and throws if called
 * a second time.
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
import com.jungly.gridpasswordview.GridPasswordView;

public class SetPsw1Activity_ViewBinding implements Unbinder {
  private SetPsw1Activity target;

  private View view7f080212;

  @UiThread
  public SetPsw1Activity_ViewBinding(SetPsw1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPsw1Activity_ViewBinding(final SetPsw1Activity target, View source) {
    this.target = target;

    View view;
    // The grid is only looked up here. Its password listener is attached by the activity itself.
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    // Kept so unbind can remove the listener after reBack has already been set to null.
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pswNotSame = Utils.findRequiredViewAsType(source, R.id.psw_not_same, "field 'pswNotSame'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SetPsw1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdView = null;
    target.reBack = null;
    target.pswNotSame = null;

    view7f080212.setOnClickListener(null);
    view7f080212 = null;
  }
}
