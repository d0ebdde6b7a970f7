/*
 * Binds the news screen's views to NewsActivity fields and sends taps on four of them to the
 * activity's single onViewClicked handler. The constructor finds each view under a root view,
 * casts it and stores it in the activity. For the four clickable views it also keeps its own
 * reference, so that unbind can later detach their listeners. unbind reverses the constructor: it
 * clears every activity field the constructor set and removes the listeners, and it may run only
 * once per binding.
 */
package com.sybelor.mfmhospital.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewsActivity target;

  /**
   * The four view fields hold the clickable views only so that unbind can still reach them to
   * remove listeners after it has nulled the activity's own fields.
   */
  private View view7f080212;

  private View view7f080295;

  private View view7f080159;

  private View view7f080346;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    view7f080212 = view;
    // Each debounced listener drops rapid repeat taps and forwards to the same onViewClicked, so
    // that handler must tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sysNews = Utils.findRequiredViewAsType(source, R.id.sys_news, "field 'sysNews'", TextView.class);
    target.sysNewsNum = Utils.findRequiredViewAsType(source, R.id.sys_news_num, "field 'sysNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_next, "field 'sysNext' and method 'onViewClicked'");
    target.sysNext = Utils.castView(view, R.id.sys_next, "field 'sysNext'", RelativeLayout.class);
    view7f080295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jianhuTxt = Utils.findRequiredViewAsType(source, R.id.jianhu_txt, "field 'jianhuTxt'", TextView.class);
    target.jhNum = Utils.findRequiredViewAsType(source, R.id.jh_num, "field 'jhNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jianhu_next, "field 'jianhuNext' and method 'onViewClicked'");
    target.jianhuNext = Utils.castView(view, R.id.jianhu_next, "field 'jianhuNext'", RelativeLayout.class);
    view7f080159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wenyiTxt = Utils.findRequiredViewAsType(source, R.id.wenyi_txt, "field 'wenyiTxt'", TextView.class);
    target.wenyiNum = Utils.findRequiredViewAsType(source, R.id.wenyi_num, "field 'wenyiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wenyi_next, "field 'wenyiNext' and method 'onViewClicked'");
    target.wenyiNext = Utils.castView(view, R.id.wenyi_next, "field 'wenyiNext'", RelativeLayout.class);
    view7f080346 = view;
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
    NewsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.sysNews = null;
    target.sysNewsNum = null;
    target.sysNext = null;
    target.jianhuTxt = null;
    target.jhNum = null;
    target.jianhuNext = null;
    target.wenyiTxt = null;
    target.wenyiNum = null;
    target.wenyiNext = null;

    // Removing the listeners drops the hold that each anonymous listener has on the activity,
    // which it captured as target.
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
  }
}
