/*
 * Login screen callbacks: a UserBean on login, CommonBean results for the SMS code and for a
 * password change, a WXAccessTokenBean result, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.UserBean;
import com.sybelor.mfmhospital.bean.WXAccessTokenBean;

public interface LoginView extends BaseView{
    void loginSucess(UserBean bean);

    void loadDataFailed(String msg);

    void getSmsCode(CommonBean bean);

    void wxSuccess(WXAccessTokenBean bean);

    void modifyPsw(CommonBean bean);
}
