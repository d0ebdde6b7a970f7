/*
 * Connects BeingPlatformFragment's annotated fields and click method to the views in its inflated
 * layout; ButterKnife.bind creates this binding for the fragment. The constructor looks up
 * rlv_being and no_data_layout, throwing if either is absent or of the wrong type, and routes
 * debounced clicks on the latter to onViewClicked. Unbind undoes all of this, once.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class BeingPlatformFragment_ViewBinding implements Unbinder {
    private BeingPlatformFragment target;

    /**
     * Holds the clickable view so unbind can remove its listener.
     */
    private View view7f0801d4;

    @UiThread
    public BeingPlatformFragment_ViewBinding(final BeingPlatformFragment target, View source) {
        this.target = target;

        View view;
        target.rlvBeing = Utils.findRequiredViewAsType(source, R.id.rlv_being, "field 'rlvBeing'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout' and method 'onViewClicked'");
        target.noDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        view7f0801d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeingPlatformFragment target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvBeing = null;
        target.noDataLayout = null;

        view7f0801d4.setOnClickListener(null);
        view7f0801d4 = null;
    }
}
