/*
 * Pay password screen callbacks: an SmsBean for the code, and PwdBean results for setting,
 * forgetting, changing and verifying, plus a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.SmsBean;

public interface PayPwdView extends BaseView{

    void loadDataFailed(String msg);

    void getPwdCode(SmsBean bean);

    void SetPwdSucess(PwdBean bean);

    void forgetPwdSucess(PwdBean bean);

    void changePwdSucess(PwdBean bean);

    void veriInfo(PwdBean bean);
}
