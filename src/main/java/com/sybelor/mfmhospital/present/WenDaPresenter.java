/*
 * Fetches the doctor Q&A list and claims a question for a WenDaView, both over POST. Unlike the
 * other presenters' calls, both callbacks check a status field and forward the payload only when
 * it equals 1; otherwise they send the server's message to error. Network failures also go to
 * error, but with fixed text written here rather than a server message.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.ApiResult;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;
import com.sybelor.mfmhospital.bean.WenDaIdBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.WenDaView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class WenDaPresenter extends RxPresenter<WenDaView, WtxRepository> {

    /**
     * 获取医生问答列表信息
     * @param url
     * @param params
     */
    public void getList(String url,HttpParams params){
        HttpTools.post(url,params,new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // A status of 1 means success; any other value, for example 0, sends
                // result.getMsg() to error instead of calling getList.
                WenDaHomeListBean result = JSON.parseObject(jsonStr,WenDaHomeListBean.class);
                if(result.getStatus()==1){
                    mView.getList(result);
                }else{
                    mView.error(result.getMsg());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // This fixed text tells the user the network request failed and to try again
                // later.
                mView.error("网络请求失败，请稍后再试");
            }

        });
    }


    public void grabSheet(String url,HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                // The anonymous TypeToken subclass keeps the generic argument WenDaIdBean, which
                // Gson needs to build the nested data object; a plain ApiResult.class would lose
                // it to erasure.
                Type type = new TypeToken<ApiResult<WenDaIdBean>>() {
                }.getType();
                ApiResult<WenDaIdBean> result = new Gson().fromJson(jsonStr, type);
                if(result.getStatus()==1){
                    // String concatenation turns the numeric id into text before grabSheet
                    // receives it, so an id of 42 arrives as the string 42.
                    mView.grabSheet(result.getData().getId()+"");
                }else{
                    mView.error(result.getMsg());
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Any failure of the claim request is shown as a "too many requests, try later"
                // message, whatever errorNo or strMsg says.
                mView.error("请求太频繁了，请稍后再试");
            }
        });
    }
}
