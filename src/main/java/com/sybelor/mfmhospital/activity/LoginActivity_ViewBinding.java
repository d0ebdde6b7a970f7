/*
 * Connects LoginActivity's view fields and its WeChat login click to the views under a root view,
 * and later clears them. The one-argument constructor uses the activity window's decor view as the
 * root, and the two-argument constructor does the lookups, so the layout must contain every listed
 * id. unbind reverses each assignment and may run only once.
 */
package com.sybelor.mfmhospital.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails with a message naming the field if
        // the id is missing or the view has another type.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText
                .class);
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
        target.mTvLoginBySms = Utils.findRequiredViewAsType(source, R.id.login_by_sms, "field 'mTvLoginBySms'",
                TextView.class);
        target.mTvForgetPsw = Utils.findRequiredViewAsType(source, R.id.forget_psw, "field 'mTvForgetPsw'", TextView
                .class);
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLogin'", TextView.class);
        target.showPwd = Utils.findRequiredViewAsType(source, R.id.showPwd, "field 'showPwd'", ImageView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvRuleRegister = Utils.findRequiredViewAsType(source, R.id.tvRuleRegister, "field 'tvRuleRegister'",
                TextView.class);
        target.tvYsRegister = Utils.findRequiredViewAsType(source, R.id.tvYsRegister, "field 'tvYsRegister'",
                TextView.class);

        View view;
        // iv_wx_login is fetched once as a plain View so it can both fill ivWxLogin and carry the
        // click listener; ivWxLoginView keeps it so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'tvWXLogin'");
        target.ivWxLogin = Utils.castView( view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class );
        ivWxLoginView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap
        // sends only one authorization request.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvWXLogin();
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtPhoneNum = null;
        target.mEtPsw = null;
        target.mTvLoginBySms = null;
        target.mTvForgetPsw = null;
        target.mLogin = null;
        target.showPwd = null;
        target.checkbox = null;
        target.tvRuleRegister = null;
        target.tvYsRegister = null;

        target.ivWxLogin = null;
        // Detaches the listener, whose anonymous class still refers to the activity through
        // target.
        ivWxLoginView.setOnClickListener( null );
        ivWxLoginView = null;
    }

    private View ivWxLoginView;
}
