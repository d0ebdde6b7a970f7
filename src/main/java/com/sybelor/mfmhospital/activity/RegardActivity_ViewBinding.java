/*
 * Wires RegardActivity's four view fields at construction and clears them on unbind. Only re_back
 * and no_data_layout get listeners, so only those two views are kept for later detaching. unbind
 * nulls target first, so a second call throws instead of running twice.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

/**
 * Binds RegardActivity's view fields and routes taps on re_back and no_data_layout to
 * onViewClicked; unbind clears both.
 */
public class RegardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run.
   */
  private RegardActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View reBackView;

  private View noDataLayoutView;

  @UiThread
  public RegardActivity_ViewBinding(RegardActivity target) {
    // Searches the decor view, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegardActivity_ViewBinding(final RegardActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if re_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are only stored in fields and get no listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", TextView.class);
    noDataLayoutView = view;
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
    RegardActivity target = this.target;
    // Unbinding twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.tvTitle = null;
    target.mListView = null;
    target.noDataLayout = null;

    // Removes the listeners that capture target, so the views stop referring to the activity.
    reBackView.setOnClickListener(null);
    reBackView = null;

    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
  }
}
