/*
 * Binds the FieldDescActivity views found under a root view to the activity's fields. Clicks on
 * the back and save views go to onViewClicked, which tells them apart by id. unbind may run only
 * once; it clears the activity's fields and removes both click listeners.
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

public class FieldDescActivity_ViewBinding implements Unbinder {
  private FieldDescActivity target;

  /**
   * These two fields are kept only so unbind can detach the back and save listeners.
   */
  private View view2131231250;

  private View view2131231498;

  @UiThread
  public FieldDescActivity_ViewBinding(FieldDescActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FieldDescActivity_ViewBinding(final FieldDescActivity target, View source) {
    this.target = target;

    View view;
    // A missing required id throws at once with this description, which names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descSize = Utils.findRequiredViewAsType(source, R.id.desc_size, "field 'descSize'", TextView.class);
    // findRequiredViewAsType throws if the view with this id is not an EditText.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldDescActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.tvSave = null;
    target.descSize = null;
    target.etDesc = null;

    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
  }
}
