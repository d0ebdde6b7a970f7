/*
 * POSTs a request for the user's answer list and decides from the reply's status field whether the
 * MyAnswerView gets the list or an error message.
 */
package com.sybelor.mfmhospital.present;

import android.util.Log;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.MyAnswerBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.MyAnswerView;

public class MyAnswerPresenter extends RxPresenter<MyAnswerView, WtxRepository> {
    /**
     * Success at the HTTP level is not enough. The parsed MyAnswerBean must also carry status 1
     * before getList is called.
     */
    public void getList(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Logs the whole raw reply under the tag "TAG" before parsing.
                Log.d("TAG", "onSuccess: ------presenter" + data);
                MyAnswerBean bean = JSON.parseObject(data, MyAnswerBean.class);
                Log.d("TAG", "onSuccess: ------presenter11");
                // Any status other than 1, such as 0, sends the bean's own msg to error.
                if (bean.getStatus() == 1) {
                    mView.getList(bean);
                } else {
                    mView.error(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.d("TAG", "onFailure: ------presenter");
                // Network failures send a fixed message to error instead of the server's msg, and
                // the code is ignored.
                mView.error("网络请求失败，请稍后再试");
            }
        });
    }
}
