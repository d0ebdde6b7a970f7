/*
 * Puts a RecyclerView inside the package's SwipeRefreshLayout, which sits inside this FrameLayout,
 * and passes list setup calls straight to the inner RecyclerView. The pull gesture is switched off
 * at construction and only setRefreshListener switches it on. One AdapterDataObserver is moved
 * from adapter to adapter by setAdapter and turns the spinner off on every kind of change notice.
 * When the height is not fixed, onMeasure sizes the whole view to the list's own height.
 */
package com.sybelor.mfmhospital.weight.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a pull-to-refresh layout. Pulling is off until setRefreshListener is
 * called. Callers never stop the spinner themselves: any change reported by the adapter stops it.
 */
public class EasyRecyclerView extends FrameLayout {
    private SwipeRefreshLayout mPtrLayout;
    private RecyclerView mRecycler;

    /**
     * All five callbacks do the same thing, so any notify call ends a refresh, whatever its kind;
     * RecyclerArrayAdapter's setData and addAll reach onChanged through notifyDataSetChanged.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mPtrLayout.setRefreshing(false);
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mPtrLayout = new SwipeRefreshLayout(getContext());
        // Until a listener is set, pulling the list down does nothing.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(getContext());
        // The list fills the refresh layout, and the refresh layout fills this frame.
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With a wrap_content height (or inside a scroll view) the refresh layout alone would not
     * size to its list, so the list is measured first and its height used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with an AT_MOST 1920 height, padding of 10 at the top and bottom, and a
        // list that wraps to 500, the height becomes EXACTLY 520.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int padH = getPaddingLeft() + getPaddingRight();
            int padV = getPaddingTop() + getPaddingBottom();
            // The list takes the full width inside the horizontal padding and wraps its height
            // within whatever bound the parent gave.
            mRecycler.measure(getChildMeasureSpec(widthMeasureSpec, padH, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, padV, LayoutParams.WRAP_CONTENT));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight() + padV, MeasureSpec.EXACTLY);
        }
        // The refresh layout and the list are then measured again at the fixed height that was
        // worked out above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    /**
     * The previous adapter, if any, is no longer watched.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        // If the same adapter is passed again, it is unregistered here and registered again below,
        // so mObserver is never registered twice; registering it twice would throw.
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        // A spinner left over from the previous adapter would otherwise keep turning until the new
        // adapter sends a change.
        mPtrLayout.setRefreshing(false);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecycler.addOnItemTouchListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }
}
