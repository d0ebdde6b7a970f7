/*
 * Binds LiuYanZiXunFragment's list, no-data layout, price, ask-count and settings views from the
 * given source view, and fails if a required id is missing or has the wrong type. The no-data
 * layout also gets a debounced click listener that calls onViewClicked. unbind may run once: it
 * nulls the target's view fields and removes that listener, and a second call throws
 * IllegalStateException.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class LiuYanZiXunFragment_ViewBinding implements Unbinder {
  private LiuYanZiXunFragment target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor after the target's
   * own field has been cleared.
   */
  private View noDataLayoutView;

  @UiThread
  public LiuYanZiXunFragment_ViewBinding(final LiuYanZiXunFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    noDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.askNum = Utils.findRequiredViewAsType(source, R.id.ask_num, "field 'askNum'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuYanZiXunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.noDataLayout = null;
    target.tvPrice = null;
    target.askNum = null;
    target.tvSetting = null;

    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
  }
}
