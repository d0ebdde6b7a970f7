/*
 * Checks the ID card number a user types before a forgotten payment password can be reset. When
 * next is tapped, the number is checked locally with IDCardUtil and then sent with the doctor id
 * and a signed Auth header through PwdPresenter. The presenter answers through veriInfo or
 * loadDataFailed. A status of 1 opens SetPsw1Activity with the card number, the SMS code from the
 * starting intent and a forget_pwd flag, then closes this screen; any other reply shows a dialog
 * with the server message. initViewsAndEvents must run before any click, because it sets mCode and
 * the presenter.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.SmsBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.PwdPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.IDCardUtil;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.PayPwdView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;

/**
 * 验证证件信息
 */
public class VerifiCardActivity extends BaseActivity implements PayPwdView {


    /**
     * The back view and the next view both land here, and the view id picks the branch.
     */
    @OnClick({R.id.re_back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.next:
                // The number is kept in a field so that veriInfo can pass on the same value when
                // the reply arrives later.
                card = etCard.getText().toString();
                // An exception from the format check or from building the request is only printed,
                // and the screen is left as it is.
                try {
                    if (IDCardUtil.isIDCard(card)) {
                        pswNotSame.setVisibility(View.GONE);
                        // The endpoint is the shared verification URL with "idcard" appended;
                        // WattleDetailActivity uses the same base with "lockwallet".
                        String url = BaseUrl.VerificaInfoUrl + "idcard";
                        HttpParams params = new HttpParams();
                        params.put("doctorId", AccHelper.getUserId(mContext));
                        params.put("validValue", card);
                        // The header is derived from params, so it is computed only after both
                        // values have been put.
                        String auth = NetUtil.getWTXAuth(params, mContext);
                        params.putHeaders("Auth", auth);

                        mPresenter.VeriInfo(url, params);

                    } else {
                        showToast("身份证格式不正确");
                        // On a bad format, the hint line is shown and the field is cleared, so the
                        // user retypes from empty.
                        pswNotSame.setVisibility(View.VISIBLE);
                        etCard.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    String card;

    @Override
    public void veriInfo(PwdBean bean) {
        // A null bean counts as a failure, and showAuthDialog then gets a null message.
        if (bean != null && bean.getStatus() == 1) {
            Intent intent = new Intent();
            intent.setClass(mContext, SetPsw1Activity.class);
            // This is the number from the last next click, which may differ from the field's
            // current text.
            intent.putExtra("id_card", card);
            intent.putExtra("sms_code", mCode);
            intent.putExtra("forget_pwd", true);
            startActivity(intent);
            finish();

        } else {
            showAuthDialog(bean != null ? bean.getMsg() : null);
        }
    }

    String mCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verifi_card;
    }

    @Override
    protected void initViewsAndEvents() {
        // If the starting intent has no "sms_code", mCode is null and is passed on as is.
        mCode = getIntent().getStringExtra("sms_code");
        mPresenter = new PwdPresenter();
        mPresenter.attachView(this);
        // Only digits and X or x can be typed, and the phone input type asks the soft keyboard for
        // a numeric pad.
        etCard.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X','x'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before setText and adds itself back afterwards,
                // because setText fires onTextChanged again and would otherwise loop without end.
                // Typing "x" turns it into "X", and the cursor is moved back to the end.
                etCard.removeTextChangedListener(this);
                etCard.setText(s.toString().toUpperCase());
                etCard.setSelection(s.toString().length());
                etCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
                });
    }

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.psw_not_same)
    TextView pswNotSame;
    @BindView(R.id.next)
    TextView next;

    @Override
    public void changePwdSucess(PwdBean bean) {

    }

    @Override
    public void getPwdCode(SmsBean bean) {

    }

    @Override
    public void forgetPwdSucess(PwdBean bean) {

    }

    private PwdPresenter mPresenter;

    @Override
    public void SetPwdSucess(PwdBean bean) {

    }

    /**
     * Request failures reported by the presenter appear only as a toast; the field keeps its text.
     */
    @Override
    public void loadDataFailed(String error) {
        showToast(error);
    }

    /**
     * Shows the server message with a single "知道了" button. A touch outside does not close the
     * dialog, and the button clears the card field so the next try starts empty.
     */
    private void showAuthDialog(String msg) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        TextView tvCancle = view.findViewById(R.id.cancle);
        TextView txt = view.findViewById(R.id.txt);
        txt.setText(msg);
        tvCancle.setText("知道了");
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        tvCancle.setOnClickListener(view1 -> {
            dialog.dismiss();
            etCard.setText("");
        });
    }
}
