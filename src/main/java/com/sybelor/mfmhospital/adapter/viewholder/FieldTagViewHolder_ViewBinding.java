/*
 * Connects the four view fields of a FieldTagViewHolder to views found under a source view, and
 * clears them again on unbind. Each lookup checks both the id and the view class and fails if
 * either does not match. unbind is allowed once and leaves the holder's view fields null.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class FieldTagViewHolder_ViewBinding implements Unbinder {
  private FieldTagViewHolder target;

  @UiThread
  public FieldTagViewHolder_ViewBinding(FieldTagViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    // delete must be a FrameLayout in the layout; any other view class makes this lookup fail.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldTagViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edit = null;
    target.tagLayout = null;
    target.delete = null;
  }
}
