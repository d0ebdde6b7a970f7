/*
 * FrameLayout base that gets its presenter from TUtil.getT in a field initializer, which runs
 * right after the FrameLayout constructor. It then attaches itself as the view. Owners must call
 * destroy to detach it.
 */
package com.sybelor.mfmhospital.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sybelor.mfmhospital.utils.TUtil;

/**
 * 子布局实体父类
 */

public abstract class BaseLayout<T extends BasePresenter> extends FrameLayout implements BaseView {

    protected T mPresenter = TUtil.getT(this, 0);

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPresenter.attachView(this);
    }

    public void destroy() {
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
    }
}
