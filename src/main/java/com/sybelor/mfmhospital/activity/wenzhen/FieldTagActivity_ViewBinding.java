/*
 * Binds the back button, title and list of a FieldTagActivity found under a root view. Back-button
 * clicks go to the no-argument onViewClicked. unbind clears those fields and the listener, and may
 * run only once.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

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

public class FieldTagActivity_ViewBinding implements Unbinder {
  private FieldTagActivity target;

  /**
   * Only the back view is clickable, so it is the single view whose listener unbind must remove.
   */
  private View view2131231250;

  @UiThread
  public FieldTagActivity_ViewBinding(FieldTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FieldTagActivity_ViewBinding(final FieldTagActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // list_view must be an EasyRecyclerView; any other view type throws at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldTagActivity target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.listView = null;

    view2131231250.setOnClickListener(null);
    view2131231250 = null;
  }
}
