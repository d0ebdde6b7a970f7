/*
 * Wires MineInfoActivity's profile views into its fields and attaches one shared onViewClicked to
 * the tappable ids. Each tappable view is also kept in a private field, and unbind uses these to
 * remove its listener. Fields that are only displayed, such as the name, level and hospital texts,
 * are stored without a listener. unbind nulls target first, so a repeated call throws.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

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
import com.sybelor.mfmhospital.weight.CircleImageView;

/**
 * Binds MineInfoActivity's view fields and routes taps on the seven clickable ids to onViewClicked.
 * header_layout and lingyu_desc_layout have no field; they are only looked up for their listener.
 */
public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run.
   */
  private MineInfoActivity target;

  /**
   * This and the six View fields below exist only so unbind can detach their listeners.
   */
  private View headerLayoutView;

  private View lingyuDescLayoutView;

  private View lingyuTagView;

  private View lingyuDescView;

  private View reBackView;

  private View tvNoticeView;

  private View noticeLayoutView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches the decor view, so the activity's layout has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once if re_back is missing, and names both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The profile texts and the avatar are plain lookups with no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.hosName = Utils.findRequiredViewAsType(source, R.id.hos_name, "field 'hosName'", TextView.class);
    target.hosLevel = Utils.findRequiredViewAsType(source, R.id.hos_level, "field 'hosLevel'", TextView.class);
    // Every tappable view shares one onViewClicked, so that method has to switch on the view's id.
    view = Utils.findRequiredView(source, R.id.lingyu_tag, "field 'lingyuTag' and method 'onViewClicked'");
    target.lingyuTag = Utils.castView(view, R.id.lingyu_tag, "field 'lingyuTag'", RelativeLayout.class);
    lingyuTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingyu_desc, "field 'lingyuDesc' and method 'onViewClicked'");
    target.lingyuDesc = Utils.castView(view, R.id.lingyu_desc, "field 'lingyuDesc'", TextView.class);
    lingyuDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout' and method 'onViewClicked'");
    target.noticeLayout = Utils.castView(view, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    noticeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message mentions only the method, because this id has no field in the activity.
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'onViewClicked'");
    headerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like header_layout, this view is found only to receive the listener.
    view = Utils.findRequiredView(source, R.id.lingyu_desc_layout, "method 'onViewClicked'");
    lingyuDescLayoutView = view;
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
    MineInfoActivity target = this.target;
    // Unbinding twice is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.title = null;
    target.userHeader = null;
    target.userName = null;
    target.userLevel = null;
    target.hosName = null;
    target.hosLevel = null;
    target.lingyuTag = null;
    target.lingyuDesc = null;
    target.tvNotice = null;
    target.noticeLayout = null;

    // The listeners capture target. Removing them keeps views that outlive the binding from
    // holding the activity.
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;

    lingyuDescLayoutView.setOnClickListener(null);
    lingyuDescLayoutView = null;

    lingyuTagView.setOnClickListener(null);
    lingyuTagView = null;

    lingyuDescView.setOnClickListener(null);
    lingyuDescView = null;

    reBackView.setOnClickListener(null);
    reBackView = null;

    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;

    noticeLayoutView.setOnClickListener(null);
    noticeLayoutView = null;
  }
}
