/*
 * ButterKnife binding for an upload cell. The constructor looks up both image views in the
 * inflated row and stores them on the holder. unbind may then run once to drop them.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

/**
 * Fills FeedBackViewHolder's two image fields by id and clears them again on unbind.
 */
public class FeedBackViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as cleared.
   */
  private FeedBackViewHolder target;

  @UiThread
  public FeedBackViewHolder_ViewBinding(FeedBackViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, with a message naming the field, if the row lacks that id or the
    // view is not an ImageView.
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpload = null;
    target.ivDelete = null;
  }
}
