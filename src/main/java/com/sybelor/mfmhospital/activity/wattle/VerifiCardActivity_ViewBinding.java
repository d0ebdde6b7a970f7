/*
 * Connects the ID card screen's back view, card field, hint text and next view to fields on its
 * activity, and sends back and next clicks to its onViewClicked. The two clickable views are kept
 * so unbind can detach their listeners. unbind can run only once.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class VerifiCardActivity_ViewBinding implements Unbinder {
  private VerifiCardActivity target;

  private View view7f080212;

  private View view7f0801d1;

  @UiThread
  public VerifiCardActivity_ViewBinding(VerifiCardActivity target) {
    // The decor view is the search root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiCardActivity_ViewBinding(final VerifiCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card field and hint text are only bound, with no listener, because their behaviour is
    // set up in the activity itself.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.pswNotSame = Utils.findRequiredViewAsType(source, R.id.psw_not_same, "field 'pswNotSame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view7f0801d1 = view;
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
    VerifiCardActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of touching view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.etCard = null;
    target.pswNotSame = null;
    target.next = null;

    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
  }
}
