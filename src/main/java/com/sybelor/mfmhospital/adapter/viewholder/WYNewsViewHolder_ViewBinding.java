/*
 * Binds the five view fields of WYNewsViewHolder, including the CircleImageView unread dot, and
 * releases them on unbind.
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

public class WYNewsViewHolder_ViewBinding implements Unbinder {
  private WYNewsViewHolder target;

  @UiThread
  public WYNewsViewHolder_ViewBinding(WYNewsViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", CircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WYNewsViewHolder target = this.target;
    // Throws if the bindings were already cleared. Otherwise it drops the target reference before
    // nulling each field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.redPoint = null;
    target.content = null;
    target.from = null;
    target.time = null;
  }
}
