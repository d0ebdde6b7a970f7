/*
 * Binds PhotoPickerActivity's eight annotated view fields from a root view and nulls them again on
 * unbind. By default the root is the window's decor view. The ids and types here must match both
 * the layout and the field declarations in the activity.
 */
package com.sybelor.mfmhospital.photopickerwodget.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  private PhotoPickerActivity target;

  /**
   * The decor view covers the whole window, so every id in the activity's content layout can be
   * found from it once the layout is set.
   */
  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
    this.target = target;

    // Each field is looked up by id and cast to its declared type. A missing id or a wrong type
    // raises an error naming the field, and the fields after it are left unset.
    target.rlAlbum = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'rlAlbum'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCalce = Utils.findRequiredViewAsType(source, R.id.tv_calce, "field 'tvCalce'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.chooseAll = Utils.findRequiredViewAsType(source, R.id.choose_all, "field 'chooseAll'", TextView.class);
    target.chooseGaoYuan = Utils.findRequiredViewAsType(source, R.id.choose_gao_yuan, "field 'chooseGaoYuan'", TextView.class);
    target.chooseNum = Utils.findRequiredViewAsType(source, R.id.choose_num, "field 'chooseNum'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerActivity target = this.target;
    // Unbinding twice throws. Clearing target first is what makes the check fail on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any click handler or callback that touches these fields will find null.
    target.rlAlbum = null;
    target.tvTitle = null;
    target.tvCalce = null;
    target.recyclerView = null;
    target.chooseAll = null;
    target.chooseGaoYuan = null;
    target.chooseNum = null;
    target.rlParent = null;
  }
}
