package com.sybelor.mfmhospital.base;

/**
 * @explain Presenter基类，持有View的引用
 * M is the data source type; the presenters only use mView.
 */
public class RxPresenter<V extends BaseView, M> implements BasePresenter<V> {
    /**
     * Null before attachView and after detachView.
     */
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
