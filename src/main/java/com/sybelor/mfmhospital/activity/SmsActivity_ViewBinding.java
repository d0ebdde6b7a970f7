/*
 * Binds SmsActivity's six views into its fields and sends clicks on four of them (back, get code,
 * login, password login) to its onViewClicked(View). Each clickable view is kept in a private
 * field so unbind can detach its listener. unbind clears the fields and listeners and throws if it
 * is called a second time.
 */
package com.sybelor.mfmhospital.activity;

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

public class SmsActivity_ViewBinding implements Unbinder {
  private SmsActivity target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners; the names are
   * used as they stand.
   */
  private View view7f0900f7;

  private View view7f090110;

  private View view7f090081;

  private View view7f090095;

  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target) {
    // Uses the decor view, so the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsActivity_ViewBinding(final SmsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'mReBack' and method 'onViewClicked'");
    target.mReBack = Utils.castView(view, R.id.re_back, "field 'mReBack'", ImageView.class);
    view7f0900f7 = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a quick
    // double tap fires the login or get-code action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no click listener, so they are not kept for unbind.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNum'", EditText.class);
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_sms_code, "field 'mGetCode'", TextView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.tv_login, "field 'mLogin'", TextView.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_psw, "field 'mLoginByPsw' and method 'onViewClicked'");
    target.mLoginByPsw = Utils.castView(view, R.id.login_by_psw, "field 'mLoginByPsw'", TextView.class);
    view7f090081 = view;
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
    SmsActivity target = this.target;
    // A second call throws; target is nulled next so that later calls fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReBack = null;
    target.mPhoneNum = null;
    target.mSmsCode = null;
    target.mGetCode = null;
    target.mLogin = null;
    target.mLoginByPsw = null;

    // Detaching the listeners breaks the path from each view back to target.
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
