/*
 * Binds the single his_text TextView of SearchHisViewHolder and clears it again on unbind.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class SearchHisViewHolder_ViewBinding implements Unbinder {
  private SearchHisViewHolder target;

  /**
   * The lookup throws IllegalStateException if his_text is absent or is not a TextView.
   */
  @UiThread
  public SearchHisViewHolder_ViewBinding(SearchHisViewHolder target, View source) {
    this.target = target;

    target.hisText = Utils.findRequiredViewAsType(source, R.id.his_text, "field 'hisText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHisViewHolder target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hisText = null;
  }
}
