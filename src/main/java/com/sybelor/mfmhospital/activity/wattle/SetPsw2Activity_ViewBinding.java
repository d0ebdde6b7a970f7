/*
 * Connects the second password screen's views to fields on its activity, sends clicks on the
 * finish and back views to the activity's onViewClicked, and undoes all of this in unbind. The
 * constructor looks up each view by id under the given root and throws if a view is missing. The
 * two clickable views are kept in fields so that unbind can remove their listeners later.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetPsw2Activity_ViewBinding implements Unbinder {
  private SetPsw2Activity target;

  private View view7f0800fe;

  private View view7f080212;

  @UiThread
  public SetPsw2Activity_ViewBinding(SetPsw2Activity target) {
    // The window's decor view is used as the search root, so the activity's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPsw2Activity_ViewBinding(final SetPsw2Activity target, View source) {
    this.target = target;

    View view;
    target.pwdView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'pwdView'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    view7f0800fe = view;
    // Both listeners forward to the same target method and pass the clicked view along, so the
    // activity tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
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
    SetPsw2Activity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of calling methods on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdView = null;
    target.finish = null;
    target.reBack = null;

    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
  }
}
