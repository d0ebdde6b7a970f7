/*
 * Handles refusal data for a RefuseView with two GET requests. Each request is wired to its own
 * pair of success and failure view methods instead of a shared failure handler. The reason reply
 * is parsed into a RefuseBean, and the answer reply is passed on as raw text.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.RefuseBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.RefuseView;

public class RefusePresenter extends RxPresenter<RefuseView,WtxRepository>{

    public void getRefuseReason(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                RefuseBean bean = JSON.parseObject(jsonStr, RefuseBean.class);
                mView.reasonSuccess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Reason failures report through reasonFailed, so the view can tell them apart
                // from answer failures.
                mView.reasonFailed(strMsg);
            }
        });
    }


    public void getRefuseAnswer(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // No parsing happens here: answerSuccess gets the raw response string and has to
                // interpret it itself.
                mView.answerSuccess(jsonStr);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.answerFailed(strMsg);
            }
        });
    }
}
