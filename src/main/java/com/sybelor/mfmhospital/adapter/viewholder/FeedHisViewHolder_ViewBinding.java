/*
 * Connects the six view fields of a FeedHisViewHolder to views found under a source view, and
 * clears them again on unbind. The constructor resolves each id with a type check and fails if any
 * view is missing or has another class. unbind may be called only once, and after it the holder's
 * view fields are null.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class FeedHisViewHolder_ViewBinding implements Unbinder {
  private FeedHisViewHolder target;

  @UiThread
  public FeedHisViewHolder_ViewBinding(FeedHisViewHolder target, View source) {
    this.target = target;

    target.tvAskTime = Utils.findRequiredViewAsType(source, R.id.tvAskTime, "field 'tvAskTime'", TextView.class);
    target.tvAskPurpose = Utils.findRequiredViewAsType(source, R.id.tvAskPurpose, "field 'tvAskPurpose'", TextView.class);
    // img_listview is looked up as a RecyclerView, so the layout must declare that id on a
    // RecyclerView or binding fails here.
    target.imgListview = Utils.findRequiredViewAsType(source, R.id.img_listview, "field 'imgListview'", RecyclerView.class);
    target.askLayout = Utils.findRequiredViewAsType(source, R.id.ask_layout, "field 'askLayout'", LinearLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.iv_wo_head_icon_user, "field 'headIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_wo_head_name, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedHisViewHolder target = this.target;
    // Because target is nulled on the first call, a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views, so they must not be used
    // after unbind.
    target.tvAskTime = null;
    target.tvAskPurpose = null;
    target.imgListview = null;
    target.askLayout = null;
    target.headIcon = null;
    target.userName = null;
  }
}
