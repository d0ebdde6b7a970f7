/*
 * Binds the history screen's views by id from the source view into FeedHistoryActivity's fields
 * and hooks its back icon and no-data text to the activity's onViewClicked. The constructor
 * resolves each required view, casts it to the field's type and keeps the clickable ones so unbind
 * can detach their listeners. Calling unbind a second time throws because the target is cleared on
 * the first call.
 */
package com.sybelor.mfmhospital.activity.helpfeed;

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

public class FeedHistoryActivity_ViewBinding implements Unbinder {
  private FeedHistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view; the same pattern applies
   * to the no-data view field.
   */
  private View view7f080212;

  private View view7f0801d3;

  @UiThread
  public FeedHistoryActivity_ViewBinding(FeedHistoryActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedHistoryActivity_ViewBinding(final FeedHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so a renamed id breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    // The debouncing listener drops clicks that follow another too closely, so a double tap does
    // not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    view7f0801d3 = view;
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
    FeedHistoryActivity target = this.target;
    // A null target means bindings were already cleared; this stops a second unbind from nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.mListView = null;
    target.noData = null;

    // Removing the listeners drops the anonymous listeners that reference the activity through
    // target.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
  }
}
