/*
 * Binds RegardViewHolder's five typed views and its plain separator View by id, and nulls them
 * again on unbind.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.CircleImageView;

public class RegardViewHolder_ViewBinding implements Unbinder {
  private RegardViewHolder target;

  /**
   * Typed lookups throw IllegalStateException if the id is missing or the view is of another
   * class.
   */
  @UiThread
  public RegardViewHolder_ViewBinding(RegardViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The separator is declared as a plain View, so it is only looked up and not cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegardViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.content = null;
    target.price = null;
    target.headImg = null;
    target.name = null;
    target.date = null;
    target.line = null;
  }
}
