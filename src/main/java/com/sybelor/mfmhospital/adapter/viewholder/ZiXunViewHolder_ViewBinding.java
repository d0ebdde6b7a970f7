/*
 * Connects each of the thirteen view fields of ZiXunViewHolder to a view inside a given root by
 * resource id, and clears them again. The constructor does every lookup in one pass. unbind nulls
 * every field and can succeed only once per binding object.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.CircleImageView;

public class ZiXunViewHolder_ViewBinding implements Unbinder {
  private ZiXunViewHolder target;

  /**
   * Each lookup uses ButterKnife's required variant, which throws if the id is absent from source
   * or the view is not of the stated class. The quoted field name appears in that error.
   */
  @UiThread
  public ZiXunViewHolder_ViewBinding(ZiXunViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvAgeSex = Utils.findRequiredViewAsType(source, R.id.tv_age_sex, "field 'tvAgeSex'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.timeTag = Utils.findRequiredViewAsType(source, R.id.time_tag, "field 'timeTag'", TextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.zxDesc = Utils.findRequiredViewAsType(source, R.id.zx_desc, "field 'zxDesc'", TextView.class);
    target.askTime = Utils.findRequiredViewAsType(source, R.id.ask_time, "field 'askTime'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", CircleImageView.class);
    target.messageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'messageNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member is nulled before the fields are cleared, so a
    // second unbind call fails with IllegalStateException instead of running twice.
    ZiXunViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the row's views.
    target.userName = null;
    target.tvAgeSex = null;
    target.status = null;
    target.timeTag = null;
    target.waitTime = null;
    target.timeLayout = null;
    target.zxDesc = null;
    target.askTime = null;
    target.replyTime = null;
    target.endTime = null;
    target.redPoint = null;
    target.messageNum = null;
    target.tvType = null;
  }
}
