/*
 * Attaches TagAddActivity's back button, title, save button, character counter and text field from
 * its layout. The back and save clicks are routed to the activity's onViewClicked. unbind clears
 * those fields and listeners and can be called only once.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class TagAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null after unbind, which makes a second unbind throw.
   */
  private TagAddActivity target;

  private View reBackView;

  private View tvSaveView;

  @UiThread
  public TagAddActivity_ViewBinding(TagAddActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagAddActivity_ViewBinding(final TagAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    // Debounced, so a quick double tap on back or save calls onViewClicked only once. This matters
    // for save, where each call sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if the id is missing or the view has the wrong class.
    target.descSize = Utils.findRequiredViewAsType(source, R.id.desc_size, "field 'descSize'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAddActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.tvSave = null;
    target.descSize = null;
    target.etDesc = null;

    // The saved views are used because the activity's reBack and tvSave fields were already
    // nulled.
    reBackView.setOnClickListener(null);
    reBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
