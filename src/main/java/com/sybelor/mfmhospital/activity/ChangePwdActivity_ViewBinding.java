/*
 * Wires the change-password screen's views into ChangePwdActivity's fields when constructed, and
 * detaches them when unbind is called. The constructor looks up each id under a root view and
 * casts it to its field's type. For the tappable ids it also keeps the view in a private field, so
 * that unbind can remove its listener later. Construction and unbind are a one-shot pair: unbind
 * nulls target first, so a second call throws instead of touching the views again.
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

/**
 * Binds ChangePwdActivity's view fields and routes taps on re_back, tv_code, showPwd and change_psw to
 * onViewClicked; unbind clears both.
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ChangePwdActivity target;

  /**
   * Kept only so unbind can detach the click listener. The same holds for the other three View
   * fields below.
   */
  private View reBackView;

  private View tvCodeView;

  private View showPwdView;

  private View changePswView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searches the whole window through the decor view, so it only works once the activity's
    // layout has been set. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is missing from the
    // layout. A missing view fails here instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // All four listeners call the same onViewClicked, so that method has to tell the taps apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sms_tip and et_sms_code are only stored. They get no listener.
    target.smsTip = Utils.findRequiredViewAsType(source, R.id.sms_tip, "field 'smsTip'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showPwd, "field 'showPwd' and method 'onViewClicked'");
    target.showPwd = Utils.castView(view, R.id.showPwd, "field 'showPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_psw, "field 'changePsw' and method 'onViewClicked'");
    target.changePsw = Utils.castView(view, R.id.change_psw, "field 'changePsw'", TextView.class);
    changePswView = view;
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
    ChangePwdActivity target = this.target;
    // Unbinding twice is treated as an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.smsTip = null;
    target.etSmsCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.showPwd = null;
    target.changePsw = null;

    // The anonymous listeners capture target. Clearing them keeps views that outlive this binding
    // from holding the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;

    showPwdView.setOnClickListener(null);
    showPwdView = null;

    changePswView.setOnClickListener(null);
    changePswView = null;
  }
}
