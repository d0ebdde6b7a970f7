/*
 * Loads payment detail for a PayDetailView: getDetailData sends a GET to the given URL, parses the
 * reply as a PayDetailBean for loadDataSucess, and passes a failure message to loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.PayDetailBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.PayDetailView;

public class PayDetailPresenter extends RxPresenter<PayDetailView,WtxRepository>{

    public void getDetailData(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                // The base callback's onSuccess runs before the bean is built, so its handling
                // always comes ahead of the view update.
                super.onSuccess(jsonStr);
                PayDetailBean bean = JSON.parseObject(jsonStr, PayDetailBean.class);
                mView.loadDataSucess(bean);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                mView.loadDataFailed(strMsg);
            }
        });
    }

}
