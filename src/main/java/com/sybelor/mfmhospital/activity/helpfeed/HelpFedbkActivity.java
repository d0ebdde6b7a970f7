/*
 * Shows the help and feedback screen: a list of common questions plus entry points to feedback
 * history and to a new feedback form. At setup it creates a FeedPresenter, attaches itself as the
 * FeedView and asks for the question list and unread feedback count. The presenter answers through
 * loadFeedBack, which sets the unread dot and fills the adapter. Tapping a question opens
 * WebActivity on that item's link. The other FeedView callbacks do nothing here, so a failed load
 * leaves the screen as it was.
 */
package com.sybelor.mfmhospital.activity.helpfeed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.adapter.FeedAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.bean.FeedTypeBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.FeedPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.FeedView;
import com.sybelor.mfmhospital.weight.base.OnItemClickListener;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.umeng.analytics.MobclickAgent;

public class HelpFedbkActivity extends BaseActivity implements FeedView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.history_feed)
    TextView historyFeed;
    @BindView(R.id.perpose_feedback)
    Button perposeFeedback;
    @BindView(R.id.help_txt)
    TextView helpTxt;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    /**
     * Created in initViewsAndEvents; every request goes through it and every answer comes back to
     * this activity as its view.
     */
    FeedPresenter mPresenter;
    FeedAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new FeedPresenter();
        // The presenter must be attached before loadTypeData runs, because the result is delivered
        // back through this view.
        mPresenter.attachView(this);
        adapter = new FeedAdapter(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));

        mListView.setAdapter(adapter);
        loadTypeData();
        // The cast assumes each item is a FaqListBean, which holds because loadFeedBack fills the
        // adapter from getFaqList.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra(Constants.TITLE, "帮助");
                intent.putExtra(Constants.URL, ((FeedBean.DataBean.FaqListBean) o).getLinkUrl());
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "quesstion_titel__click");
            }
        });
    }

    /**
     * 加载常见问题列表及未读反馈数
     */
    private void loadTypeData() {
        // When offline no request is sent and only a toast shows, so the list stays empty and the
        // dot keeps its layout state.
        if (NetUtil.isNetworkAvailable(mContext)) {
            HttpParams params = new HttpParams();
            // appType is sent as 1 with the user's id.
            params.put("userId", AccHelper.getUserId(mContext));
            params.put("appType", 1);
            // The Auth header is computed from params, so every parameter must be put before this
            // line or it will not be covered.
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            mPresenter.getFeedData(BaseUrl.FEED_BACK_Url, params);
        } else {
            showToast(getString(R.string.net_error));
        }
    }

    @Override
    public void postFeedSuccess(FeedBean bean) {

    }

    @Override
    public void loadFeedType(FeedTypeBean bean) {

    }

    @OnClick({R.id.re_back, R.id.history_feed, R.id.perpose_feedback})
    public void onViewClicked(View view) {
        // The history and new-feedback branches each log a distinct analytics event after starting
        // their screen.
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.history_feed:
                Intent intent = new Intent();
                intent.setClass(mContext, FeedHistoryActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "history_feedback_click");
                break;
            case R.id.perpose_feedback:
                // Reuses the intent variable declared in the previous case, which is in scope for
                // the whole switch but must be assigned again here.
                intent = new Intent();
                intent.setClass(mContext, FeedBackActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "suggestion_feedback_click");
                break;
        }
    }


    @Override
    public void loadDataFailed(String msg) {

    }

    @Override
    public void loadFeedBack(FeedBean bean) {
        // Only status 1 is treated as success; any other status leaves the dot and the list
        // unchanged.
        if (bean.getStatus() == 1) {
            if (bean.getData().getUnReadCount() > 0) {
                //有未读记录
                redPoint.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so the surrounding layout does
                // not shift when the count changes.
                redPoint.setVisibility(View.INVISIBLE);
            }
            adapter.setData(bean.getData().getFaqList());
        }
    }

    @Override
    public void loadHisData(FeedHisBean bean) {

    }
}
