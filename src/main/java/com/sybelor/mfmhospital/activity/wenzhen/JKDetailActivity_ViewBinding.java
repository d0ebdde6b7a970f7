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

/**
 * Binds six views. The back icon and the send button both forward to onViewClicked, which switches
 * on the view id.
 */
public class JKDetailActivity_ViewBinding implements Unbinder {
    private JKDetailActivity target;

    private View view7f080212;

    private View view7f08025c;

    @UiThread
    public JKDetailActivity_ViewBinding(JKDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JKDetailActivity_ViewBinding(final JKDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'onViewClicked'");
        target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", ImageView.class);
        view7f080212 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap on send issues
        // one reply request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
        view7f08025c = view;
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
        JKDetailActivity target = this.target;
        // Bindings can be cleared only once. A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reBack = null;
        target.title = null;
        target.etChat = null;
        target.chatLayout = null;
        target.mListView = null;
        target.send = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        view7f080212.setOnClickListener(null);
        view7f080212 = null;
        view7f08025c.setOnClickListener(null);
        view7f08025c = null;
    }
}
