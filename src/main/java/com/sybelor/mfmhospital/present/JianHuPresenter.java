/*
 * Runs the GET calls behind the monitoring and consultation screens. The calls fetch monitoring
 * data through two methods, a consultation list and a consultation detail. Each success parses the
 * body with JSON.parseObject into its bean and forwards it without a status check. Every failure
 * passes only its message to loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.JianHuView;

public class JianHuPresenter extends RxPresenter<JianHuView, WtxRepository> {


    /**
     * Parses the response as JianHuBean and delivers it to loadDataSucess.
     */
    public void getJianHuData(String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                JianHuBean jianHuBean = JSON.parseObject(t, JianHuBean.class);
                mView.loadDataSucess(jianHuBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * Handled exactly like getJianHuData, with the same bean and the same view method; only the
     * URL and parameters the caller passes differ, so the view cannot tell which request answered.
     */
    public void getJianHuDataNew(String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                JianHuBean jianHuBean = JSON.parseObject(t, JianHuBean.class);
                mView.loadDataSucess(jianHuBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * The consultation list is parsed as ZiXunBean and goes to loadZiXunSuccess.
     */
    public void getZiXunData(String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ZiXunBean ziXunBean = JSON.parseObject(t, ZiXunBean.class);
                mView.loadZiXunSuccess(ziXunBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    //获取咨询详情信息
    public void getZiXunDetail(String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The detail is parsed as ZiXunDetailBean and delivered to loadZiXunDetail.
                ZiXunDetailBean bean = JSON.parseObject(t, ZiXunDetailBean.class);
                mView.loadZiXunDetail(bean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.loadDataFailed(msg);
            }
        });
    }
}
