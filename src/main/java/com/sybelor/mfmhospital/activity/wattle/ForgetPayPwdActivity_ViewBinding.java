/*
 * Binds ForgetPayPwdActivity's five views. Clicks on the back icon and the get-code text go to its
 * onViewClicked(View), which tells them apart by id. The binding keeps those two clickable views
 * so unbind can detach their listeners. Unbind nulls every field it set, and a second unbind call
 * throws.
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

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared marker.
   */
  private ForgetPayPwdActivity target;

  private View reBackViewRef;

  private View getSmsCodeViewRef;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // Looks up views from the decor view so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", GridPasswordView.class);
    target.codeType = Utils.findRequiredViewAsType(source, R.id.code_type, "field 'codeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onViewClicked'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    getSmsCodeViewRef = view;
    // Clicks on the get-code text reach the same handler as the back icon, which switches on the
    // view id to request a new code.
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
    ForgetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.phoneNum = null;
    target.pwdView = null;
    target.codeType = null;
    target.getSmsCode = null;

    // Listeners are removed as well as fields, since each one holds the activity through its
    // captured target.
    reBackViewRef.setOnClickListener(null);
    reBackViewRef = null;
    getSmsCodeViewRef.setOnClickListener(null);
    getSmsCodeViewRef = null;
  }
}
