/*
 * First entry screen for a payment password. It reads the mode (change, forget or neither) from
 * its intent, and when the grid reports a finished input it starts SetPsw2Activity with the
 * entered password and that mode's extras. It publishes itself through the static instance field
 * so the second screen can close it. The psw_not_same notice is shown when the screen is reopened
 * after the two entries differ.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetPsw1Activity extends BaseActivity {
    @BindView(R.id.pwd_view)
    GridPasswordView pwdView;
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.psw_not_same)
    TextView pswNotSame;
    /**
     * The mode flags and their data come only from the starting intent. oldPwd is read only in
     * change mode, and smsCode and idCard only in forget mode.
     */
    private boolean isChangePwd;
    private String oldPwd;
    private boolean isForgetPwd;
    private String smsCode;
    private String idCard;
    /**
     * Static handle through which SetPsw2Activity finishes this screen. It holds the most recent
     * instance and is cleared when that instance is destroyed.
     */
    public static SetPsw1Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handle is set before super.onCreate runs, so it already points at this screen during
        // the base class's setup.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only if it still points here, so an older instance destroyed late does
        // not erase a newer one's handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_psw1;
    }

    @Override
    protected void initViewsAndEvents() {
        // SetPsw2Activity sets isSameTip to true when the two entries differ. A missing extra
        // means false.
        boolean isSameTip = getIntent().getBooleanExtra("isSameTip", false);
        isChangePwd = getIntent().getBooleanExtra("change_pwd", false);
        if (isChangePwd) {
            oldPwd = getIntent().getStringExtra("old_pwd");
        }
        isForgetPwd = getIntent().getBooleanExtra("forget_pwd", false);
        if (isForgetPwd) {
            smsCode = getIntent().getStringExtra("sms_code");
            idCard = getIntent().getStringExtra("id_card");
        }
        if (isSameTip) {
            pswNotSame.setVisibility(View.VISIBLE);
        } else {
            pswNotSame.setVisibility(View.GONE);
        }

        pwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                Intent intent = new Intent(mContext, SetPsw2Activity.class);
                intent.putExtra("password", psw);
                // Change mode wins when both flags are true, and the forget data is then not
                // forwarded. With neither flag set, only the password is sent.
                if (isChangePwd) {
                    intent.putExtra("change_pwd", true);
                    intent.putExtra("old_pwd", oldPwd);
                } else if (isForgetPwd) {
                    intent.putExtra("id_card", idCard);
                    intent.putExtra("sms_code", smsCode);
                    intent.putExtra("forget_pwd", true);
                }
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.re_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
        }
    }
}
