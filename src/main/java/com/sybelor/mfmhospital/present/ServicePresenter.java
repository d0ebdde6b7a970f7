/*
 * Reads and writes service settings for a ServiceView, all over POST. getServiceDetail and
 * getSerciveData fetch two different shapes, ServiceBean and ServiceDetailBean, and report to
 * loadServiceSucess and loadSerSuccess respectively. setSerciveData submits changes and hands back
 * a CodeBean. Every failure in the three calls goes to loadDataFailed, so that call alone does not
 * tell the view which request failed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.ServiceDetailBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.ServiceView;

public class ServicePresenter extends RxPresenter<ServiceView,WtxRepository>{

    /**
     * Despite its name, this method yields a ServiceBean, not a ServiceDetailBean; the detail bean
     * comes from getSerciveData.
     */
    public void getServiceDetail(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                ServiceBean bean = JSON.parseObject(jsonStr, ServiceBean.class);
                mView.loadServiceSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

    public void getSerciveData(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                ServiceDetailBean bean = JSON.parseObject(jsonStr, ServiceDetailBean.class);
                mView.loadSerSuccess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    /**
     * The save reply is read only as a CodeBean, so setSerSuccess receives a CodeBean rather than
     * updated service data.
     */
    public void setSerciveData(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                CodeBean bean = JSON.parseObject(jsonStr, CodeBean.class);
                mView.setSerSuccess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }
}
