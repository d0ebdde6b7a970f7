/*
 * Connects WYNewsActivity's four view fields to the views in its layout and sends taps on the back
 * button and the empty-data layout to onViewClicked. The constructor looks up and casts each view
 * under a root view. unbind clears those fields and detaches both listeners, and it throws if
 * called again.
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

public class WYNewsActivity_ViewBinding implements Unbinder {
  private WYNewsActivity target;

  private View view7f080212;

  private View view7f0801d4;

  @UiThread
  public WYNewsActivity_ViewBinding(WYNewsActivity target) {
    // Searches under the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WYNewsActivity_ViewBinding(final WYNewsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup throw, and the quoted text names the field and method in the
    // error.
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    view7f0801d4 = view;
    // Debounced against rapid repeat taps; in the activity, a tap here reloads the list from page
    // 1.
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
    WYNewsActivity target = this.target;
    // Guards against a second unbind by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.mListView = null;
    target.noDataLayout = null;

    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    // Clearing this listener removes its captured reference to the activity.
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
  }
}
