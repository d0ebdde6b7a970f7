/*
 * ButterKnife binding for a question thumbnail cell. The constructor stores the rounded image and
 * count text found in the row, and unbind clears them and may run only once.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.RoundConerImageView;

/**
 * Fills WenDaItemViewHolder's thumbnail and count badge by id and clears them again on unbind.
 */
public class WenDaItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private WenDaItemViewHolder target;

  @UiThread
  public WenDaItemViewHolder_ViewBinding(WenDaItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with the field's name if the id is absent or the view type does
    // not match.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundConerImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenDaItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvNum = null;
  }
}
