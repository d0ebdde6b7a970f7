/*
 * Looks up web_view under the root view and stores it in AtteDoctorActivity's field, failing at
 * once if it is missing. There are no listeners, so unbind only nulls the field and the target. A
 * second unbind throws.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

/**
 * Binds AtteDoctorActivity's framework WebView (android.webkit, not the X5 one) and clears it on unbind.
 */
public class AtteDoctorActivity_ViewBinding implements Unbinder {
  private AtteDoctorActivity target;

  @UiThread
  public AtteDoctorActivity_ViewBinding(AtteDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtteDoctorActivity_ViewBinding(AtteDoctorActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtteDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
