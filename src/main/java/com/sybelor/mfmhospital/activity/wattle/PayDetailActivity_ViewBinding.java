/*
 * Connects PayDetailActivity's view fields and click handling to a layout, and later releases
 * them. The constructor finds each required view by id in source and casts it into the activity's
 * field. For nine of those views it installs a debouncing click listener that forwards to
 * onViewClicked; the list and half_bg are only assigned. The clicked views are kept in fields so
 * that unbind can remove their listeners. unbind works once per binding: a second call finds
 * target null and throws.
 */
package com.sybelor.mfmhospital.activity.wattle;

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

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private PayDetailActivity target;

  /**
   * Held only so that unbind can detach this view's click listener.
   */
  private View reBackClickView;
  private View filterClickView;
  private View allClickView;
  private View chuzhangClickView;
  private View chooseLayoutClickView;
  private View noDataClickView;
  private View endOrderClickView;
  private View freeOrderClickView;
  private View noEndOrderClickView;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Uses the activity's window decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source, so a layout
    // missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackClickView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest, with the clicked
    // view, to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onViewClicked'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click listener here; item taps go through the adapter's listener.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuzhang, "field 'chuzhang' and method 'onViewClicked'");
    target.chuzhang = Utils.castView(view, R.id.chuzhang, "field 'chuzhang'", TextView.class);
    chuzhangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_layout, "field 'chooseLayout' and method 'onViewClicked'");
    target.chooseLayout = Utils.castView(view, R.id.choose_layout, "field 'chooseLayout'", LinearLayout.class);
    chooseLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", TextView.class);
    noDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_order, "field 'endOrder' and method 'onViewClicked'");
    target.endOrder = Utils.castView(view, R.id.end_order, "field 'endOrder'", TextView.class);
    endOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_order, "field 'freeOrder' and method 'onViewClicked'");
    target.freeOrder = Utils.castView(view, R.id.free_order, "field 'freeOrder'", TextView.class);
    freeOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_end_order, "field 'noEndOrder' and method 'onViewClicked'");
    target.noEndOrder = Utils.castView(view, R.id.no_end_order, "field 'noEndOrder'", TextView.class);
    noEndOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // half_bg is bound as a plain View with no click listener.
    target.halfBg = Utils.findRequiredView(source, R.id.half_bg, "field 'halfBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // Stops a second unbind from running on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.reBack = null;
    target.filter = null;
    target.mListView = null;
    target.all = null;
    target.chuzhang = null;
    target.chooseLayout = null;
    target.noData = null;
    target.endOrder = null;
    target.freeOrder = null;
    target.noEndOrder = null;
    target.halfBg = null;

    // Each listener holds the activity, so the listeners are detached here; otherwise the activity
    // would stay reachable from these views.
    reBackClickView.setOnClickListener(null);
    reBackClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    chuzhangClickView.setOnClickListener(null);
    chuzhangClickView = null;
    chooseLayoutClickView.setOnClickListener(null);
    chooseLayoutClickView = null;
    noDataClickView.setOnClickListener(null);
    noDataClickView = null;
    endOrderClickView.setOnClickListener(null);
    endOrderClickView = null;
    freeOrderClickView.setOnClickListener(null);
    freeOrderClickView = null;
    noEndOrderClickView.setOnClickListener(null);
    noEndOrderClickView = null;
  }
}
