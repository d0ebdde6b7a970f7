package com.sybelor.mfmhospital.weight.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Array adapter for the app's lists. The adapter keeps its own list: setData copies the given
 * items, and getAllData returns that live list, so changes made through it need a notify call.
 * One footer row follows the data once a load-more or no-more view is set: the load-more view
 * while more pages may come, the no-more view after an empty page.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type of the footer row; subclasses' own types must differ from it.
     */
    private static final int TYPE_FOOTER = -1001;

    protected List<T> mObjects = new ArrayList<>();
    protected Context mContext;
    private DefaultEventDelegate mEventDelegate = new DefaultEventDelegate();
    private com.sybelor.mfmhospital.weight.base.OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    /**
     * Replaces the contents with a copy of list and resets paging.
     */
    public void setData(List<T> list) {
        mObjects.clear();
        mEventDelegate.clear();
        addAll(list);
    }

    /**
     * Appends the next page. An empty page ends paging: the no-more footer is shown.
     */
    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size();
        if (collection != null) {
            mObjects.addAll(collection);
        }
        mEventDelegate.addData(start);
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        mEventDelegate.setMore(inflateFooter(res), listener);
    }

    public void setNoMore(@LayoutRes int res) {
        mEventDelegate.setNoMore(inflateFooter(res));
    }

    /**
     * Takes the plain interface as well as RecyclerArrayAdapter.OnItemClickListener. The item is
     * passed as the row's T.
     */
    public void setOnItemClickListener(com.sybelor.mfmhospital.weight.base.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private View inflateFooter(int res) {
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (mEventDelegate.getFooterView() != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(frame);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Set before the holder's own setData, so a holder that sets its own row listener wins.
        // The listener is read at click time, so it may be set after the rows exist.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                    mItemClickListener.onItemClick(v, mObjects.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            mEventDelegate.bindFooter((FrameLayout) holder.itemView);
            return;
        }
        holder.setData(getItem(position), position);
    }

    static class FooterViewHolder extends BaseViewHolder<Object> {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener extends com.sybelor.mfmhospital.weight.base.OnItemClickListener<Object> {
    }

    /**
     * Footer state: none until the first page, "more" while pages keep coming, "no more" after an
     * empty page (or at once when only a no-more view is set). onLoadMore runs once each time the
     * "more" footer is bound, and again only after the next page arrives.
     */
    private class DefaultEventDelegate {
        private static final int STATUS_INITIAL = 0;
        private static final int STATUS_MORE = 1;
        private static final int STATUS_NOMORE = 2;

        private View moreView;
        private View noMoreView;
        private OnLoadMoreListener onLoadMoreListener;
        private int status = STATUS_INITIAL;
        private boolean loading;
        private final Handler handler = new Handler(Looper.getMainLooper());

        View getFooterView() {
            if (status == STATUS_MORE) {
                return moreView;
            }
            if (status == STATUS_NOMORE) {
                return noMoreView;
            }
            return null;
        }

        void bindFooter(FrameLayout frame) {
            View view = getFooterView();
            frame.removeAllViews();
            if (view == null) {
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
            if (view == moreView && !loading && onLoadMoreListener != null) {
                loading = true;
                // Posted: the listener may change the data, which must not happen during layout.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMoreListener.onLoadMore();
                    }
                });
            }
        }

        void addData(int positionStart) {
            loading = false;
            if (onLoadMoreListener != null) {
                status = getCount() - positionStart > 0 ? STATUS_MORE : STATUS_NOMORE;
            } else if (noMoreView != null) {
                status = STATUS_NOMORE;
            }
            notifyDataSetChanged();
        }

        void clear() {
            status = STATUS_INITIAL;
            loading = false;
            notifyDataSetChanged();
        }

        void setMore(View view, OnLoadMoreListener listener) {
            moreView = view;
            onLoadMoreListener = listener;
        }

        void setNoMore(View view) {
            noMoreView = view;
        }
    }
}
