/*
 * Binds the help and feedback screen's views by id into HelpFedbkActivity's fields. The back icon,
 * history link and feedback button get debouncing listeners that all call the activity's
 * onViewClicked, which tells them apart by view id. The dot, help text and list are bound without
 * listeners. unbind nulls every field, detaches the three listeners and throws if called again.
 */
package com.sybelor.mfmhospital.activity.helpfeed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class HelpFedbkActivity_ViewBinding implements Unbinder {
  private HelpFedbkActivity target;

  /**
   * Held only so unbind can detach the click listener; the same applies to the history and
   * feedback fields.
   */
  private View view7f080212;

  private View view7f080122;

  private View view7f080200;

  @UiThread
  public HelpFedbkActivity_ViewBinding(HelpFedbkActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFedbkActivity_ViewBinding(final HelpFedbkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with a message built from this description.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, used where no click listener needs the raw
    // view.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.history_feed, "field 'historyFeed' and method 'onViewClicked'");
    target.historyFeed = Utils.castView(view, R.id.history_feed, "field 'historyFeed'", TextView.class);
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perpose_feedback, "field 'perposeFeedback' and method 'onViewClicked'");
    target.perposeFeedback = Utils.castView(view, R.id.perpose_feedback, "field 'perposeFeedback'", Button.class);
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.helpTxt = Utils.findRequiredViewAsType(source, R.id.help_txt, "field 'helpTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFedbkActivity target = this.target;
    // A null target means unbind already ran; this call would otherwise try to null fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.redPoint = null;
    target.historyFeed = null;
    target.perposeFeedback = null;
    target.helpTxt = null;
    target.mListView = null;

    // Detaching the listeners releases their reference to the activity held through target.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
  }
}
