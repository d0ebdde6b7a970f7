/*
 * Finds the views of a tabbed fragment's screen, casts each to its declared widget type, and
 * stores them on the fragment's fields. Three of them (the search layout, the news layout and the
 * activity image) share one onViewClicked(View) handler, which receives the tapped view and can
 * tell them apart. Each of those three views is also kept here so unbind can detach its listener
 * after nulling every fragment field. The constructor must run first, and unbind works only once
 * because it clears target and throws on the next call.
 */
package com.sybelor.mfmhospital.fragment;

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
import com.sybelor.mfmhospital.base.MyTabLayout;
import com.sybelor.mfmhospital.weight.XViewPager;

public class JianHuFragment_ViewBinding implements Unbinder {
  private JianHuFragment target;

  /**
   * Holds the search layout, whose listener unbind must remove; the two fields below do the same
   * for the news layout and the activity image.
   */
  private View view7f080251;

  private View view7f0801cf;

  private View view7f080140;

  @UiThread
  public JianHuFragment_ViewBinding(final JianHuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView fails if the view is not a
    // RelativeLayout, so the fragment never gets a null or wrongly typed field.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout' and method 'onViewClicked'");
    target.mSearchLayout = Utils.castView(view, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    view7f080251 = view;
    // A DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same fragment method serves all three clickable views, so it must branch on p0 (for
        // example on its id) to know which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // The news count label has no click handler, so it is bound only as a field and unbind has no
    // listener to clear for it.
    target.mNewsNum = Utils.findRequiredViewAsType(source, R.id.news_num, "field 'mNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_layout, "field 'mNewsLayout' and method 'onViewClicked'");
    target.mNewsLayout = Utils.castView(view, R.id.news_layout, "field 'mNewsLayout'", RelativeLayout.class);
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tab_layout, "field 'mTabLayout'", MyTabLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_act, "field 'ivAct' and method 'onViewClicked'");
    target.ivAct = Utils.castView(view, R.id.iv_act, "field 'ivAct'", ImageView.class);
    view7f080140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianHuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw, even if one of the steps below
    // fails.
    this.target = null;

    target.mSearchLayout = null;
    target.mNewsNum = null;
    target.mNewsLayout = null;
    target.mTabLayout = null;
    target.llNotice = null;
    target.mViewpager = null;
    target.ivAct = null;
    target.fragmentLayout = null;

    // Each listener is removed before its reference is dropped; nulling the field alone would
    // leave the anonymous listener, which holds the fragment, attached to the view.
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
  }
}
