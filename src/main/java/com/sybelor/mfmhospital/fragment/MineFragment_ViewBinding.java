/*
 * Links a MineFragment to the widgets inside a view hierarchy, then undoes those links. The
 * constructor finds each required child of source by its R.id, casts it to the type of the
 * matching target field and stores it there. Fourteen of these views also get a debouncing click
 * listener that calls target.onViewClicked, and each of those views is kept in a private field
 * here. unbind then nulls all twenty-five target fields and detaches the fourteen listeners. The
 * constructor runs on the UI thread, and unbind may succeed only once per instance.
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
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

/**
 * Implementing Unbinder lets a holder release these bindings through that interface without
 * knowing the fragment type.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null as its "already
     * cleared" marker.
     */
    private MineFragment target;

    /**
     * Each field holds a view that got a click listener. unbind clears the target's fields before
     * it removes listeners, so these copies are its only way back to the views.
     */
    private View view7f080331;
    private View view7f080266;
    private View view7f0801c3;
    private View view7f08026d;
    private View view7f0800f7;
    private View view7f0801c1;
    private View view7f0801c6;
    private View view7f08026c;
    private View view7f080265;
    private View view7f0801c2;
    private View view7f08028d;
    private View view7f080184;
    private View view7f08018e;
    private View view7f08017c;

    /**
     * Preconditions: source must contain every id looked up below with the expected widget class.
     * findRequiredView throws IllegalStateException, quoting the description string, when an id is
     * absent, and castView throws when the class does not match. A layout that drops or retypes
     * one of these views therefore fails at bind time, and fields assigned before the failing
     * lookup stay set on the target.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Kept only for unbind. The listeners capture the final parameter directly, so they keep
        // calling this fragment even after this field is cleared, until unbind removes them.
        this.target = target;

        // Scratch variable reused for every clickable view. Each one is looked up once as a plain
        // View, then both cast for its field and given a listener, so no second lookup is needed.
        View view;
        view = Utils.findRequiredView(source, R.id.user_header, "field 'userHeader' and method 'onViewClicked'");
        target.userHeader = Utils.castView(view, R.id.user_header, "field 'userHeader'", ImageView.class);
        // Saved so unbind can remove this listener later.
        view7f080331 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has run its
        // re-enable step from the previous click, so a fast double tap calls onViewClicked once.
        // The enable flag is shared by all such listeners, so a tap on one view briefly blocks
        // taps on the others too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen clickable views call this one method with the tapped view, so
                // onViewClicked must branch on v to tell them apart.
                target.onViewClicked(v);
            }
        });
        // mService needs a field but no listener, so findRequiredViewAsType does the lookup and
        // the cast in one call, and no copy is kept here.
        target.mService = Utils.findRequiredViewAsType(source, R.id.my_service, "field 'mService'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.service_info, "field 'serviceInfo' and method 'onViewClicked'");
        target.serviceInfo = Utils.castView(view, R.id.service_info, "field 'serviceInfo'", TextView.class);
        view7f080266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_message, "field 'mMess' and method 'onViewClicked'");
        target.mMess = Utils.castView(view, R.id.my_message, "field 'mMess'", RelativeLayout.class);
        view7f0801c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shenhe_img, "field 'shenheImg' and method 'onViewClicked'");
        target.shenheImg = Utils.castView(view, R.id.shenhe_img, "field 'shenheImg'", ImageView.class);
        view7f08026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
        target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // redPoint is bound for display only; it gets no listener and so has no saved copy in this
        // class.
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_bingli, "field 'myBingli' and method 'onViewClicked'");
        target.myBingli = Utils.castView(view, R.id.my_bingli, "field 'myBingli'", LinearLayout.class);
        view7f0801c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'hospitalName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_wallet, "field 'mWallet' and method 'onViewClicked'");
        target.mWallet = Utils.castView(view, R.id.my_wallet, "field 'mWallet'", LinearLayout.class);
        view7f0801c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
        target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", LinearLayout.class);
        view7f08026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // moneyNum and docLevel are display-only fields, bound with the same lookup-and-cast call
        // as the other views without listeners.
        target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
        target.docLevel = Utils.findRequiredViewAsType(source, R.id.doc_level, "field 'docLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.service_desc, "field 'serviceDesc' and method 'onViewClicked'");
        target.serviceDesc = Utils.castView(view, R.id.service_desc, "field 'serviceDesc'", RelativeLayout.class);
        view7f080265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_doc_rank, "field 'myDocRank' and method 'onViewClicked'");
        target.myDocRank = Utils.castView(view, R.id.my_doc_rank, "field 'myDocRank'", LinearLayout.class);
        view7f0801c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.survey_banner, "field 'surveyBanner' and method 'onViewClicked'");
        target.surveyBanner = Utils.castView(view, R.id.survey_banner, "field 'surveyBanner'", RelativeLayout.class);
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // paihangIcon and followNum sit between clickable views in the binding order, but the
        // order does not matter: each lookup is independent and only reads source.
        target.paihangIcon = Utils.findRequiredViewAsType(source, R.id.paihang_icon, "field 'paihangIcon'", ImageView.class);
        target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_qr, "field 'llQr' and method 'onViewClicked'");
        target.llQr = Utils.castView(view, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
        view7f080184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xinyi, "field 'llXinyi' and method 'onViewClicked'");
        target.llXinyi = Utils.castView(view, R.id.ll_xinyi, "field 'llXinyi'", LinearLayout.class);
        view7f08018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llUser and llService are bound only as fields; this class sets no click handler on them.
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.sendNum = Utils.findRequiredViewAsType(source, R.id.send_num, "field 'sendNum'", TextView.class);
        // Last clickable view; like the others, it is saved into a field and given a listener that
        // forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 'onViewClicked'");
        target.llAnswer = Utils.castView(view, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        view7f08017c = view;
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
        // The local copy lets the method keep clearing the fragment's fields after this.target is
        // set to null just below.
        MineFragment target = this.target;
        // A second call throws here, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so a repeat call stops at the check above instead
        // of running the clearing again.
        this.target = null;

        // After this block the fragment keeps none of the old views reachable through these
        // fields; reading one before the next binding yields null.
        target.userHeader = null;
        target.mService = null;
        target.serviceInfo = null;
        target.mMess = null;
        target.shenheImg = null;
        target.feedback = null;
        target.redPoint = null;
        target.myBingli = null;
        target.userName = null;
        target.hospitalName = null;
        target.mWallet = null;
        target.mSetting = null;
        target.moneyNum = null;
        target.docLevel = null;
        target.serviceDesc = null;
        target.myDocRank = null;
        target.surveyBanner = null;
        target.paihangIcon = null;
        target.followNum = null;
        target.llQr = null;
        target.llXinyi = null;
        target.llUser = null;
        target.llService = null;
        target.sendNum = null;
        target.llAnswer = null;

        // Removing the listener drops the anonymous object, which holds the fragment, from the
        // view; nulling the saved field then releases the view from this binder. Every saved field
        // is non-null here, because the constructor either assigned all fourteen or threw before
        // returning an instance.
        view7f080331.setOnClickListener(null);
        view7f080331 = null;
        view7f080266.setOnClickListener(null);
        view7f080266 = null;
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f08026d.setOnClickListener(null);
        view7f08026d = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f0801c6.setOnClickListener(null);
        view7f0801c6 = null;
        view7f08026c.setOnClickListener(null);
        view7f08026c = null;
        view7f080265.setOnClickListener(null);
        view7f080265 = null;
        view7f0801c2.setOnClickListener(null);
        view7f0801c2 = null;
        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
        view7f080184.setOnClickListener(null);
        view7f080184 = null;
        view7f08018e.setOnClickListener(null);
        view7f08018e = null;
        view7f08017c.setOnClickListener(null);
        view7f08017c = null;
    }
}
