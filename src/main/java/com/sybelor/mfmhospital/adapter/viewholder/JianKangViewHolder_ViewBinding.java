/*
 * Assigns JianKangViewHolder's seven view fields from its row and clears them on unbind. Each
 * lookup requires the id to exist with the declared class, so the layout and this field list must
 * change together.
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

public class JianKangViewHolder_ViewBinding implements Unbinder {
  private JianKangViewHolder target;

  @UiThread
  public JianKangViewHolder_ViewBinding(JianKangViewHolder target, View source) {
    this.target = target;

    // The view with id red_point must be a CircleImageView or a subclass of it, or binding fails
    // at once.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.replyType = Utils.findRequiredViewAsType(source, R.id.reply_type, "field 'replyType'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianKangViewHolder target = this.target;
    // A second unbind throws here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPoint = null;
    target.name = null;
    target.age = null;
    target.replyType = null;
    target.content = null;
    target.time = null;
    target.price = null;
  }
}
