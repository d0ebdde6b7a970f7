/*
 * A row whose content child fills the measured size while menu children sit past its right edge.
 * Opening scrolls the view's own content left by the menu width, animated by a Scroller that
 * computeScroll advances each frame. OnSwipeItemTouchListener, attached to a RecyclerView, decides
 * per gesture which row is touched and whether to take a horizontal drag, and it tracks the single
 * open row across gestures. While dragging it calls scrollTo directly; on release it calls open or
 * close.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal list row. The first child is the row content and fills the layout; the other
 * children (e.g. a delete button) are the menu, laid out to the right of it and as tall as the
 * row. Dragging left, handled by OnSwipeItemTouchListener on the RecyclerView, scrolls the menu
 * into view.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Used only for the open and close animations; a drag sets the scroll directly.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        View main = getChildAt(0);
        if (main == null) {
            setMeasuredDimension(resolveSize(padH, widthMeasureSpec), resolveSize(padV, heightMeasureSpec));
            return;
        }
        // The first measure finds the content's natural size. After resolving against the parent's
        // specs, the content is measured again at exactly the final size minus padding. Each menu
        // child gets the same exact height, so the menu matches the row.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(main.getMeasuredWidth() + padH, widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + padV, heightMeasureSpec);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - padV, MeasureSpec.EXACTLY);
        main.measure(MeasureSpec.makeMeasureSpec(width - padH, MeasureSpec.EXACTLY), childHeightSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // A menu child's width comes from its own layout width against an unbounded spec: a
            // fixed width is kept, and WRAP_CONTENT is measured naturally, not limited to the row
            // width.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from the left padding, skipping GONE ones. The menu
        // therefore starts right after the content, outside the visible width until scrolled.
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Total width of the visible menu children.
     */
    public int getMenuWidth() {
        // Sums measured widths, so it is 0 before the first measure pass and when every menu child
        // is GONE; a 0 makes the touch listener leave the drag alone.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Stopping a running animation lets the new target take over from the current position.
        // Example: at scroll 40 with a 120 px menu, open() animates by +80 over 250 ms.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current x and asks for another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Drives the SwipeItemLayout rows of a RecyclerView: a horizontal drag moves the row under the
     * finger, and on release the menu opens if more than half of it shows, otherwise it closes.
     * Only one row stays open; a touch anywhere else closes it and is not passed on. A tap on the
     * open row's menu reaches the menu, then the row closes.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Minimum finger movement before a drag counts, in pixels for this device.
         */
        private final int touchSlop;
        /**
         * The row left open after the last gesture, or null.
         */
        private SwipeItemLayout openItem;
        /**
         * Row under the current gesture; null when there is none or the gesture was taken to close
         * a row.
         */
        private SwipeItemLayout touchItem;
        private float downX;
        private float downY;
        /**
         * The row's scroll at ACTION_DOWN, so a drag can start from the open position.
         */
        private int downScrollX;
        /**
         * Set when the down event closed an open row; the rest of that gesture is swallowed.
         */
        private boolean eatGesture;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    eatGesture = false;
                    downX = e.getX();
                    downY = e.getY();
                    touchItem = findSwipeItem(rv.findChildViewUnder(downX, downY));
                    // A down anywhere but on the open row's menu closes that row. Returning true
                    // takes the whole gesture, so children never see it, and onTouchEvent ignores
                    // it through eatGesture. A down on the menu falls through and reaches the menu
                    // normally.
                    if (openItem != null && (openItem != touchItem || !inMenu(openItem, e))) {
                        openItem.close();
                        openItem = null;
                        touchItem = null;
                        eatGesture = true;
                        return true;
                    }
                    if (touchItem != null) {
                        downScrollX = touchItem.getScrollX();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A row without a visible menu, or no row at all, is never intercepted.
                    if (touchItem == null || touchItem.getMenuWidth() == 0) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    // The gesture is taken only once it passes the touch slop and is more
                    // horizontal than vertical. With slop 8, dx 12 and dy 5 is taken; dx 12 and dy
                    // 20 is left for vertical scrolling.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        // Keeps the RecyclerView's ancestors from intercepting the drag once it is
                        // taken.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // The up of a tap on the open row's menu, which was not intercepted: the menu
                    // child still gets the event, and the row closes.
                    if (openItem != null && openItem == touchItem) {
                        openItem.close();
                        openItem = null;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Swallowed closing gestures and touches outside any row do nothing.
            if (eatGesture || touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left makes dx negative and raises the scroll; the result
                    // is clamped to [0, menuWidth]. Example: downScrollX 0, finger moved −50 px,
                    // menu 120: scrollTo(50).
                    int x = downScrollX - (int) (e.getX() - downX);
                    touchItem.scrollTo(Math.max(0, Math.min(x, touchItem.getMenuWidth())), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a 120 px menu, a release at 70 > 60 opens the row, and a release at 60
                    // closes it. CANCEL ends the drag the same way as UP.
                    if (touchItem.getScrollX() > touchItem.getMenuWidth() / 2) {
                        touchItem.open();
                        openItem = touchItem;
                    } else {
                        touchItem.close();
                        openItem = null;
                    }
                    touchItem = null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Whether the touch is on the visible menu of an open row.
         */
        private static boolean inMenu(SwipeItemLayout item, MotionEvent e) {
            int[] location = new int[2];
            item.getLocationOnScreen(location);
            // Uses screen coordinates, so the row's position in the list does not matter. It is
            // true when the finger is within the rightmost menuWidth pixels of the row, where the
            // open menu shows.
            return e.getRawX() - location[0] >= item.getWidth() - item.getMenuWidth();
        }

        /**
         * The row itself, or the first SwipeItemLayout inside it.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            // The search is depth-first, so for an item view holding several rows it returns the
            // first one found. It returns null when view is null or holds no row.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
