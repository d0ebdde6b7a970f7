/*
 * Screen callbacks for a password change: a code response, a success result, and a failure
 * message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CommonBean;

public interface ChangePwdView extends BaseView {
    void getPwdCode(CommonBean commonBean);
    void changePwdSucess(CommonBean commonBean);

    void loadDataFailed(String msg);
}
