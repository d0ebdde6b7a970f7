/*
 * Links a PlatformFragment to fifteen required widgets in source, casting each to the type of its
 * target field. Five of them (llQuestion, llAdvice, llHealthAdvice, ivSearch and ivAct) also get a
 * debouncing click listener that calls target.onViewClicked, and those views are also kept here.
 * unbind nulls every target field, then detaches the five listeners through the saved views, and
 * throws if called again.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.weight.XViewPager;

/**
 * Implementing Unbinder lets a holder release these bindings without knowing the fragment type.
 */
public class PlatformFragment_ViewBinding implements Unbinder {
    private PlatformFragment target;

    /**
     * Views that got a listener, kept so unbind can reach them after it has cleared the target's
     * own fields.
     */
    private View view7f080185;
    private View view7f08017b;
    private View view7f080181;
    private View view7f08014f;
    private View view7f080140;

    /**
     * Any missing id or class mismatch throws IllegalStateException from the lookup helpers.
     * Fields bound before the failing lookup remain set on the target.
     */
    @UiThread
    public PlatformFragment_ViewBinding(final PlatformFragment target, View source) {
        this.target = target;

        View view;
        // XTabLayout and XViewPager are not android.widget classes, but the check is the same: the
        // view in the layout must be an instance of the requested class.
        target.xTab = Utils.findRequiredViewAsType(source, R.id.x_tab, "field 'xTab'", XTabLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.tvHealthAdvice = Utils.findRequiredViewAsType(source, R.id.tv_health_advice, "field 'tvHealthAdvice'", TextView.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
        // Looked up once as a plain View so one reference serves the field cast, the saved copy
        // and the listener.
        view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'onViewClicked'");
        target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        view7f080185 = view;
        // The debounce flag is shared by all debouncing listeners, so after a tap on one view,
        // taps on every other such view are also ignored until the main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views call this one method with the tapped view, so
                // onViewClicked has to branch on v.
                target.onViewClicked(v);
            }
        });
        target.tvAdviceNum = Utils.findRequiredViewAsType(source, R.id.tv_advice_num, "field 'tvAdviceNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_advice, "field 'llAdvice' and method 'onViewClicked'");
        target.llAdvice = Utils.castView(view, R.id.ll_advice, "field 'llAdvice'", LinearLayout.class);
        view7f08017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHealthAdviceNum = Utils.findRequiredViewAsType(source, R.id.tv_health_advice_num, "field 'tvHealthAdviceNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_health_advice, "field 'llHealthAdvice' and method 'onViewClicked'");
        target.llHealthAdvice = Utils.castView(view, R.id.ll_health_advice, "field 'llHealthAdvice'", LinearLayout.class);
        view7f080181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llHeader and llNotice are bound only as fields; this class sets no handler on them.
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view7f08014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", XViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_act, "field 'ivAct' and method 'onViewClicked'");
        target.ivAct = Utils.castView(view, R.id.iv_act, "field 'ivAct'", ImageView.class);
        view7f080140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PlatformFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the fragment's view fields are null until the next binding.
        target.xTab = null;
        target.tvQuestion = null;
        target.tvAdvice = null;
        target.tvHealthAdvice = null;
        target.tvQuestionNum = null;
        target.llQuestion = null;
        target.tvAdviceNum = null;
        target.llAdvice = null;
        target.tvHealthAdviceNum = null;
        target.llHealthAdvice = null;
        target.llHeader = null;
        target.ivSearch = null;
        target.llNotice = null;
        target.mViewpager = null;
        target.ivAct = null;

        // The anonymous listeners capture the fragment, so each one is removed from its view
        // before the saved reference is dropped; each saved view is non-null because the
        // constructor either set all five or threw.
        view7f080185.setOnClickListener(null);
        view7f080185 = null;
        view7f08017b.setOnClickListener(null);
        view7f08017b = null;
        view7f080181.setOnClickListener(null);
        view7f080181 = null;
        view7f08014f.setOnClickListener(null);
        view7f08014f = null;
        view7f080140.setOnClickListener(null);
        view7f080140 = null;
    }
}
