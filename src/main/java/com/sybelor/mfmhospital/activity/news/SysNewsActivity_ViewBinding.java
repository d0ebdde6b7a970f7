/*
 * Connects SysNewsActivity's four view fields to the views in its layout and sends taps on the
 * back button and the empty-data layout to onViewClicked. The constructor finds and casts each
 * view under a root view. unbind clears those fields and detaches both click listeners, and after
 * that it refuses a second call.
 */
package com.sybelor.mfmhospital.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class SysNewsActivity_ViewBinding implements Unbinder {
  private SysNewsActivity target;

  private View view7f080212;

  private View view7f0801d4;

  @UiThread
  public SysNewsActivity_ViewBinding(SysNewsActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysNewsActivity_ViewBinding(final SysNewsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A typed lookup throws if the id is missing or if the view is not of the given class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    view7f0801d4 = view;
    // Debounced, so rapid repeat taps are dropped; in the activity, a tap here reloads the list
    // from page 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.mListView = null;
    target.noDataLayout = null;

    // The listeners are removed after the fields are nulled, using the references kept only for
    // this step.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
  }
}
