/*
 * Connects a CashActivity instance to its layout. Each constructor looks up the eight views the
 * activity uses and stores them into the activity's fields. Clicks on the back icon, the cash-all
 * text and the cash button all go to the single onViewClicked(View) handler, which tells them
 * apart by the view passed in. The binding keeps its own references to those three clickable views
 * so that unbind can remove their listeners later. Unbind may run only once.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private CashActivity target;

  private View reBackViewRef;

  private View cashAllViewRef;

  private View cashViewRef;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found.
   */
  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackViewRef = view;
    // The listener captures target, so it must be removed in unbind to drop this reference to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCashMoney = Utils.findRequiredViewAsType(source, R.id.et_cash_money, "field 'etCashMoney'", EditText.class);
    target.balanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'balanceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_all, "field 'cashAll' and method 'onViewClicked'");
    target.cashAll = Utils.castView(view, R.id.cash_all, "field 'cashAll'", TextView.class);
    cashAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    cashViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.allowMoney = Utils.findRequiredViewAsType(source, R.id.allow_money, "field 'allowMoney'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.etCashMoney = null;
    target.balanceMoney = null;
    target.cashAll = null;
    target.cash = null;
    target.tips = null;
    target.allowMoney = null;
    target.spinner = null;

    reBackViewRef.setOnClickListener(null);
    reBackViewRef = null;
    cashAllViewRef.setOnClickListener(null);
    cashAllViewRef = null;
    cashViewRef.setOnClickListener(null);
    cashViewRef = null;
  }
}
