/*
 * Wires ForgetPwdActivity to its layout. Each bound view is found by id in source and cast into
 * the activity's fields. Five clickable views also get a listener that forwards to onViewClicked.
 * Those five views are kept in fields so that unbind can later detach their listeners and clear
 * every reference.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f080212;

  private View view7f08010e;

  private View view7f0802fd;

  private View view7f080271;

  private View view7f080272;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id surfaces at bind time instead of as a null field.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'mReBack' and method 'onViewClicked'");
    target.mReBack = Utils.castView(view, R.id.re_back, "field 'mReBack'", ImageView.class);
    view7f080212 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields take no click handler, so they are found and cast in a single step.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNum'", EditText.class);
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_sms_code, "field 'mGetCode'", TextView.class);
    view7f08010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.tv_login, "field 'mLogin'", TextView.class);
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showPwd, "field 'showPwd' and method 'onViewClicked'");
    target.showPwd = Utils.castView(view, R.id.showPwd, "field 'showPwd'", ImageView.class);
    view7f080271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'mEtPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showPwd_again, "field 'showPwdAgain' and method 'onViewClicked'");
    target.showPwdAgain = Utils.castView(view, R.id.showPwd_again, "field 'showPwdAgain'", ImageView.class);
    view7f080272 = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind call throws rather than running twice over fields that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReBack = null;
    target.mPhoneNum = null;
    target.mSmsCode = null;
    target.mGetCode = null;
    target.mLogin = null;
    target.mEtPsw = null;
    target.showPwd = null;
    target.mEtPswAgain = null;
    target.showPwdAgain = null;

    // Removes each listener before dropping the reference, so the views no longer call into the
    // activity.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f08010e.setOnClickListener(null);
    view7f08010e = null;
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
    view7f080271.setOnClickListener(null);
    view7f080271 = null;
    view7f080272.setOnClickListener(null);
    view7f080272 = null;
  }
}
