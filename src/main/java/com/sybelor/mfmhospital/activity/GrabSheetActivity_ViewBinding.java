/*
 * Looks up each view the GrabSheetActivity screen uses, by resource id in a given view tree, and
 * stores it with its expected type into the activity's fields. The constructor fills 18 fields,
 * and unbind sets the same 18 back to null. unbind can run only once per binding, because it
 * clears its own target first and throws on any later call.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.VoiceView;

/**
 * Keeps the bound activity in target so unbind can reach its fields; a null target marks the
 * binding as already cleared.
 */
public class GrabSheetActivity_ViewBinding implements Unbinder {
  private GrabSheetActivity target;

  @UiThread
  public GrabSheetActivity_ViewBinding(GrabSheetActivity target) {
    // Searches the window's decor view, so it covers every view in the window; the activity's
    // content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabSheetActivity_ViewBinding(GrabSheetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the tree or the view is not of the given class,
    // and the quoted text names the field in that error, so a layout that drops or changes a view
    // fails here at bind time.
    target.reBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'reBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.itemRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recycle_view, "field 'itemRecycleView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCancelGrabSheet = Utils.findRequiredViewAsType(source, R.id.tv_cancel_grab_sheet, "field 'tvCancelGrabSheet'", TextView.class);
    target.tvHasGrabSheet = Utils.findRequiredViewAsType(source, R.id.tv_has_grab_sheet, "field 'tvHasGrabSheet'", TextView.class);
    target.laGrabSheet = Utils.findRequiredViewAsType(source, R.id.la_grab_sheet, "field 'laGrabSheet'", LinearLayout.class);
    target.tvGrabSheet = Utils.findRequiredViewAsType(source, R.id.tv_grab_sheet, "field 'tvGrabSheet'", TextView.class);
    target.laRecord = Utils.findRequiredViewAsType(source, R.id.la_record, "field 'laRecord'", FrameLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    target.tvGrabSheetSendText = Utils.findRequiredViewAsType(source, R.id.tv_grab_sheet_send_text, "field 'tvGrabSheetSendText'", TextView.class);
    target.tvAnswerTips = Utils.findRequiredViewAsType(source, R.id.tv_answer_tips, "field 'tvAnswerTips'", TextView.class);
    // The class check also covers the custom CircleImageView and VoiceView types, so the layout
    // must declare these exact classes or subclasses for these ids.
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", CircleImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", VoiceView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.laVoice = Utils.findRequiredViewAsType(source, R.id.la_voice, "field 'laVoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing views, so a second unbind sees
    // null and throws instead of running twice.
    GrabSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from keeping its views reachable after unbind.
    target.reBack = null;
    target.tvTitle = null;
    target.tvItemTitle = null;
    target.tvContent = null;
    target.itemRecycleView = null;
    target.tvPrice = null;
    target.tvCancelGrabSheet = null;
    target.tvHasGrabSheet = null;
    target.laGrabSheet = null;
    target.tvGrabSheet = null;
    target.laRecord = null;
    target.etReply = null;
    target.tvGrabSheetSendText = null;
    target.tvAnswerTips = null;
    target.userHeader = null;
    target.tvVoice = null;
    target.ivDelete = null;
    target.laVoice = null;
  }
}
