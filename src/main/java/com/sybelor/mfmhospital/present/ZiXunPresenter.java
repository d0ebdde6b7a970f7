/*
 * Drives a ChatView conversation screen through six independent requests to caller-given URLs:
 * patient info, a push whose reply goes to loadFirstSuccess, message history, ending the session,
 * an evaluation, and a reply. Every call except getEvaluate is a POST. Three of them, push,
 * endSession and replyData, share the CodeBean reply type and differ only in which view method
 * they notify.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.ChatView;

public class ZiXunPresenter extends RxPresenter<ChatView,WtxRepository>{

    public void getInfoData(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // Patient info goes to loadDataSucess. Only this call, endSession and replyData also
                // report to loadDataFailed.
                PatientBean bean = JSON.parseObject(jsonStr, PatientBean.class);
                mView.loadDataSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

    public void push(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                CodeBean bean = JSON.parseObject(jsonStr, CodeBean.class);
                mView.loadFirstSuccess(bean);
            }

            // A failed push reaches only the base onFailure; the view gets neither
            // loadFirstSuccess nor loadDataFailed.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });
    }

    public void getHisData(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // History comes back as a LocalTimBean from the im.model package rather than the
                // bean package, which is the type loadHisDataSuccess takes.
                LocalTimBean bean = JSON.parseObject(jsonStr, LocalTimBean.class);
                mView.loadHisDataSuccess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed history load also stops at the base handler, with no view call.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Nothing in this presenter changes state when the session ends; only the view is told,
     * through loadEndSession.
     */
    public void endSession(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                CodeBean bean = JSON.parseObject(jsonStr, CodeBean.class);
                mView.loadEndSession(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void getEvaluate(String url, HttpParams params){
        // The evaluation is the only GET in this presenter; its reply is parsed as an EvaBean for
        // loadEvaSuccess, and, as with push, its failure is not passed to the view.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                EvaBean bean = JSON.parseObject(jsonStr, EvaBean.class);
                mView.loadEvaSuccess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }
        });
    }


    public void replyData(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                CodeBean bean = JSON.parseObject(jsonStr, CodeBean.class);
                mView.replySuccess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }
}
