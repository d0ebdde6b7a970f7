/*
 * Binds QuickQuestionActivity's back button and two text views by id, sends back clicks to the
 * no-argument onViewClicked, and clears all of it in unbind. With only the activity given, views
 * are looked up from its window's decor view.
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

public class QuickQuestionActivity_ViewBinding implements Unbinder {
  private QuickQuestionActivity target;

  private View reBackClickView;

  @UiThread
  public QuickQuestionActivity_ViewBinding(QuickQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickQuestionActivity_ViewBinding(final QuickQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackClickView = view;
    // The debouncing listener ignores a click that arrives while one is still in progress, so a
    // rapid double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling target makes a second unbind fail on the null check rather than
    // touch cleared fields.
    QuickQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.tvTitleOne = null;
    target.tvTitleTwo = null;

    // Detaching the listener removes the anonymous class's hold on the activity.
    reBackClickView.setOnClickListener(null);
    reBackClickView = null;
  }
}
