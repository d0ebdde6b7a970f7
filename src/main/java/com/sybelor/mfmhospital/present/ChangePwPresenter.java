/*
 * Requests a password verification code and submits a password change over HTTP, using the URL and
 * parameters the caller supplies. Each response body is parsed into a CommonBean and passed to the
 * ChangePwdView without checking any status, so the view decides whether the server accepted the
 * request. On failure, the message is passed to loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.ChangePwdView;

/**
 * 业务功能 修改密码
 */
public class ChangePwPresenter extends RxPresenter<ChangePwdView, WtxRepository> {

    //获取验证码
    public void getPwdCode(String url, HttpParams params) {
        // GET request; the parsed bean goes to getPwdCode whatever its content.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                //业务处理
                CommonBean commonBean = JSON.parseObject(t, CommonBean.class);
                mView.getPwdCode(commonBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // errorCode is dropped; the view receives only the message.
                mView.loadDataFailed(msg);
            }
        });
    }

    //post
    public void changePwd(String url, HttpParams params) {
        // POST request, handled the same way as the code request except that the result goes to
        // changePwdSucess.
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommonBean commonBean = JSON.parseObject(t, CommonBean.class);
                mView.changePwdSucess(commonBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }


}
