/*
 * Drives a consultation chat screen: patient info, a first push, chat history, ending a session,
 * reading an evaluation and sending a reply. Each method makes one HttpTools call, GET only for
 * getEvaluate, and passes the parsed bean straight to the NewChatView in mView without a null
 * check. Only getInfoData and replyData pass failures to loadDataFailed. The other four leave the
 * view uninformed when their request fails.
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
import com.sybelor.mfmhospital.view.NewChatView;

public class NewZiXunPresenter extends RxPresenter<NewChatView, WtxRepository> {
    /**
     * The patient record is parsed as a PatientBean for loadDataSucess. A failure reaches the view
     * through loadDataFailed.
     */
    public void getInfoData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                PatientBean bean = JSON.parseObject(data, PatientBean.class);
                mView.loadDataSucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * The CodeBean reply goes to loadFirstSuccess. If the request fails, no view method is called.
     */
    public void push(String url,HttpParams params){
        HttpTools.post(url,params,new HttpCallback(){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean=JSON.parseObject(data,CodeBean.class);
                mView.loadFirstSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * History arrives as a LocalTimBean from the im.model package, and it is handed to
     * loadHisDataSuccess as parsed.
     */
    public void getHisData(String url,HttpParams params){
        HttpTools.post(url,params,new HttpCallback(){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LocalTimBean bean=JSON.parseObject(data,LocalTimBean.class);
                mView.loadHisDataSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Ending a session reports only a CodeBean through loadEndSession. A failure produces no view
     * call, so the view keeps its current state.
     */
    public void endSession(String url,HttpParams params){
        HttpTools.post(url,params,new HttpCallback(){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean=JSON.parseObject(data,CodeBean.class);
                mView.loadEndSession(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * The only GET in this class. The reply is parsed as an EvaBean for loadEvaSuccess.
     */
    public void getEvaluate(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                EvaBean bean = JSON.parseObject(data, EvaBean.class);
                mView.loadEvaSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * The reply's CodeBean goes to replySuccess. Unlike push and endSession, a failure is surfaced
     * through loadDataFailed.
     */
    public void replyData(String url,HttpParams params){
        HttpTools.post(url,params,new HttpCallback(){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean=JSON.parseObject(data,CodeBean.class);
                mView.replySuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }
}
