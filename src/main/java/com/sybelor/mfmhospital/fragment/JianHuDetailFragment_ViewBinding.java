/*
 * Looks up a fragment's list view and empty-state layout in an inflated view tree, stores them on
 * the fragment, and routes taps on the empty-state layout to its no-argument onViewClicked. unbind
 * reverses this by nulling both fields and removing the listener, so it must follow the
 * constructor and may run only once.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class JianHuDetailFragment_ViewBinding implements Unbinder {
  private JianHuDetailFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view7f0801d4;

  @UiThread
  public JianHuDetailFragment_ViewBinding(final JianHuDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    // If the id is absent, the library throws and its message includes this description, naming
    // both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JianHuDetailFragment target = this.target;
    // A second unbind finds target already null and fails here rather than touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.noDataLayout = null;

    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
  }
}
