/*
 * Loads and edits a doctor's own profile: the info record, field tags, tag add and delete, head
 * image and description. Each method POSTs through HttpTools and parses the JSON reply into a bean
 * for the MineInfoView in mView. Every onFailure here forwards the server message to
 * loadDataFailed, so the view always hears about a failed request. Parsed beans are passed on
 * without a null check. Tag add, tag delete and head-image changes share one view callback.
 */
package com.sybelor.mfmhospital.present;

import com.sybelor.mfmhospital.base.RxPresenter;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.DoctorInfoBean;
import com.sybelor.mfmhospital.bean.FieldTagBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.net.WtxRepository;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.view.MineInfoView;

public class MineInfoPresenter extends RxPresenter<MineInfoView, WtxRepository> {
    /**
     * The reply becomes a DoctorInfoBean for loadDataSucess.
     */
    public void getMineData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                DoctorInfoBean bean = JSON.parseObject(data, DoctorInfoBean.class);
                mView.loadDataSucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * Tag data arrives as a FieldTagBean through loadTagSucess, separate from the profile record,
     * so the two can be refreshed on their own.
     */
    public void getTagData(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                FieldTagBean bean = JSON.parseObject(data, FieldTagBean.class);
                mView.loadTagSucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * Results go to dealTagSuccess, which addTag and changeUserHead also use. The view cannot tell
     * from the callback which of the three requests finished, so it must track that itself.
     */
    public void deleteTag(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean = JSON.parseObject(data, CodeBean.class);
                mView.dealTagSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * Uses the same CodeBean parsing and the same dealTagSuccess route as deleteTag. Only the url
     * and params differ.
     */
    public void addTag(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean = JSON.parseObject(data, CodeBean.class);
                mView.dealTagSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * The head-image change also reports through dealTagSuccess rather than a method of its own,
     * so the view treats its CodeBean the same way as a tag result.
     */
    public void changeUserHead(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean = JSON.parseObject(data, CodeBean.class);
                mView.dealTagSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }

    /**
     * Only this edit has its own callback, changeDescSucess. The view can therefore tell a
     * description change apart from the tag and head-image results.
     */
    public void changeDesc(String url, HttpParams params) {
        HttpTools.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                CodeBean bean = JSON.parseObject(data, CodeBean.class);
                mView.changeDescSucess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.loadDataFailed(msg);
            }
        });
    }
}
