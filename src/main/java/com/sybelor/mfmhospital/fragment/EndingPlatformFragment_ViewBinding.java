/*
 * Connects EndingPlatformFragment's rlv_being list and no_data_layout view to its fields and sends
 * clicks on the no-data layout to onViewClicked(). unbind reverses both steps.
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

public class EndingPlatformFragment_ViewBinding implements Unbinder {
    private EndingPlatformFragment target;

    /**
     * Kept so that unbind can remove the listener after noDataLayout has been cleared.
     */
    private View view7f0801d4;

    @UiThread
    public EndingPlatformFragment_ViewBinding(final EndingPlatformFragment target, View source) {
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

    /**
     * A second call throws IllegalStateException. Clearing noDataLayout here is why loadDataSucess
     * null-checks it before changing its visibility.
     */
    @Override
    @CallSuper
    public void unbind() {
        EndingPlatformFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvBeing = null;
        target.noDataLayout = null;

        view7f0801d4.setOnClickListener(null);
        view7f0801d4 = null;
    }
}
