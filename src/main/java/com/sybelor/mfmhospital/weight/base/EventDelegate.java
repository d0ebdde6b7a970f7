/*
 * Operations for refreshing a list from a start position, clearing it, and pausing, resuming or
 * stopping load-more, with footer views for the more, no-more and error states.
 */
package com.sybelor.mfmhospital.weight.base;

import android.view.View;

public interface EventDelegate {
    /**
     * 按新增数据的起始位置刷新列表
     *
     * @param positionStart
     */
    public void addData(int positionStart);

    public void clear();

    public void pauseLoadMore();

    public void resumeLoadMore();

    public void stopLoadMore();

    public void setMore(View view, RecyclerArrayAdapter.OnLoadMoreListener listener);

    public void setNoMore(View view);

    public void setErrorMore(View view);
}
