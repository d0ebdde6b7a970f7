/*
 * Runs the HTTP calls behind the feedback screen: a feedback list, a history detail and a list of
 * question types by GET, and a feedback submission by POST. Each success parses the body into its
 * bean with JSON.parseObject and hands it to its own view method without any status check. Every
 * failure passes only the message to loadDataFailed, so the view cannot tell which of the four
 * requests failed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.bean.FeedTypeBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.FeedView;

public class FeedPresenter extends RxPresenter<FeedView, WtxRepository> {

    //列表数据
    public void getFeedData(String url, HttpParams params) {
        // The list response is parsed as FeedBean and delivered to loadFeedBack.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FeedBean feedBean = JSON.parseObject(t, FeedBean.class);
                mView.loadFeedBack(feedBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    //历史详情
    public void getFeedHisData(String url, HttpParams params) {
        // The history detail is parsed as FeedHisBean and goes to loadHisData.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FeedHisBean feedHisBean = JSON.parseObject(t, FeedHisBean.class);
                mView.loadHisData(feedHisBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });

    }

    //问题类型列表
    public void getFeedTypeData(String url, HttpParams params) {
        // The question type list is parsed as FeedTypeBean and goes to loadFeedType.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FeedTypeBean typeBean = JSON.parseObject(t, FeedTypeBean.class);
                mView.loadFeedType(typeBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    //提交反馈
    public void postFeedData(String url, HttpParams params) {
        // The submission is sent by POST with the caller's parameters.
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The submission response is parsed with the same FeedBean type as the list, but
                // it is delivered to postFeedSuccess.
                FeedBean feedBean = JSON.parseObject(t, FeedBean.class);
                mView.postFeedSuccess(feedBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

}
