/*
 * Connects QrImgActivity's annotated fields and click handler to views in its layout, and detaches
 * them again. The one-argument constructor searches the window's decor view. The two-argument one
 * resolves each id in the given source, casts it and stores it on the target. Back and download
 * clicks both go to the single onViewClicked(View), which tells them apart by id. unbind clears
 * everything and may run only once.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.CircleImageView;

public class QrImgActivity_ViewBinding implements Unbinder {
  private QrImgActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own reBack field has already been
   * nulled.
   */
  private View reBackClickView;

  private View downloadImgClickView;

  @UiThread
  public QrImgActivity_ViewBinding(QrImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrImgActivity_ViewBinding(final QrImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the layout lacks this id; the quoted text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
    target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
    reBackClickView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_img, "field 'downloadImg' and method 'onViewClicked'");
    target.downloadImg = Utils.castView(view, R.id.download_img, "field 'downloadImg'", ImageView.class);
    downloadImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.docHead = Utils.findRequiredViewAsType(source, R.id.doc_head, "field 'docHead'", CircleImageView.class);
    target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", TextView.class);
    target.docContent = Utils.findRequiredViewAsType(source, R.id.doc_content, "field 'docContent'", TextView.class);
    target.docQrImg = Utils.findRequiredViewAsType(source, R.id.doc_qr_img, "field 'docQrImg'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrImgActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reBack = null;
    target.downloadImg = null;
    target.docHead = null;
    target.docName = null;
    target.docContent = null;
    target.docQrImg = null;
    target.layout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    reBackClickView.setOnClickListener(null);
    reBackClickView = null;
    downloadImgClickView.setOnClickListener(null);
    downloadImgClickView = null;
  }
}
