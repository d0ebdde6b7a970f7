/*
 * Drives password flows for a PayPwdView: setting, changing and resetting a password, verifying
 * entered info, and requesting an SMS code. Each method sends one request to the caller's URL. The
 * three password writes and the info check use POST, and the code request uses GET. Four of the
 * five replies are parsed as PwdBean and differ only in which view method receives them; the code
 * reply is an SmsBean. Every failure goes to loadDataFailed with the message text.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.SmsBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.PayPwdView;

public class PwdPresenter extends RxPresenter<PayPwdView,WtxRepository>{

    public void setPwd(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                PwdBean bean = JSON.parseObject(jsonStr, PwdBean.class);
                // Any status inside the PwdBean is left for SetPwdSucess to read; this callback
                // does not branch on it.
                mView.SetPwdSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void getPwdCode(String url, HttpParams params){
        // The SMS code request is the only GET here; its reply is parsed as an SmsBean and passed
        // to the view's getPwdCode, which shares this method's name.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                SmsBean bean = JSON.parseObject(jsonStr, SmsBean.class);
                mView.getPwdCode(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void VeriInfo(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // Verification reuses PwdBean, so veriInfo receives the same result type as the
                // set, change and forget calls.
                PwdBean bean = JSON.parseObject(jsonStr, PwdBean.class);
                mView.veriInfo(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void changePwd(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                PwdBean bean = JSON.parseObject(jsonStr, PwdBean.class);
                mView.changePwdSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

    /**
     * Resetting a forgotten password follows the same POST and PwdBean path as changePwd; only the
     * view method, forgetPwdSucess, differs.
     */
    public void forgetPwd(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                PwdBean bean = JSON.parseObject(jsonStr, PwdBean.class);
                mView.forgetPwdSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }
}
