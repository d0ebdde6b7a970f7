/*
 * Loads a list for a RegardView: getListData sends one GET to the given URL, parses the reply as a
 * RegardBean for loadDataSucess, and passes any failure message to loadDataFailed.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.RegardBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.RegardView;

public class RegardPresenter extends RxPresenter<RegardView,WtxRepository>{

    public void getListData(String url, HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // The bean is forwarded whole; any status field in it is for the view to inspect.
                RegardBean bean = JSON.parseObject(jsonStr, RegardBean.class);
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
