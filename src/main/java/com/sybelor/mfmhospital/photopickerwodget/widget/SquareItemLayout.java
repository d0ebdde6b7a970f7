/*
 * RelativeLayout that always measures itself as a square whose side is the width it is offered.
 */
package com.sybelor.mfmhospital.photopickerwodget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for EXACTLY and AT_MOST and the given 0 for
        // UNSPECIFIED.
        int width = this.getDefaultSize(0, widthMeasureSpec);
        int height = this.getDefaultSize(0, heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        int childWidthSize = this.getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        // The exact width spec is passed for both dimensions, so children are measured in a square
        // and the final measured height equals the width, overriding the height set above; a cell
        // offered 300px of width becomes 300x300 whatever its height spec.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

}
