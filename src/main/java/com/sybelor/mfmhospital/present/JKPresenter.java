/*
 * Runs the HTTP calls behind the health list screen, all by POST: the list, a detail, a single
 * record, a reply and an unread count. Each success parses the body with JSON.parseObject and
 * forwards the bean to its own view method without checking any status. getListData,
 * getDetailData, getOneData and replyData send a failure's message to loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.JKDetailBean;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.JianKangView;

public class JKPresenter extends RxPresenter<JianKangView, WtxRepository> {

    public void getListData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The list response is parsed as JianKangBean and goes to loadDataSucess.
                JianKangBean jianKangBean = JSON.parseObject(t, JianKangBean.class);
                mView.loadDataSucess(jianKangBean);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    public void getDetailData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The detail response is parsed into LocalTimBean, a model type from the im
                // package, not a JianKang bean.
                LocalTimBean localTimBean = JSON.parseObject(t, LocalTimBean.class);
                mView.loadDetail(localTimBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    public void getOneData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // A single record is parsed as JKDetailBean and goes to loadOneData, a separate
                // path from the detail above.
                JKDetailBean jkDetailBean = JSON.parseObject(t, JKDetailBean.class);
                mView.loadOneData(jkDetailBean);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    public void replyData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Replies and the unread count share CodeBean as their response type.
                CodeBean codeBean = JSON.parseObject(t, CodeBean.class);
                mView.replySuccess(codeBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    // Failures are ignored here
    public void getNum(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CodeBean codeBean = JSON.parseObject(t, CodeBean.class);
                // The parsed bean goes to loadJkUnReadNum; only a successful response ever reaches
                // the view.
                mView.loadJkUnReadNum(codeBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the base-class handling runs; the view receives no call and keeps whatever
                // count it already shows.
                super.onFailure(errorCode, msg);
            }
        });
    }
}
