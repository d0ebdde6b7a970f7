/*
 * Connects the five view fields of WenDaViewHolder, including the nested image RecyclerView, to
 * views in the item layout, and clears them on unbind.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class WenDaViewHolder_ViewBinding implements Unbinder {
  private WenDaViewHolder target;

  @UiThread
  public WenDaViewHolder_ViewBinding(WenDaViewHolder target, View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.itemRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recycle_view, "field 'itemRecycleView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGrabSheet = Utils.findRequiredViewAsType(source, R.id.tv_grab_sheet, "field 'tvGrabSheet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws IllegalStateException. After the first call, both the target link and
    // every field are null.
    WenDaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
    target.tvContent = null;
    target.itemRecycleView = null;
    target.tvPrice = null;
    target.tvGrabSheet = null;
  }
}
