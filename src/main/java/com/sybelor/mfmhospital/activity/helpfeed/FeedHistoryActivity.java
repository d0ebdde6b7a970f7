/*
 * Shows the user's past feedback as a paged list. The first page replaces the list or shows an
 * empty view, and later pages are appended. Pull-to-refresh and a tap on the empty view reset
 * PAGE_NO to 1, and load-more increments it before requesting. Every page is requested through
 * FeedPresenter and comes back in loadHisData, or in loadDataFailed, which steps PAGE_NO back.
 */
package com.sybelor.mfmhospital.activity.helpfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.FeedHisAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.bean.FeedTypeBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.FeedPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.FeedView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

/**
 * 历史反馈列表
 */
public class FeedHistoryActivity extends BaseActivity implements FeedView {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.no_data)
    TextView noData;

    private FeedHisAdapter adapter;
    private FeedPresenter mPresenter;
    /**
     * One-based page number, changed before each request and read again in loadHisData to decide
     * between replacing and appending.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;

    /**
     * Called by the adapter when the list reaches the load-more footer; it asks for the next page.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        PAGE_NO++;
        loadHistoryData();
    };

    /**
     * Pull-to-refresh starts over from page 1, which loadHisData then treats as a replacement.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        PAGE_NO = 1;
        loadHistoryData();
    };

    @Override
    protected void initViewsAndEvents() {
        title.setText("历史反馈");
        adapter = new FeedHisAdapter(mContext);
        mPresenter = new FeedPresenter();
        mPresenter.attachView(this);

        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        // Footer layouts shown while more pages can load and once no more are available.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        loadHistoryData();

    }

    @OnClick({R.id.re_back, R.id.no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            // The empty view doubles as a retry button that reloads page 1.
            case R.id.no_data:
                PAGE_NO = 1;
                loadHistoryData();
                break;
        }
    }

    /**
     * Sends userId, page number, page size 10 and appType 1, signed with an Auth header; offline,
     * only a toast is shown.
     */
    private void loadHistoryData() {
        if (NetUtil.isNetworkAvailable(this)) {
            HttpParams params = new HttpParams();
            params.put("userId", AccHelper.getUserId(mContext));
            params.put("pageNo", PAGE_NO);
            params.put("pageSize", PAGE_SIZE);
            params.put("appType", 1);
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            mPresenter.getFeedHisData(BaseUrl.FEED_HIS_Url, params);
        } else {
            showToast(getString(R.string.net_error));
        }
    }

    @Override
    public void loadFeedBack(FeedBean feedBean) {

    }

    @Override
    public void loadHisData(FeedHisBean feedHisBean) {
        // A status other than 1 hides the list and shows the empty view, even when the failing
        // request was for a later page.
        if (feedHisBean.getStatus() == 1) {
            if (PAGE_NO == 1) {
                // Page 1 with no items shows the empty view instead of an empty list.
                if (feedHisBean.getData() != null && feedHisBean.getData().size() > 0) {
                    adapter.setData(feedHisBean.getData());
                    mListView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addAll(feedHisBean.getData());
            }
        } else {
            mListView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadFeedType(FeedTypeBean feedTypeBean) {

    }

    @Override
    public void postFeedSuccess(FeedBean feedBean) {

    }

    @Override
    public void loadDataFailed(String result) {
        // Steps back so the next load-more asks for the same page again: if page 3 fails, PAGE_NO
        // returns to 2, and the next load-more requests 3.
        if (PAGE_NO > 1) {
            PAGE_NO--;
        }
        showToast(result);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_history;
    }
}
