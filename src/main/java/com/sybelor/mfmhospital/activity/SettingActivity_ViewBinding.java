/*
 * Binds SettingActivity's layout views into its fields and sends clicks on eight of them to the
 * activity's onViewClicked handlers, then undoes both in unbind. The constructor looks up each
 * view by resource id under the given root and casts it to the field's declared type. Each
 * clickable view is also kept in a private field and given a debouncing click listener. unbind may
 * run only once, after binding: it clears the target's fields, then detaches every stored listener
 * and drops the stored views.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener later;
   * the names are used as they stand.
   */
  private View view7f0900f7;

  private View view7f090134;

  private View view7f090114;

  private View view7f090113;

  private View view7f090112;

  private View view7f090111;

  private View view7f09016f;

  private View view7f09016b;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // Kept so unbind can tell whether the bindings have already been cleared; it is null after
    // unbind.
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f0900f7 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_psw, "field 'changePsw' and method 'onViewClicked'");
    target.changePsw = Utils.castView(view, R.id.change_psw, "field 'changePsw'", RelativeLayout.class);
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_layout, "field 'newsLayout' and method 'onViewClicked'");
    target.newsLayout = Utils.castView(view, R.id.news_layout, "field 'newsLayout'", RelativeLayout.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound but get no listener, so no field keeps them for unbind.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onViewClicked'");
    target.clearLayout = Utils.castView(view, R.id.clear_layout, "field 'clearLayout'", LinearLayout.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_account, "field 'rlClearAccount' and method 'onViewClicked'");
    target.rlClearAccount = Utils.castView(view, R.id.rl_clear_account, "field 'rlClearAccount'", RelativeLayout.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other clickable views, this one calls the no-argument onViewClicked overload,
        // so the clicked view is not passed in.
        target.onViewClicked();
      }
    });
    target.changePswImg = Utils.findRequiredViewAsType(source, R.id.change_psw_img, "field 'changePswImg'", ImageView.class);
    target.newsImg = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'newsImg'", ImageView.class);
    target.versionImg = Utils.findRequiredViewAsType(source, R.id.version_img, "field 'versionImg'", ImageView.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'clearImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ys, "field 'rlYs' and method 'onViewClicked'");
    target.rlYs = Utils.castView(view, R.id.rl_ys, "field 'rlYs'", RelativeLayout.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_syxy, "field 'rlSyxy' and method 'onViewClicked'");
    target.rlSyxy = Utils.castView(view, R.id.rl_syxy, "field 'rlSyxy'", RelativeLayout.class);
    view7f09016b = view;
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
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call fails the check above.
    this.target = null;

    // After this point the activity must not read these fields, because they are all null.
    target.reBack = null;
    target.changePsw = null;
    target.newsLayout = null;
    target.appVersion = null;
    target.versionLayout = null;
    target.cacheSize = null;
    target.clearLayout = null;
    target.loginOut = null;
    target.rlClearAccount = null;
    target.changePswImg = null;
    target.newsImg = null;
    target.versionImg = null;
    target.clearImg = null;
    target.rlYs = null;
    target.rlSyxy = null;

    // Removing the listeners breaks the path from each view through its anonymous listener back to
    // target.
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
