/*
 * Loads an order's detail, grabs an order, cancels a grab and sends a reply, all by POST. Unlike
 * the other presenters, each success handler checks the response's status field. Status 1 calls
 * the matching view method; any other status passes the server's msg to error. Transport failures
 * always show one fixed message through error, whatever the server or network reported.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.ApiResult;
import com.sybelor.mfmhospital.bean.GrabSheetDetailBean;
import com.sybelor.mfmhospital.bean.WenDaIdBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.GrabSheetDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GrabSheetPresenter extends RxPresenter<GrabSheetDetailView, WtxRepository> {

    //订单详情数据
    public void getSingleDetail(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GrabSheetDetailBean bean = JSON.parseObject(t, GrabSheetDetailBean.class);
                // 1 is the only success value; any other status shows the server's own message.
                if (bean.getStatus() == 1) {
                    mView.grabSheetDetail(bean.getData());
                } else {
                    mView.error(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // errorCode and msg are both dropped in favour of the fixed user-facing text.
                mView.error("网络请求失败，请稍后再试");
            }
        });
    }

    //取消抢单
    public void cancelGrabSheet(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Only status and msg are read, so the raw ApiResult class is enough here.
                ApiResult apiResult = JSON.parseObject(t, ApiResult.class);
                if (apiResult.getStatus() == 1) {
                    mView.cancelGrabSheet();
                } else {
                    mView.error(apiResult.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.error("网络请求失败，请稍后再试");
            }
        });
    }

    // 抢单
    public void grabSheet(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // An anonymous TypeToken subclass keeps the full generic type
                // ApiResult<WenDaIdBean>, so Gson builds the data field as a WenDaIdBean; a raw
                // class carries no type for data.
                Type type = new TypeToken<ApiResult<WenDaIdBean>>() {
                }.getType();
                ApiResult<WenDaIdBean> apiResult = new Gson().fromJson(t, type);
                if (apiResult.getStatus() == 1) {
                    // The id is concatenated onto an empty string to pass it as a String, e.g. id
                    // 42 becomes "42".
                    mView.grabSheet("" + apiResult.getData().getId());
                } else {
                    mView.error(apiResult.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.error("网络请求失败，请稍后再试");
            }
        });
    }

    //回复
    public void replyGrabSheet(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // As with cancelling, only the status and message matter, and success calls reply
                // with no data.
                ApiResult apiResult = JSON.parseObject(t, ApiResult.class);
                if (apiResult.getStatus() == 1) {
                    mView.reply();
                } else {
                    mView.error(apiResult.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                mView.error("网络请求失败，请稍后再试");
            }
        });

    }
}
