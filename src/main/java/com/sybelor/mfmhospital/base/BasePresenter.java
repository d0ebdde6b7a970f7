/*
 * Presenter contract: a view attaches, and later detaches, through these calls.
 */
package com.sybelor.mfmhospital.base;

public interface BasePresenter<V extends BaseView> {
    /**
     * 所有泛型为V的基类
     * @param view
     */
    void attachView(V view);
    void detachView();
}
