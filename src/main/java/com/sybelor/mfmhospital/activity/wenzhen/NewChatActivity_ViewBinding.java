/*
 * Wires the views of NewChatActivity's layout into its fields and sends clicks on the back view to
 * the activity's no-argument onViewClicked method, then undoes both on unbind. The constructor
 * looks each view up by resource id under a root view, checks its type and assigns it to the
 * matching activity field. Only the back view gets a click listener, and that view is also kept
 * here so the listener can be removed later. unbind may run once, after which the activity's bound
 * fields are null again.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.im.ui.ChatInput;

public class NewChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null here means the bindings
   * were already cleared.
   */
  private NewChatActivity target;

  /**
   * Held separately because unbind nulls the activity's reBack field before it detaches the
   * listener.
   */
  private View reBackView;

  @UiThread
  public NewChatActivity_ViewBinding(NewChatActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChatActivity_ViewBinding(final NewChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // The debouncing listener drops repeated clicks that come in a quick burst, so a fast double
    // tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining view is found and cast in one step, so a missing id or a view of another type
    // fails here rather than later in the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'input'", ChatInput.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
    target.patientInfo = Utils.findRequiredViewAsType(source, R.id.patient_info, "field 'patientInfo'", TextView.class);
    target.patientInfoClick = Utils.findRequiredViewAsType(source, R.id.patient_info_click, "field 'patientInfoClick'", TextView.class);
    target.patientInfoLayout = Utils.findRequiredViewAsType(source, R.id.patient_info_layout, "field 'patientInfoLayout'", LinearLayout.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    target.llRa = Utils.findRequiredViewAsType(source, R.id.ll_ra, "field 'llRa'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
    target.patientSex = Utils.findRequiredViewAsType(source, R.id.patient_sex, "field 'patientSex'", TextView.class);
    target.patientAge = Utils.findRequiredViewAsType(source, R.id.patient_age, "field 'patientAge'", TextView.class);
    target.guoMinType = Utils.findRequiredViewAsType(source, R.id.guo_min_type, "field 'guoMinType'", TextView.class);
    target.guoMinShi = Utils.findRequiredViewAsType(source, R.id.guo_min_shi, "field 'guoMinShi'", TextView.class);
    target.bingShi = Utils.findRequiredViewAsType(source, R.id.bing_shi, "field 'bingShi'", TextView.class);
    target.bingShiTxt = Utils.findRequiredViewAsType(source, R.id.bing_shi_txt, "field 'bingShiTxt'", TextView.class);
    target.ivRefreshData = Utils.findRequiredViewAsType(source, R.id.iv_refresh_data, "field 'ivRefreshData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChatActivity target = this.target;
    // A second call throws, because the first call nulls this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.tvSave = null;
    target.input = null;
    target.mListView = null;
    target.patientInfo = null;
    target.patientInfoClick = null;
    target.patientInfoLayout = null;
    target.tvRefuseReason = null;
    target.llRefuseReason = null;
    target.tvRefuse = null;
    target.tvAccept = null;
    target.llRa = null;
    target.bottom = null;
    target.infoLayout = null;
    target.patientName = null;
    target.patientSex = null;
    target.patientAge = null;
    target.guoMinType = null;
    target.guoMinShi = null;
    target.bingShi = null;
    target.bingShiTxt = null;
    target.ivRefreshData = null;

    // Removing the listener drops the path from the view back to the activity through the
    // anonymous listener.
    reBackView.setOnClickListener(null);
    reBackView = null;
  }
}
