/*
 * Base activity that forces portrait orientation and sets the content layout the subclass names.
 * It then binds views with ButterKnife and calls initViewsAndEvents. It also reports app start to
 * the Umeng push agent and resume and pause to MobclickAgent. Its toast helpers skip empty
 * messages.
 */
package com.sybelor.mfmhospital.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sybelor.mfmhospital.utils.TUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @explain 基类Activity，Activity继承
 */
public abstract class BaseActivity<T extends BasePresenter> extends CommonActivity {
    protected Context mContext;
    public T mPresenter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format and the setWindowAttribute hook run before super.onCreate, so a
        // subclass can adjust the window ahead of the base setup.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setWindowAttribute();

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置为竖屏
        this.mContext = this;

        // The presenter comes from TUtil.getT with index 0; no view is attached to it here.
        this.mPresenter = TUtil.getT(this, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A layout id of 0 is rejected with IllegalArgumentException, so every subclass must
        // return a real resource id.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Binding must follow setContentView because the views exist only after inflation.
        // initViewsAndEvents runs last so that subclasses see bound fields.
        ButterKnife.bind(this);
        initViewsAndEvents();

        PushAgent.getInstance(mContext).onAppStart();

    }

    /**
     * Empty hook for subclasses; it runs before super.onCreate and before any content view exists.
     */
    public void setWindowAttribute() {

    }

    /**
     * The public signature taking a View lets a layout attach it through android:onClick.
     */
    public void ivBack(View view) {
        finish();
    }   //返回点击事件

    /**
     * 布局
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 控件加载
     */
    protected abstract void initViewsAndEvents();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null or empty messages are ignored; showToastLong below does the same with the long
     * duration.
     */
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToastLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计时长
        MobclickAgent.onPause(this);
    }
}
