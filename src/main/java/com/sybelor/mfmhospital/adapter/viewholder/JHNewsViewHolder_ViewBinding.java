/*
 * ButterKnife binding for a news row. It finds the time and content text views when constructed
 * and clears them on a single unbind.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

/**
 * Fills JHNewsViewHolder's view fields by id and clears them again on unbind.
 */
public class JHNewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes later unbind calls detectable.
   */
  private JHNewsViewHolder target;

  @UiThread
  public JHNewsViewHolder_ViewBinding(JHNewsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the row has no TextView under that id.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JHNewsViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.content = null;
  }
}
