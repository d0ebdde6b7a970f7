package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging can be switched off with setEnableScroll. While off, it never
 * intercepts touches, so children still receive them, and it consumes any touch that reaches it
 * without paging.
 */
public class XViewPager extends ViewPager {

    //是否可以滑动
    private boolean isEnableScroll=true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean isEnableScroll){
        this.isEnableScroll=isEnableScroll;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!isEnableScroll){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture, so the base pager never sees it and cannot swipe.
        if(!isEnableScroll){
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
