/*
 * Binds RefuseActivity's back button, reason input, submit text and reason list by id, sends
 * submit clicks to onViewClicked, and clears them in unbind. Only the submit view gets a click
 * listener here; the back button's listener is set by the activity itself.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class RefuseActivity_ViewBinding implements Unbinder {
  private RefuseActivity target;

  private View tvUpDataClickView;

  @UiThread
  public RefuseActivity_ViewBinding(RefuseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseActivity_ViewBinding(final RefuseActivity target, View source) {
    this.target = target;

    // The local holds the submit view found without a type check, so it can be both cast into a
    // field and given the listener.
    View view;
    target.reBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'reBack'", ImageView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_up_data, "field 'tvUpData' and method 'onViewClicked'");
    target.tvUpData = Utils.castView(view, R.id.tv_up_data, "field 'tvUpData'", TextView.class);
    tvUpDataClickView = view;
    // Debounced, so a repeat tap on submit that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseActivity target = this.target;
    // A second unbind throws; clearing target first makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.etReason = null;
    target.tvUpData = null;
    target.rlvReason = null;

    // Only this listener is removed here; reBack's listener was set by the activity and is left in
    // place.
    tvUpDataClickView.setOnClickListener(null);
    tvUpDataClickView = null;
  }
}
