/*
 * Looks up MyAnswerViewHolder's eight views in its row, including the custom VoiceView and
 * CircleImageView, and nulls them all on unbind. A missing id or a mismatched class fails
 * immediately, so the layout must keep every id listed here.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.VoiceView;

public class MyAnswerViewHolder_ViewBinding implements Unbinder {
  private MyAnswerViewHolder target;

  @UiThread
  public MyAnswerViewHolder_ViewBinding(MyAnswerViewHolder target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDocHeader = Utils.findRequiredViewAsType(source, R.id.iv_doc_header, "field 'ivDocHeader'", CircleImageView.class);
    // la_voice must be a VoiceView in the layout, because setData calls its setTime, startPlay,
    // onPause and init methods.
    target.laVoice = Utils.findRequiredViewAsType(source, R.id.la_voice, "field 'laVoice'", VoiceView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.laReply = Utils.findRequiredViewAsType(source, R.id.la_reply, "field 'laReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail with "Bindings already
    // cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the holder must not be bound to data again.
    target.tvPrice = null;
    target.tvItemTitle = null;
    target.tvContent = null;
    target.tvDate = null;
    target.ivDocHeader = null;
    target.laVoice = null;
    target.tvTips = null;
    target.laReply = null;
  }
}
