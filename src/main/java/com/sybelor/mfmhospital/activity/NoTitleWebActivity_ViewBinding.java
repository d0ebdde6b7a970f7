/*
 * Binds the web view, the back button (from R.id.back), the title text and the title bar of
 * NoTitleWebActivity, and sends back-button taps to onViewClicked; unbind clears all of them. The
 * one-argument constructor searches the window's decor view, and a missing or mistyped view fails
 * with the field's name.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.tencent.smtt.sdk.WebView;

public class NoTitleWebActivity_ViewBinding implements Unbinder {
  private NoTitleWebActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public NoTitleWebActivity_ViewBinding(NoTitleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTitleWebActivity_ViewBinding(final NoTitleWebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.back, "field 'reBack'", ImageView.class);
    backView = view;
    // Debounced so repeated taps do not call finish twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTitleWebActivity target = this.target;
    // unbind may run once; target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.reBack = null;
    target.tvTitle = null;
    target.rlTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
