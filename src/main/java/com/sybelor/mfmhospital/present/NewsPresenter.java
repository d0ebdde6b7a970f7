/*
 * Fetches news-related data for a NewsView. Each public method sends one GET request through
 * HttpTools to the caller's URL with the caller's params. Its callback turns the response text
 * into a bean and hands it to one view method. The four requests share no state apart from the
 * inherited mView, so they can be started in any order and their replies can arrive in any order.
 * Every failure, whichever request it came from, lands in the same loadDataFailed with only the
 * message text, so that call alone does not tell the view which request failed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.AuthTypeBean;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.NewsBean;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.NewsView;

public class NewsPresenter extends RxPresenter<NewsView,WtxRepository>{

    /**
     * The response is read as a NewsBean and passed to loadNewsData; the URL and params are used
     * exactly as given, with no checks here.
     */
    public void getNewsData(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                NewsBean bean = JSON.parseObject(jsonStr, NewsBean.class);
                mView.loadNewsData(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

    public void getNewsListData(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // Unlike getNewsData, this response is parsed as a NewsDetailBean and goes to
                // loadNewsList.
                NewsDetailBean bean = JSON.parseObject(jsonStr, NewsDetailBean.class);
                mView.loadNewsList(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void getAuthStats(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                AuthTypeBean bean = JSON.parseObject(jsonStr, AuthTypeBean.class);
                mView.loadAuthStatus(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void changeStats(String url, HttpParams params){
        // This state change is sent as a GET like the reads above; the reply is read as a CodeBean
        // and passed to changeNewsState.
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                CodeBean bean = JSON.parseObject(jsonStr, CodeBean.class);
                mView.changeNewsState(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

}
