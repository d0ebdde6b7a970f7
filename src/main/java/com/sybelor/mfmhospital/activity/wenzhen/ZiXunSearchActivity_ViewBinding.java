/*
 * Connects ZiXunSearchActivity's view fields to views in its layout and sends clicks on the
 * no-data view to the activity's onViewClicked. unbind undoes both steps. The one-argument
 * constructor searches the window's decor view. The two-argument form accepts any root that holds
 * all the listed ids. Binding must run after the activity's content view is in place, and unbind
 * may run only once.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.nex3z.flowlayout.FlowLayout;

public class ZiXunSearchActivity_ViewBinding implements Unbinder {
  private ZiXunSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener it put on the no-data view.
   */
  private View view7f0801d4;

  @UiThread
  public ZiXunSearchActivity_ViewBinding(ZiXunSearchActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiXunSearchActivity_ViewBinding(final ZiXunSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with the quoted field description in its message, if the id is
    // missing or the view has a different type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mReBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'mReBack'", ImageView.class);
    target.mReCancle = Utils.findRequiredViewAsType(source, R.id.re_cancle, "field 'mReCancle'", TextView.class);
    target.mClearHis = Utils.findRequiredViewAsType(source, R.id.clear_his, "field 'mClearHis'", LinearLayout.class);
    target.mSearchHisLayout = Utils.findRequiredViewAsType(source, R.id.search_his_layout, "field 'mSearchHisLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
    target.noSearchHis = Utils.findRequiredViewAsType(source, R.id.no_search_his, "field 'noSearchHis'", TextView.class);
    // Found as a plain View first because this view is both a TextView field and a click target.
    // The same reference is reused for the cast, the stored field and the listener.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
    target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", TextView.class);
    view7f0801d4 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mHisView = Utils.findRequiredViewAsType(source, R.id.his_view, "field 'mHisView'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunSearchActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mReBack = null;
    target.mReCancle = null;
    target.mClearHis = null;
    target.mSearchHisLayout = null;
    target.mListView = null;
    target.noSearchHis = null;
    target.noDataLayout = null;
    target.mHisView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
  }
}
