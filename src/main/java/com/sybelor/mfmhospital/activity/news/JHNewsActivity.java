/*
 * Shows a paged list of one message category (msgType 3), fifteen per page, with pull-to-refresh,
 * load-more and a no-data panel that retries. mPage, mLoading and mReloadPending together keep at
 * most one request in flight. Each answer arrives through loadNewsList or loadDataFailed, which
 * clear mLoading and may reissue a queued reload. Page 1 replaces the list; later pages append.
 */
package com.sybelor.mfmhospital.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.JHNewsAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.AuthTypeBean;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.NewsBean;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.NewsPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.NewsView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

public class JHNewsActivity extends BaseActivity implements NewsView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * One-based page to request next; reset to 1 by resume, refresh and the no-data retry.
     */
    private int mPage = 1;
    /**
     * True while a request is out; getListData refuses to send another while it is set.
     */
    private boolean mLoading;
    /**
     * Set when a page-1 reload is asked for during an outstanding request, so it runs once that
     * request finishes.
     */
    private boolean mReloadPending;
    private JHNewsAdapter adapter;
    private NewsPresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jhnews;
    }

    @Override
    protected void initViewsAndEvents() {
        title.setText("监护提醒");
        mPresenter = new NewsPresenter();
        mPresenter.attachView(this);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);

        adapter = new JHNewsAdapter(mContext);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground, including the first time
        // it is shown.
        mPage = 1;
        getListData();
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListData();
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        // The page number is advanced before the request and is rolled back if it fails or is not sent.
        mPage++;
        getListData();
    };

    private void getListData() {
        // Example: page 2 is loading and the user pulls to refresh, so mPage becomes 1 and
        // mReloadPending is set. When page 2's answer arrives it is discarded and page 1 is
        // requested instead.
        if (mLoading) {
            if (mPage == 1) {
                mReloadPending = true;
            } else {
                // Example: page 2 is loading and load-more fires, so mPage goes to 3 and back to 2
                // here, leaving the pending request's page number intact.
                mPage--;
            }
            return;
        }
        mLoading = true;
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        // msgType 3 is the category NewsActivity opens this screen for.
        params.put("msgType", 3);
        params.put("pageNo", mPage);
        params.put("pageSize", 15);
        // The Auth header is computed from the params, so all parameters are put first.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getNewsListData(BaseUrl.NewsListUrl, params);
    }

    @OnClick({R.id.re_back, R.id.no_data_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.no_data_layout:
                // Tapping the no-data panel retries from page 1.
                mPage = 1;
                getListData();
                break;
        }
    }

    @Override
    public void loadDataFailed(String msg) {
        mLoading = false;
        // A queued reload takes priority over handling this failure; it restarts from page 1.
        if (mReloadPending) {
            mReloadPending = false;
            getListData();
            return;
        }
        // Rolling back means the next load-more asks for the page that failed again.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void loadNewsData(NewsBean bean) {

    }

    @Override
    public void loadNewsList(NewsDetailBean bean) {
        mLoading = false;
        // A queued reload discards this answer, since it belongs to a request made before the
        // reload was asked for.
        if (mReloadPending) {
            mReloadPending = false;
            getListData();
            return;
        }
        if (bean.getStatus() == 1) {
            if (mPage == 1) {
                // An empty or missing first page shows the no-data panel, which doubles as the
                // retry button.
                if (bean.getData() != null && bean.getData().getNstModelList() != null &&
                        bean.getData().getNstModelList().size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    adapter.setData(bean.getData().getNstModelList());
                } else {
                    //无数据
                    noDataLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            } else if (bean.getData() != null && bean.getData().getNstModelList() != null) {
                // A later page with no data or no list is treated as an empty page.
                adapter.addAll(bean.getData().getNstModelList());
            } else {
                adapter.addAll(Collections.emptyList());
            }
        }
    }

    @Override
    public void changeNewsState(CodeBean bean) {

    }

    @Override
    public void loadAuthStatus(AuthTypeBean bean) {

    }
}
