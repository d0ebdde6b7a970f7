/*
 * Connects ChatNoFragment's fields to the views in its inflated layout and routes clicks from four
 * views to the fragment's single onViewClicked(View) method. The clickable views are back, patient
 * info click, info layout and rl_pingjia. Each one is also held in its own view7f… field so that
 * unbind can detach its listener after the fragment's fields are cleared. As in the other
 * bindings, unbind must be called at most once.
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
import com.sybelor.mfmhospital.im.ui.NewChatInput;
import com.sybelor.mfmhospital.im.ui.VoiceSendingView;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

public class ChatNoFragment_ViewBinding implements Unbinder {
    private ChatNoFragment target;

    /**
     * One field per clickable view, written in the constructor and cleared in unbind. The four
     * must stay in step with the four listeners set below.
     */
    private View view7f080212;

    private View view7f0801f5;

    private View view7f080135;

    private View view7f080229;

    /**
     * Runs on the UI thread with the inflated root as source. A missing id or a view of the wrong
     * type throws here, naming the field in the message.
     */
    @UiThread
    public ChatNoFragment_ViewBinding(final ChatNoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
        view7f080212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so one fragment method serves all four views and
                // must tell them apart by the view or its id.
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.patientInfo = Utils.findRequiredViewAsType(source, R.id.patient_info, "field 'patientInfo'", TextView.class);
        // This view is both stored as patientInfoClick and made clickable, unlike the plain field
        // lookups around it.
        view = Utils.findRequiredView(source, R.id.patient_info_click, "field 'patientInfoClick' and method 'onViewClicked'");
        target.patientInfoClick = Utils.castView(view, R.id.patient_info_click, "field 'patientInfoClick'", TextView.class);
        view7f0801f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.patientInfoLayout = Utils.findRequiredViewAsType(source, R.id.patient_info_layout, "field 'patientInfoLayout'", LinearLayout.class);
        // Here the list is the app's EasyRecyclerView, so the field in ChatNoFragment must be
        // declared with that type or a supertype of it.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", EasyRecyclerView.class);
        target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
        target.patientSex = Utils.findRequiredViewAsType(source, R.id.patient_sex, "field 'patientSex'", TextView.class);
        target.patientAge = Utils.findRequiredViewAsType(source, R.id.patient_age, "field 'patientAge'", TextView.class);
        target.guoMinType = Utils.findRequiredViewAsType(source, R.id.guo_min_type, "field 'guoMinType'", TextView.class);
        target.guoMinShi = Utils.findRequiredViewAsType(source, R.id.guo_min_shi, "field 'guoMinShi'", TextView.class);
        target.bingShi = Utils.findRequiredViewAsType(source, R.id.bing_shi, "field 'bingShi'", TextView.class);
        // info_layout is clickable in this fragment. The same id is bound only as a field in
        // ChatFragment's binding.
        view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onViewClicked'");
        target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        view7f080135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bingShiTxt = Utils.findRequiredViewAsType(source, R.id.bing_shi_txt, "field 'bingShiTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pingjia, "field 'rlPingjia' and method 'onViewClicked'");
        target.rlPingjia = Utils.castView(view, R.id.rl_pingjia, "field 'rlPingjia'", RelativeLayout.class);
        view7f080229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
        target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The input panel is stored as inputPanel here, not as input.
        target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", NewChatInput.class);
        target.voiceSending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voiceSending'", VoiceSendingView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    /**
     * Clears target first so that a repeated call throws IllegalStateException. It then nulls all
     * twenty-one view fields and detaches each of the four listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatNoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reBack = null;
        target.title = null;
        target.patientInfo = null;
        target.patientInfoClick = null;
        target.patientInfoLayout = null;
        target.mListView = null;
        target.patientName = null;
        target.patientSex = null;
        target.patientAge = null;
        target.guoMinType = null;
        target.guoMinShi = null;
        target.bingShi = null;
        target.infoLayout = null;
        target.bingShiTxt = null;
        target.rlPingjia = null;
        target.tvRefuseReason = null;
        target.llRefuseReason = null;
        target.tvSave = null;
        target.inputPanel = null;
        target.voiceSending = null;
        target.root = null;

        // Each listener is detached before its field is cleared, because afterwards no reference
        // to the view remains to reach it through.
        view7f080212.setOnClickListener(null);
        view7f080212 = null;
        view7f0801f5.setOnClickListener(null);
        view7f0801f5 = null;
        view7f080135.setOnClickListener(null);
        view7f080135 = null;
        view7f080229.setOnClickListener(null);
        view7f080229 = null;
    }
}
