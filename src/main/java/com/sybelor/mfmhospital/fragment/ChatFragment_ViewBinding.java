/*
 * Connects views in a ChatFragment's inflated layout to that fragment's fields and wires the back
 * view's click, then undoes both in unbind. The constructor looks up each id under source, casts
 * the view to the field's declared type and stores it on target. The one clickable view is also
 * kept in view7f080212 so that unbind can detach its listener. unbind works once per binding: a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.sybelor.mfmhospital.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.im.ui.NewChatInput;
import com.sybelor.mfmhospital.im.ui.VoiceSendingView;

public class ChatFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is how a repeated unbind is
     * detected.
     */
    private ChatFragment target;

    /**
     * Holds the back view apart from target.reBack, because unbind clears the fragment's fields
     * before it removes this listener.
     */
    private View view7f080212;

    /**
     * Must run on the UI thread, with source as the inflated root. Every lookup is required, so a
     * layout that lacks any of these ids fails here with an exception that carries the quoted
     * description, not later through a null field.
     */
    @UiThread
    public ChatFragment_ViewBinding(final ChatFragment target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
        view7f080212 = view;
        // The anonymous listener captures target directly, so taps reach the fragment until unbind
        // detaches it. Butter Knife's debouncing drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining views are only stored, not wired to any handler. input and voiceSending
        // are the app's own view classes, so the type check is against those classes rather than a
        // platform widget.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'input'", NewChatInput.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", RecyclerView.class);
        target.patientInfo = Utils.findRequiredViewAsType(source, R.id.patient_info, "field 'patientInfo'", TextView.class);
        target.patientInfoClick = Utils.findRequiredViewAsType(source, R.id.patient_info_click, "field 'patientInfoClick'", TextView.class);
        target.patientInfoLayout = Utils.findRequiredViewAsType(source, R.id.patient_info_layout, "field 'patientInfoLayout'", LinearLayout.class);
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
        target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
        target.llRa = Utils.findRequiredViewAsType(source, R.id.ll_ra, "field 'llRa'", LinearLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
        target.patientSex = Utils.findRequiredViewAsType(source, R.id.patient_sex, "field 'patientSex'", TextView.class);
        target.patientAge = Utils.findRequiredViewAsType(source, R.id.patient_age, "field 'patientAge'", TextView.class);
        target.guoMinType = Utils.findRequiredViewAsType(source, R.id.guo_min_type, "field 'guoMinType'", TextView.class);
        target.guoMinShi = Utils.findRequiredViewAsType(source, R.id.guo_min_shi, "field 'guoMinShi'", TextView.class);
        target.bingShi = Utils.findRequiredViewAsType(source, R.id.bing_shi, "field 'bingShi'", TextView.class);
        target.bingShiTxt = Utils.findRequiredViewAsType(source, R.id.bing_shi_txt, "field 'bingShiTxt'", TextView.class);
        target.ivRefreshData = Utils.findRequiredViewAsType(source, R.id.iv_refresh_data, "field 'ivRefreshData'", ImageView.class);
        target.voiceSending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voiceSending'", VoiceSendingView.class);
    }

    /**
     * Reads and clears target first, so a second call fails fast. It then nulls every view field
     * so the fragment stops holding the views, and last detaches the click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reBack = null;
        target.title = null;
        target.tvSave = null;
        target.input = null;
        target.mListView = null;
        target.patientInfo = null;
        target.patientInfoClick = null;
        target.patientInfoLayout = null;
        target.tvRefuseReason = null;
        target.llRefuseReason = null;
        target.tvRefuse = null;
        target.tvAccept = null;
        target.llRa = null;
        target.bottom = null;
        target.infoLayout = null;
        target.patientName = null;
        target.patientSex = null;
        target.patientAge = null;
        target.guoMinType = null;
        target.guoMinShi = null;
        target.bingShi = null;
        target.bingShiTxt = null;
        target.ivRefreshData = null;
        target.voiceSending = null;

        // Removing the listener drops the view's reference to the anonymous handler and, through
        // it, to the fragment.
        view7f080212.setOnClickListener(null);
        view7f080212 = null;
    }
}
