/*
 * Binds reBack and newMsgNotify for NotifiActivity and sends taps on reBack to onViewClicked;
 * unbind clears both fields and the listener. The one-argument constructor looks views up in the
 * window's decor view, and a missing or mistyped view fails with the field's name.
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

import com.sybelor.mfmhospital.R;

public class NotifiActivity_ViewBinding implements Unbinder {
  private NotifiActivity target;

  /**
   * Held only so unbind can remove the listener it set.
   */
  private View backView;

  @UiThread
  public NotifiActivity_ViewBinding(NotifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifiActivity_ViewBinding(final NotifiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newMsgNotify = Utils.findRequiredViewAsType(source, R.id.new_msg_notify, "field 'newMsgNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifiActivity target = this.target;
    // unbind may run once; target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.newMsgNotify = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
