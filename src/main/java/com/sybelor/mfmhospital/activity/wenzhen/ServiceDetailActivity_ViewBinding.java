/*
 * Connects ServiceDetailActivity's view fields to the views in its layout and sends clicks on
 * three of them (back, save, explain) to the activity's single onViewClicked method. The
 * constructor fills every field at once and must run after the activity's layout is in place,
 * because each lookup is required and fails if the id is absent. unbind reverses this: it nulls
 * the activity's fields, removes the three click listeners and clears its own references. unbind
 * works only once; a second call throws.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses null
   * here to detect a second call.
   */
  private ServiceDetailActivity target;

  /**
   * The clickable views are kept here as well as in the activity, because unbind nulls the
   * activity fields first and still needs these to remove the listeners.
   */
  private View reBackView;

  private View tvSaveView;

  private View ziXunExplainView;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // If R.id.re_back is missing, the lookup throws, and the message names this field and method.
    // castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // With the debouncing listener from ButterKnife, a second tap that arrives before the first
    // tap's click is reset gets dropped. So a quick double tap on any of these views calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked has to tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zi_xun_explain, "field 'ziXunExplain' and method 'onViewClicked'");
    target.ziXunExplain = Utils.castView(view, R.id.zi_xun_explain, "field 'ziXunExplain'", TextView.class);
    ziXunExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners. Each lookup fails if the id is absent or if
    // the view is not of the stated class.
    target.serviceOnOff = Utils.findRequiredViewAsType(source, R.id.service_on_off, "field 'serviceOnOff'", ImageView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.tiao = Utils.findRequiredViewAsType(source, R.id.tiao, "field 'tiao'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.liuyanLayout = Utils.findRequiredViewAsType(source, R.id.liuyan_layout, "field 'liuyanLayout'", LinearLayout.class);
    target.ivYz = Utils.findRequiredViewAsType(source, R.id.iv_yz, "field 'ivYz'", ImageView.class);
    target.zhe = Utils.findRequiredViewAsType(source, R.id.zhe, "field 'zhe'", TextView.class);
    target.tvQuickQuestion = Utils.findRequiredViewAsType(source, R.id.tv_quick_question, "field 'tvQuickQuestion'", TextView.class);
    target.ivQuickOff = Utils.findRequiredViewAsType(source, R.id.iv_quick_off, "field 'ivQuickOff'", ImageView.class);
    target.tvQuickPrice = Utils.findRequiredViewAsType(source, R.id.tv_quick_price, "field 'tvQuickPrice'", TextView.class);
    target.etQuickPrice = Utils.findRequiredViewAsType(source, R.id.et_quick_price, "field 'etQuickPrice'", EditText.class);
    target.tvQuickYuan = Utils.findRequiredViewAsType(source, R.id.tv_quick_yuan, "field 'tvQuickYuan'", TextView.class);
    target.etYzCount = Utils.findRequiredViewAsType(source, R.id.et_yz_count, "field 'etYzCount'", EditText.class);
    target.tvYzCount = Utils.findRequiredViewAsType(source, R.id.tv_yz_count, "field 'tvYzCount'", TextView.class);
    target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
    target.llYz = Utils.findRequiredViewAsType(source, R.id.ll_yz, "field 'llYz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated unbind fails fast with IllegalStateException instead of acting on a cleared
    // activity.
    ServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.tvSave = null;
    target.ziXunExplain = null;
    target.serviceOnOff = null;
    target.etPrice = null;
    target.etSize = null;
    target.yuan = null;
    target.tiao = null;
    target.tvPrice = null;
    target.liuyanLayout = null;
    target.ivYz = null;
    target.zhe = null;
    target.tvQuickQuestion = null;
    target.ivQuickOff = null;
    target.tvQuickPrice = null;
    target.etQuickPrice = null;
    target.tvQuickYuan = null;
    target.etYzCount = null;
    target.tvYzCount = null;
    target.llQuick = null;
    target.llYz = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // already nulled above.
    reBackView.setOnClickListener(null);
    reBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ziXunExplainView.setOnClickListener(null);
    ziXunExplainView = null;
  }
}
