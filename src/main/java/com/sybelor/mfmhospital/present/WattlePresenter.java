/*
 * Serves a WattleView: getWattleData loads data with a GET, cashMoney posts a cash request, and
 * checkData posts a check whose PwdBean reply goes to checkCash. cashMoney is the only method with
 * an extra argument, cashFrom, which picks the view method that receives the reply. It is also the
 * only method that logs its raw reply and its failure message. Failures from all three calls reach
 * loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import android.util.Log;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CashBean;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.WattleBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.WattleView;

public class WattlePresenter extends RxPresenter<WattleView,WtxRepository>{

    public void getWattleData(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                WattleBean bean = JSON.parseObject(jsonStr, WattleBean.class);
                mView.loadDataSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

    /**
     * cashFrom selects the success target: 0 routes to cashSucess, and any other value, for
     * example 1 or -1, routes to cashQWzSucess. The callback can capture it because the parameter
     * is never reassigned, which makes it effectively final.
     */
    public void cashMoney(String url, HttpParams params, int cashFrom){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                Log.e("cash_onSuccess",jsonStr);
                CashBean bean = JSON.parseObject(jsonStr, CashBean.class);
                if(cashFrom==0){
                    mView.cashSucess(bean);
                }else{
                    mView.cashQWzSucess(bean);
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The message is logged before the base onFailure runs, the reverse of the success
                // path, where the base onSuccess runs before the log line.
                Log.e("cashSucess--fail",strMsg);
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }


    public void checkData(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                PwdBean bean = JSON.parseObject(jsonStr, PwdBean.class);
                mView.checkCash(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

}
