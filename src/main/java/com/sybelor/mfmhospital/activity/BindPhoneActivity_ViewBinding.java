/*
 * Connects BindPhoneActivity to its layout: the constructor looks up each view by id, checks its
 * type and stores it in the matching activity field. It also installs a debounced click listener
 * on tv_login that calls onViewClicked. unbind nulls every field and removes that listener, and it
 * may be called only once.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View tvLoginView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no explicit root, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.reBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'reBack'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.showPwd = Utils.findRequiredViewAsType(source, R.id.showPwd, "field 'showPwd'", ImageView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.getSmsCode = Utils.findRequiredViewAsType(source, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    // tv_login is looked up once and then serves both as the tvLogin field and as the click
    // source, so the view is kept in tvLoginView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.etAccount = null;
    target.etPsw = null;
    target.showPwd = null;
    target.llAccount = null;
    target.etPhoneNum = null;
    target.etSmsCode = null;
    target.getSmsCode = null;
    target.tvLogin = null;

    // The click listener is detached before the reference is dropped, so the view no longer calls
    // into the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
