/*
 * Creates the fragment's presenter in onCreate through TUtil.getT with index 0 and attaches this
 * fragment as its view. onDestroy detaches it again. Both steps skip a null presenter, so
 * subclasses without a presenter still work.
 */
package com.sybelor.mfmhospital.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sybelor.mfmhospital.utils.TUtil;

/**
 * @explain 基类Fragment, Fragment继承
 */

public abstract class BaseFragment<T extends BasePresenter> extends CommonFragment implements BaseView {
    protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mPresenter = TUtil.getT(this, 0);
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
    }
}
