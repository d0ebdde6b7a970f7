/*
 * Sends login, SMS-code, password-reset and WX-login requests with HttpTools.post and hands each
 * parsed JSON reply to the LoginView in mView. Each method returns at once. The answer arrives
 * later in an anonymous HttpCallback: onSuccess parses the data and forwards it only when the bean
 * is non-null, and onFailure passes the server message to loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import android.widget.TextView;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.UserBean;
import com.sybelor.mfmhospital.bean.WXAccessTokenBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.LoginView;

public class LoginPresenter extends RxPresenter<LoginView, WtxRepository> {
    /**
     * The caller supplies url and params. If the reply parses to null, the view gets neither
     * loginSucess nor loadDataFailed, so a login screen waiting on either one gets no answer.
     */
    public void login(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Each override calls the base HttpCallback handler before parsing, so that
                // handling runs ahead of any view call.
                super.onSuccess(data);
                UserBean userBean = JSON.parseObject(data, UserBean.class);
                if (userBean != null) {
                    mView.loginSucess(userBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * tvGetCode is passed in only so the callback can turn it back on once the request ends. It is
     * final so the anonymous callback can capture it.
     */
    public void getSmsCode(String url, HttpParams params, final TextView tvGetCode) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CommonBean bean = JSON.parseObject(data, CommonBean.class);
                if (bean != null) {
                    mView.getSmsCode(bean);
                    // The button is re-enabled only inside the null check. A reply that parses to
                    // null leaves the button in whatever state the caller left it.
                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
                // On failure the button is re-enabled whatever the code or message, so the user
                // can ask for another code.
                tvGetCode.setEnabled(true);
            }
        });
    }

    /**
     * The reply is parsed as a CommonBean and forwarded to modifyPsw. A null parse result produces
     * no view call.
     */
    public void getForgetPwd(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CommonBean bean = JSON.parseObject(data, CommonBean.class);
                if (bean != null) {
                    mView.modifyPsw(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * The result is a WXAccessTokenBean handed to wxSuccess. Acting on that token is left to the
     * view.
     */
    public void getWxLogin(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                WXAccessTokenBean bean = JSON.parseObject(data, WXAccessTokenBean.class);
                if (bean != null) {
                    mView.wxSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }
}
