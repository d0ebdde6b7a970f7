/*
 * Connects JianHuViewHolder's view fields to the views in its inflated row and later releases
 * them. ButterKnife.bind finds this class by the holder's class name. The constructor looks up
 * every id under the source view and fails if one is missing or of the wrong class. unbind nulls
 * the same fields and can succeed only once.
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

public class JianHuViewHolder_ViewBinding implements Unbinder {
  private JianHuViewHolder target;

  @UiThread
  public JianHuViewHolder_ViewBinding(JianHuViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in the message when the id is absent, so a
    // layout missing any of these ids fails here rather than later in setData.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.indexNum = Utils.findRequiredViewAsType(source, R.id.index_num, "field 'indexNum'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", TextView.class);
    target.custodyTime = Utils.findRequiredViewAsType(source, R.id.custody_time, "field 'custodyTime'", TextView.class);
    target.custodyDate = Utils.findRequiredViewAsType(source, R.id.custody_date, "field 'custodyDate'", TextView.class);
    target.waitTimeTxt = Utils.findRequiredViewAsType(source, R.id.wait_time_txt, "field 'waitTimeTxt'", TextView.class);
    target.nstResult = Utils.findRequiredViewAsType(source, R.id.nst_result, "field 'nstResult'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTime'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianHuViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's views are null, so setData must not be called on it
    // again.
    target.userName = null;
    target.type = null;
    target.indexNum = null;
    target.status = null;
    target.waitTime = null;
    target.custodyTime = null;
    target.custodyDate = null;
    target.waitTimeTxt = null;
    target.nstResult = null;
    target.replyTime = null;
    target.llRoot = null;
    target.tips = null;
  }
}
