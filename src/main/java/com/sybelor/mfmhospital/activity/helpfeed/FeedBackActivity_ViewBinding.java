/*
 * Connects FeedBackActivity's view fields to the views in a given root and routes clicks on the
 * back, type and send views to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.sybelor.mfmhospital.activity.helpfeed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these three views.
   */
  private View reBackView;
  private View chooseTypeView;
  private View sendSugView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root; the description text is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // The debouncing listener ignores a rapid repeat click before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", ImageView.class);
    chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSug = Utils.findRequiredViewAsType(source, R.id.et_sug, "field 'etSug'", EditText.class);
    target.tvSugCount = Utils.findRequiredViewAsType(source, R.id.tv_sug_count, "field 'tvSugCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.grid_photos, "field 'mListView'", EasyRecyclerView.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sug, "field 'sendSug' and method 'onViewClicked'");
    target.sendSug = Utils.castView(view, R.id.send_sug, "field 'sendSug'", TextView.class);
    sendSugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'selectType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.chooseType = null;
    target.etSug = null;
    target.tvSugCount = null;
    target.mListView = null;
    target.etQq = null;
    target.etPhone = null;
    target.sendSug = null;
    target.selectType = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    reBackView.setOnClickListener(null);
    reBackView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    sendSugView.setOnClickListener(null);
    sendSugView = null;
  }
}
