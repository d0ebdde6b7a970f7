/*
 * Binds PhotoAlbumActivity's four annotated view fields by looking each id up in a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content layout must already be set.
 */
package com.sybelor.mfmhospital.photopickerwodget.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  private PhotoAlbumActivity target;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view has a
    // different type. Fields earlier in the list are already set when that happens.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'rl_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.recycler_eaview = Utils.findRequiredViewAsType(source, R.id.recycler_eaview, "field 'recycler_eaview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any handler that runs
    // after unbind will find null.
    target.rl_back = null;
    target.title = null;
    target.tv_save = null;
    target.recycler_eaview = null;
  }
}
