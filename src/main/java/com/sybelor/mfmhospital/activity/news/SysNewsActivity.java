/*
 * Shows a paged list of system messages for the signed-in doctor. For one message subtype, it
 * checks the doctor's approval status before opening an in-app web page. NewsPresenter does the
 * network work: getListData asks for a page, and the presenter answers through the NewsView
 * callbacks. loadNewsList fills or extends the adapter, and loadAuthStatus may open
 * AtteDoctorActivity. mPage is the shared cursor: pull-to-refresh and a tap on the empty layout
 * reset it to 1, the adapter's load-more hook increments it, and loadNewsList reads it to choose
 * between replacing and appending.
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
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.adapter.SysNewsAdapter;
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

public class SysNewsActivity extends BaseActivity implements NewsView {
  @BindView(R.id.re_back)
  ImageView reBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.list_view)
  EasyRecyclerView mListView;
  @BindView(R.id.no_data_layout)
  LinearLayout noDataLayout;

  private NewsPresenter mPresenter;
  private SysNewsAdapter sysNewsAdapter;
  /**
   * One-based page number sent as pageNo; loadNewsList treats 1 as a fresh list and any larger
   * value as a page to append.
   */
  private int mPage = 1;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_sys_news;
  }

  @Override
  protected void initViewsAndEvents() {
    // The bound view fields are used here, so the binding must already be in place when this runs.
    title.setText("系统消息");
    mPresenter = new NewsPresenter();
    mPresenter.attachView(this);
    mListView.setLayoutManager(new LinearLayoutManager(mContext));
    mListView.setRefreshListener(mRefreshListener);
    sysNewsAdapter = new SysNewsAdapter(mContext);
    // The load-more and no-more footers are registered before the adapter is attached to the list.
    sysNewsAdapter.setMore(R.layout.view_more, mOnMoreListener);
    sysNewsAdapter.setNoMore(R.layout.view_nomore);
    mListView.setAdapter(sysNewsAdapter);
    getListData();
    sysNewsAdapter.setOnItemClickListener((view, o, i) -> {
      if (o != null) {
        NewsDetailBean.DataBean.SystemModelListBean bean =
                ((NewsDetailBean.DataBean.SystemModelListBean) o);
        // Only messages of child type 2 send a request, and the reply arrives in loadAuthStatus
        // rather than here.
        if (bean.getChildMsgType() == 2) {
          String authToken = "";
          HttpParams params = new HttpParams();
          authToken = NetUtil.getWTXAuth(params, mContext);
          params.putHeaders("Auth", authToken);
          mPresenter.getAuthStats(BaseUrl.getAuthUrl + AccHelper.getUserId(mContext), params);
        }
      }
    });
  }

  private void getListData() {
    String authToken = "";
    HttpParams params = new HttpParams();
    params.put("doctorId", AccHelper.getUserId(mContext));
    params.put("msgType", 1);
    params.put("pageNo", mPage);
    // Each request asks for a fixed page size of 15.
    params.put("pageSize", 15);
    // getWTXAuth receives the filled params, so the Auth header is computed only after all four
    // query values are added.
    authToken = NetUtil.getWTXAuth(params, mContext);
    params.putHeaders("Auth", authToken);
    mPresenter.getNewsListData(BaseUrl.NewsListUrl, params);
  }

  private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
    mPage = 1;
    getListData();
  };

  /**
   * Increments before requesting, so after the first page and two load-more calls mPage is 3.
   */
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
    // Replies with a status other than 1 are ignored, leaving the list and the empty layout as
    // they were.
    if (bean.getStatus() == 1) {
      if (mPage == 1) {
        // On page 1, a null data block, a null list or an empty list each show the empty layout
        // instead of the list.
        if (bean.getData() != null && bean.getData().getSystemModelList() != null
                && bean.getData().getSystemModelList().size() > 0) {
          noDataLayout.setVisibility(View.GONE);
          mListView.setVisibility(View.VISIBLE);
          sysNewsAdapter.setData(bean.getData().getSystemModelList());
        } else {
          noDataLayout.setVisibility(View.VISIBLE);
          mListView.setVisibility(View.GONE);
        }
      } else if (bean.getData() != null) {
        sysNewsAdapter.addAll(bean.getData().getSystemModelList());
      }
    }
  }

  @Override
  public void changeNewsState(CodeBean bean) {

  }

  @Override
  public void loadDataFailed(String result) {

  }

  @Override
  public void loadAuthStatus(AuthTypeBean bean) {
    // Only approval status 2 opens the page; any other status does nothing.
    if (bean.getDoctorApproveStatus() == 2) {
      goAtteActivity(bean.getDoctorApproveStatus(), bean.getId());
    }
  }

  /**
   * Builds the page address from the status. For status 2 and id 7, the address is AtteUrl1
   * followed by "?doctorid=", the user id and "&status=2&id=7". A status outside 0 to 2 leaves the
   * url empty.
   */
  private void goAtteActivity(int status, int id) {
    Intent intent = new Intent();
    String url = "";
    if (status == 0) {
      url = BaseUrl.AtteUrl0 + "?doctorid=" + AccHelper.getUserId(mContext)
              + "&status=0&id=" + id;
    } else if (status == 1) {
      url = BaseUrl.AtteUrl1 + "?status=1";
    } else if (status == 2) {
      url = BaseUrl.AtteUrl1 + "?doctorid=" + AccHelper.getUserId(mContext)
              + "&status=2&id=" + id;
    }
    intent.setClass(mContext, AtteDoctorActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }
}
