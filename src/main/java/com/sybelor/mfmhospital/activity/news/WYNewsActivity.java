/*
 * Shows a paged list of ask-doctor reminder messages for the signed-in doctor. When a message is
 * tapped, it marks the message read and opens the matching detail screen. Requests go through
 * NewsPresenter, whose answers come back on the NewsView callbacks. loadNewsList fills or extends
 * the adapter, loadDataFailed undoes a failed page, and changeNewsState lowers the launcher badge
 * after the server confirms a message was marked read. mPage and mListLoading are shared by these
 * paths, and a failure that arrives while no list request is outstanding is ignored.
 */
package com.sybelor.mfmhospital.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.AdviceDetailActivity;
import com.sybelor.mfmhospital.activity.wenzhen.JKDetailActivity;
import com.sybelor.mfmhospital.adapter.WYNewsAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.AuthTypeBean;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.NewsBean;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.badge.ShortcutBadger;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.NewsPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.NewsView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

public class WYNewsActivity extends BaseActivity implements NewsView {
  @BindView(R.id.re_back)
  ImageView reBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.list_view)
  EasyRecyclerView mListView;
  @BindView(R.id.no_data_layout)
  LinearLayout noDataLayout;

  private NewsPresenter mPresenter;
  private WYNewsAdapter adapter;
  private int mPage = 1;
  /**
   * True from the moment a list request is sent until loadNewsList or loadDataFailed handles it.
   */
  private boolean mListLoading;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_wynews;
  }

  @Override
  protected void initViewsAndEvents() {
    title.setText("问医提醒");
    mPresenter = new NewsPresenter();
    mPresenter.attachView(this);
    mListView.setLayoutManager(new LinearLayoutManager(mContext));
    mListView.setRefreshListener(mRefreshListener);
    adapter = new WYNewsAdapter(mContext);
    adapter.setMore(R.layout.view_more, mOnMoreListener);
    adapter.setNoMore(R.layout.view_nomore);
    mListView.setAdapter(adapter);
    mPage = 1;
    getListData();
    adapter.setOnItemClickListener((view, o, i) -> {
      // The cast assumes that every row in the adapter is an AskDocModelListBean.
      NewsDetailBean.DataBean.AskDocModelListBean bean =
              (NewsDetailBean.DataBean.AskDocModelListBean) o;
      HttpParams params = new HttpParams();
      params.put("msgId", bean.getId());
      String authToken = NetUtil.getWTXAuth(params, mContext);
      params.putHeaders("Auth", authToken);
      mPresenter.changeStats(BaseUrl.ChangeNewsStateUrl, params);
      // The read flag is set locally and the row redrawn right away, without waiting for the
      // server's reply in changeNewsState.
      bean.setHasRead(1);
      adapter.notifyDataSetChanged();
      Intent intent = new Intent();
      // Question types 4, 5 and 6 open JKDetailActivity with only the question id. Every other
      // type opens AdviceDetailActivity, with the numeric values passed as strings.
      if (bean.getQuestionType() == 4
              || bean.getQuestionType() == 5
              || bean.getQuestionType() == 6) {
        intent.setClass(mContext, JKDetailActivity.class);
        intent.putExtra("ques_id", bean.getQuestionId());
      } else {
        intent.setClass(mContext, AdviceDetailActivity.class);
        intent.putExtra("choose", bean.getChoose() + "");
        intent.putExtra("patient_id", bean.getQuestionId() + "");
        intent.putExtra("create_time", bean.getCreateTimeLong());
        intent.putExtra("identify", bean.getGroupId());
        intent.putExtra("userid", bean.getUserId() + "");
      }
      startActivity(intent);
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void getListData() {
    String authToken = "";
    HttpParams params = new HttpParams();
    params.put("doctorId", AccHelper.getUserId(mContext));
    params.put("msgType", 4);
    params.put("pageNo", mPage);
    params.put("pageSize", 15);
    authToken = NetUtil.getWTXAuth(params, mContext);
    params.putHeaders("Auth", authToken);
    // Set just before the request, so that a later loadDataFailed can tell a list failure from any
    // other failure.
    mListLoading = true;
    mPresenter.getNewsListData(BaseUrl.NewsListUrl, params);
  }

  private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
    mPage = 1;
    getListData();
  };

  private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
    mPage++;
    getListData();
  };

  @OnClick({R.id.no_data_layout, R.id.re_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.no_data_layout:
        mPage = 1;
        getListData();
        break;
      case R.id.re_back:
        finish();
        break;
    }
  }

  @Override
  public void loadNewsData(NewsBean bean) {

  }

  @Override
  public void loadNewsList(NewsDetailBean bean) {
    // Applied without checking the reply's status. Page 1 replaces the list, or shows the empty
    // layout when the list is null or empty; a later page appends only a non-null list.
    mListLoading = false;
    if (mPage == 1) {
      if (bean.getData() != null && bean.getData().getAskDocModelList() != null
              && bean.getData().getAskDocModelList().size() > 0) {
        noDataLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        adapter.setData(bean.getData().getAskDocModelList());
      } else {
        noDataLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
      }
    } else if (bean.getData() != null && bean.getData().getAskDocModelList() != null) {
      adapter.addAll(bean.getData().getAskDocModelList());
    }
  }

  @Override
  public void changeNewsState(CodeBean bean) {
    // Only a code of 0 lowers the badge, and only on launchers that support badge counts.
    if (bean != null && bean.getCode() == 0) {
      // 小红点处理
      if (ShortcutBadger.isBadgeCounterSupported(mContext)) {
        int count = SPUtils.getInt(mContext, "badgeCount", 0);
        // The stored count drives the badge: 3 becomes 2 and is shown, while 1 or 0 is stored as 0
        // and the badge is removed.
        if (count > 1) {
          count--;
          SPUtils.putInt(mContext, "badgeCount", count);
          ShortcutBadger.applyCount(mContext, count);
        } else {
          count = 0;
          SPUtils.putInt(mContext, "badgeCount", count);
          ShortcutBadger.removeCount(mContext);
        }
      }
    }
  }

  @Override
  public void loadDataFailed(String result) {
    // A failure with no list request pending, such as a failed mark-read call, is ignored.
    if (!mListLoading) {
      return;
    }
    mListLoading = false;
    // Rolls the page back so that the next load-more asks for the same page again: a failure on
    // page 3 leaves mPage at 2, and load-more then requests page 3. A failed first page shows the
    // empty layout instead.
    if (mPage > 1) {
      mPage--;
    } else {
      noDataLayout.setVisibility(View.VISIBLE);
      mListView.setVisibility(View.GONE);
    }
  }

  @Override
  public void loadAuthStatus(AuthTypeBean bean) {

  }
}
