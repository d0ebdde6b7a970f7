/*
 * The constructor stores the view found at R.id.web_view in the fragment's webView; unbind empties
 * that field and releases the fragment, once per binding.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds GravidaManagerFragment's X5 WebView under the fragment's root view and clears it on unbind.
 */
public class GravidaManagerFragment_ViewBinding implements Unbinder {
  private GravidaManagerFragment target;

  @UiThread
  public GravidaManagerFragment_ViewBinding(GravidaManagerFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not this WebView type, naming the field in
    // the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GravidaManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
