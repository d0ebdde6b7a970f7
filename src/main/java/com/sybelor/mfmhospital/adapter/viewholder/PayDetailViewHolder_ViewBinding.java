/*
 * Binds the six TextViews of PayDetailViewHolder by id and clears them again on unbind.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class PayDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private PayDetailViewHolder target;

  /**
   * Each id must resolve to a TextView in source, otherwise the lookup throws an
   * IllegalStateException that names the field.
   */
  @UiThread
  public PayDetailViewHolder_ViewBinding(PayDetailViewHolder target, View source) {
    this.target = target;

    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.detailDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'detailDate'", TextView.class);
    target.detailMoney = Utils.findRequiredViewAsType(source, R.id.detail_money, "field 'detailMoney'", TextView.class);
    target.detailType = Utils.findRequiredViewAsType(source, R.id.detail_type, "field 'detailType'", TextView.class);
    target.endType = Utils.findRequiredViewAsType(source, R.id.end_type, "field 'endType'", TextView.class);
    target.freeType = Utils.findRequiredViewAsType(source, R.id.free_type, "field 'freeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the holder no longer keeps the row's views.
    target.detailName = null;
    target.detailDate = null;
    target.detailMoney = null;
    target.detailType = null;
    target.endType = null;
    target.freeType = null;
  }
}
