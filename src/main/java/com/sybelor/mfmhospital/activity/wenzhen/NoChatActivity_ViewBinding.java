/*
 * Binds NoChatActivity's layout views into its fields and sends clicks on four of them, the back
 * view, the expand and collapse text, the info panel and the evaluation entry, to the activity's
 * onViewClicked(View), which tells them apart by id. Each of those four views is also kept in a
 * field here, so unbind can remove its listener after the activity's fields are cleared. The
 * constructor needs a view tree that holds every listed id, and unbind may be called only once.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class NoChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null here marks the bindings as
   * already cleared.
   */
  private NoChatActivity target;

  /**
   * These four view fields exist so unbind can detach listeners once the activity's own fields are
   * null.
   */
  private View reBackView;

  private View patientInfoClickView;

  private View infoLayoutView;

  private View rlPingjiaView;

  @UiThread
  public NoChatActivity_ViewBinding(NoChatActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoChatActivity_ViewBinding(final NoChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // The clicked view is passed on so onViewClicked can switch on its id; each of the four
    // listeners here does the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.patientInfo = Utils.findRequiredViewAsType(source, R.id.patient_info, "field 'patientInfo'", TextView.class);
    // patient_info_click is both a field and a click source, so it is found untyped, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.patient_info_click, "field 'patientInfoClick' and method 'onViewClicked'");
    target.patientInfoClick = Utils.castView(view, R.id.patient_info_click, "field 'patientInfoClick'", TextView.class);
    patientInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.patientInfoLayout = Utils.findRequiredViewAsType(source, R.id.patient_info_layout, "field 'patientInfoLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", EasyRecyclerView.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
    target.patientSex = Utils.findRequiredViewAsType(source, R.id.patient_sex, "field 'patientSex'", TextView.class);
    target.patientAge = Utils.findRequiredViewAsType(source, R.id.patient_age, "field 'patientAge'", TextView.class);
    target.guoMinType = Utils.findRequiredViewAsType(source, R.id.guo_min_type, "field 'guoMinType'", TextView.class);
    target.guoMinShi = Utils.findRequiredViewAsType(source, R.id.guo_min_shi, "field 'guoMinShi'", TextView.class);
    target.bingShi = Utils.findRequiredViewAsType(source, R.id.bing_shi, "field 'bingShi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    infoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bingShiTxt = Utils.findRequiredViewAsType(source, R.id.bing_shi_txt, "field 'bingShiTxt'", TextView.class);
    // Taps on the evaluation entry are debounced here too, in addition to the activity's own
    // showDialog guard.
    view = Utils.findRequiredView(source, R.id.rl_pingjia, "field 'rlPingjia' and method 'onViewClicked'");
    target.rlPingjia = Utils.castView(view, R.id.rl_pingjia, "field 'rlPingjia'", RelativeLayout.class);
    rlPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoChatActivity target = this.target;
    // A second call throws, since the first call nulls this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.patientInfo = null;
    target.patientInfoClick = null;
    target.patientInfoLayout = null;
    target.mListView = null;
    target.patientName = null;
    target.patientSex = null;
    target.patientAge = null;
    target.guoMinType = null;
    target.guoMinShi = null;
    target.bingShi = null;
    target.infoLayout = null;
    target.bingShiTxt = null;
    target.rlPingjia = null;
    target.tvRefuseReason = null;
    target.llRefuseReason = null;

    // Each kept view loses its listener, so the anonymous listeners no longer link those views to
    // the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;
    patientInfoClickView.setOnClickListener(null);
    patientInfoClickView = null;
    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    rlPingjiaView.setOnClickListener(null);
    rlPingjiaView = null;
  }
}
