/*
 * Fetches the "mine" page data, service info, wallet data and the doctor QR image, each through
 * one HttpTools call parsed into a bean for the MineView in mView. getMineData reuses one request
 * shape for three screens by dispatching on a type code. Only getMineData and getServiceData
 * forward failures to loadDataFailed. The wallet and QR requests drop failures silently.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.WattleBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.MineView;

public class MinePresenter extends RxPresenter<MineView, WtxRepository> {
    /**
     * type selects the view method that receives the parsed MineBean: 0 goes to loadDataSucess, 1
     * to loadWattleSucess, and 2 to loadShenHeSucess. For example, type 1 sends the same bean to
     * loadWattleSucess only. Any other type parses the reply but calls no view method, while a
     * failure still reaches loadDataFailed whatever the type.
     */
    public void getMineData(String url, HttpParams params, final int type) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MineBean bean = JSON.parseObject(data, MineBean.class);
                if (type == 0) {
                    mView.loadDataSucess(bean);
                } else if (type == 1) {
                    mView.loadWattleSucess(bean);
                }else if (type==2){
                    mView.loadShenHeSucess(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * POSTs and hands the ServiceBean to loadServiceSucess without a null check.
     */
    public void getServiceData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ServiceBean bean = JSON.parseObject(data, ServiceBean.class);
                mView.loadServiceSucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * The reply is parsed as a WattleBean for loadMoneySucess, a different bean from the MineBean
     * that getMineData sends to loadWattleSucess.
     */
    public void getWattleData(String url,HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                WattleBean bean = JSON.parseObject(data, WattleBean.class);
                mView.loadMoneySucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * The QR reply is a CommonBean for loadDocQrImg. A failure leaves the view unchanged.
     */
    public void getDocQr(String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CommonBean bean = JSON.parseObject(data, CommonBean.class);
                mView.loadDocQrImg(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }
}
