/*
 * Assigns the four TextView fields of SysNewsViewHolder from the bound item view and nulls them on
 * unbind.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class SysNewsViewHolder_ViewBinding implements Unbinder {
  private SysNewsViewHolder target;

  @UiThread
  public SysNewsViewHolder_ViewBinding(SysNewsViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvFreeSetting = Utils.findRequiredViewAsType(source, R.id.tv_free_setting, "field 'tvFreeSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind call throw, and nulling the fields stops the
    // holder from pointing at stale views.
    SysNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.tvFreeSetting = null;
  }
}
