/*
 * Serves the main screen: profile data, update check, system notices, service status, unread
 * count, survey and consultation data, and a login-time ping. Each method issues one HttpTools GET
 * or POST and parses the reply with JSON.parseObject or JsonUtils.toBean. Unlike LoginPresenter,
 * no method checks the parsed bean for null before passing it to MainView. Only getAtteData and
 * getZiXunData report failures to the view. Every other onFailure only runs the base handler, so a
 * failed request there produces no view call.
 */
package com.sybelor.mfmhospital.present;

import android.content.Context;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.SurveyBean;
import com.sybelor.mfmhospital.bean.SysNoticeBean;
import com.sybelor.mfmhospital.bean.UpdateBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.JsonUtils;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.MainView;

public class MainPresenter extends RxPresenter<MainView, WtxRepository> {

    /**
     * GET request whose reply is parsed as a MineBean and passed to loadMineSucess as is, null
     * included.
     */
    public void getAtteData(String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                MineBean bean = JSON.parseObject(data, MineBean.class);
                mView.loadMineSucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * JsonUtils.toBean takes the class first and the data second, the reverse of JSON.parseObject.
     * A failed update check is not shown to the view.
     */
    public void checkUpdate(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                UpdateBean updateBean = JsonUtils.toBean(UpdateBean.class, data);
                mView.loadUpdate(updateBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * status picks both the HTTP verb and the tag echoed to loadSysNotice. For example, status 0
     * sends a GET and the view receives 0, while status 1 sends a POST and the view receives 1.
     * Because one view method handles every notice reply, this tag is the only way the view can
     * tell the requests apart.
     */
    public void getSysNotice(int status, String url, HttpParams params) {
        // Only exactly 0 takes the GET branch. Any other value, including negatives, goes to POST.
        if (status == 0) {
            HttpTools.get(url, params, new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    SysNoticeBean updateBean = JsonUtils.toBean(SysNoticeBean.class, data);
                    mView.loadSysNotice(updateBean, status);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        } else {
            HttpTools.post(url, params, new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    SysNoticeBean updateBean = JsonUtils.toBean(SysNoticeBean.class, data);
                    mView.loadSysNotice(updateBean, status);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        }
    }

    /**
     * The reply is parsed as a ServiceBean, despite the local name updateBean, and forwarded to
     * loadUserInfo.
     */
    public void getUserInfo(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ServiceBean updateBean = JSON.parseObject(data, ServiceBean.class);
                mView.loadUserInfo(updateBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * The reply is a CodeBean sent to oneOpenService. A failure leaves the view without any
     * callback.
     */
    public void openService(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean = JSON.parseObject(data, CodeBean.class);
                mView.oneOpenService(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Uses the same CodeBean parsing as openService but routes to loadJkUnReadNum, so the two
     * calls never share a view method.
     */
    public void getNum(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean = JSON.parseObject(data, CodeBean.class);
                mView.loadJkUnReadNum(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * mContext is final so the callback can use it for SPUtils when the reply comes back.
     */
    public void getSurveyData(final Context mContext,String url, HttpParams params) {
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The raw reply string is stored under "survey_data" before parsing. The cache
                // therefore holds the server text even when parsing yields null or throws.
                SPUtils.putString(mContext,"survey_data",data);
                SurveyBean bean = JSON.parseObject(data, SurveyBean.class);
                mView.loadSurveyData(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * One of only two methods in this class that reports a failed request to the view, through
     * loadDataFailed.
     */
    public void getZiXunData(String url,HttpParams params){
        HttpTools.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                ZiXunBean bean = JSON.parseObject(data, ZiXunBean.class);
                mView.loadZiXunSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * The reply is sent through loadSysNotice with a fixed tag of 2. A getSysNotice call made with
     * status 2 would reach the view with the same tag.
     */
    public void setDocAgreeType(String url, HttpParams params){
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                SysNoticeBean updateBean = JsonUtils.toBean(SysNoticeBean.class, data);
                mView.loadSysNotice(updateBean, 2);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Sends a GET and ignores the outcome. Neither success nor failure calls the view.
     */
    public void setUpDataLoginTime(String url, HttpParams params){
        HttpTools.get(url,params,new HttpCallback(){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }
}
