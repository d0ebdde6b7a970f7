/*
 * Connects the five view fields of a FeedHis2ViewHolder to views found under a source view, and
 * clears them again on unbind. The constructor looks up each id and checks its type, failing if a
 * view is missing. unbind may run once, and after it the holder's view fields are null.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class FeedHis2ViewHolder_ViewBinding implements Unbinder {
  private FeedHis2ViewHolder target;

  @UiThread
  public FeedHis2ViewHolder_ViewBinding(FeedHis2ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or its view is not of the given class; the quoted
    // text names the field in that error.
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tvReplyTime, "field 'tvReplyTime'", TextView.class);
    target.ivDoctorHeadPic = Utils.findRequiredViewAsType(source, R.id.ivDoctorHeadPic, "field 'ivDoctorHeadPic'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tvDoctorTitle, "field 'tvDoctorTitle'", TextView.class);
    target.tvReplyLinkUrl = Utils.findRequiredViewAsType(source, R.id.tvReplyLinkUrl, "field 'tvReplyLinkUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedHis2ViewHolder target = this.target;
    // Because the first call nulls target below, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReplyTime = null;
    target.ivDoctorHeadPic = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvReplyLinkUrl = null;
  }
}
