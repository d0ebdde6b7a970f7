/*
 * Looks up every view that NoChatViewHolder declares with @BindView inside the inflated row and
 * stores it in the holder's fields, then nulls those same fields again on unbind. ButterKnife.bind
 * in the holder's constructor creates this object, so the lookups here must stay in step with the
 * holder's annotated fields and the ids in its layout.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.LineBreakLayout;
import com.sybelor.mfmhospital.weight.MyRatingBar;
import com.sybelor.mfmhospital.weight.VoiceViewRight;

public class NoChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set to null on the first unbind, which marks the
   * binding as released.
   */
  private NoChatViewHolder target;

  /**
   * Each lookup searches source by id and casts the view to the field's type. A missing view or a
   * wrong type throws an IllegalStateException whose message names the field from the description
   * string.
   */
  @UiThread
  public NoChatViewHolder_ViewBinding(NoChatViewHolder target, View source) {
    this.target = target;

    target.leftAvatar = Utils.findRequiredViewAsType(source, R.id.leftAvatar, "field 'leftAvatar'", CircleImageView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", TextView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
    target.rightAvatar = Utils.findRequiredViewAsType(source, R.id.rightAvatar, "field 'rightAvatar'", CircleImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.leftPanel = Utils.findRequiredViewAsType(source, R.id.leftPanel, "field 'leftPanel'", RelativeLayout.class);
    target.rightPanel = Utils.findRequiredViewAsType(source, R.id.rightPanel, "field 'rightPanel'", RelativeLayout.class);
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msgTime'", TextView.class);
    target.systemMessage = Utils.findRequiredViewAsType(source, R.id.systemMessage, "field 'systemMessage'", TextView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    // The voice bubble is the custom VoiceViewRight class, so the view with the voice id in the
    // layout must be of that class or the cast fails.
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", VoiceViewRight.class);
    target.rightMessage = Utils.findRequiredViewAsType(source, R.id.rightMessage, "field 'rightMessage'", RelativeLayout.class);
    // The field name and the id differ here: breakLayout is bound to the eva_tips view.
    target.breakLayout = Utils.findRequiredViewAsType(source, R.id.eva_tips, "field 'breakLayout'", LineBreakLayout.class);
    target.mrAttitude = Utils.findRequiredViewAsType(source, R.id.mr_attitude, "field 'mrAttitude'", MyRatingBar.class);
    target.tvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'tvAttitude'", TextView.class);
    target.mrSpeed = Utils.findRequiredViewAsType(source, R.id.mr_speed, "field 'mrSpeed'", MyRatingBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.mrEffect = Utils.findRequiredViewAsType(source, R.id.mr_effect, "field 'mrEffect'", MyRatingBar.class);
    target.tvEffect = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'tvEffect'", TextView.class);
    target.evaContent = Utils.findRequiredViewAsType(source, R.id.eva_content, "field 'evaContent'", TextView.class);
    target.llEva = Utils.findRequiredViewAsType(source, R.id.ll_eva, "field 'llEva'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoChatViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // outlives them.
    target.leftAvatar = null;
    target.leftText = null;
    target.leftImg = null;
    target.rightAvatar = null;
    target.rightText = null;
    target.rightImg = null;
    target.leftPanel = null;
    target.rightPanel = null;
    target.msgTime = null;
    target.systemMessage = null;
    target.chatLayout = null;
    target.voice = null;
    target.rightMessage = null;
    target.breakLayout = null;
    target.mrAttitude = null;
    target.tvAttitude = null;
    target.mrSpeed = null;
    target.tvSpeed = null;
    target.mrEffect = null;
    target.tvEffect = null;
    target.evaContent = null;
    target.llEva = null;
    target.llText = null;
  }
}
