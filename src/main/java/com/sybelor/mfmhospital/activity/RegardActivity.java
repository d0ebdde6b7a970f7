/*
 * Fetches the signed-in user's 心意 entries through RegardPresenter and shows either the list or an
 * empty view. initViewsAndEvents sets up the list with pull-to-refresh and makes the first
 * request. The presenter replies through loadDataSucess or loadDataFailed, and both switch between
 * the list and no_data_layout. Tapping the empty view, like pulling down, simply sends the same
 * request again.
 */
package com.sybelor.mfmhospital.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.viewholder.RegardViewHolder;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.RegardBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.RegardPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.RegardView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

/**
 * 心意：患者送给医生的心意（留言和金额）列表，一次取全，下拉刷新。
 */
public class RegardActivity extends BaseActivity<RegardPresenter> implements RegardView {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.no_data_layout)
    TextView noDataLayout;
    /**
     * Created once in initViewsAndEvents. Each successful load hands it the new result list.
     */
    private RegardAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_regard;
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter.attachView(this);
        tvTitle.setText("心意");
        adapter = new RegardAdapter(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh sends exactly the same request as the first load.
        mListView.setRefreshListener(() -> getListData());
        mListView.setAdapter(adapter);
        getListData();
    }

    private void getListData() {
        HttpParams params = new HttpParams();
        // The Auth header is computed from this params object, so it must be built before the
        // request is made.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        // The user id is appended to the URL path instead of being sent as a parameter.
        mPresenter.getListData(BaseUrl.RegardUrl + AccHelper.getUserId(mContext), params);
    }

    @Override
    public void loadDataSucess(RegardBean bean) {
        // A null bean, a null result or an empty list all lead to the empty view.
        if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            adapter.setData(bean.getResult());
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataFailed(String msg) {
        // A failure also shows the empty view, which doubles as the retry button.
        showToast(msg);
        noDataLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    @OnClick({R.id.re_back, R.id.no_data_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.no_data_layout:
                // Retries the load. A successful answer swaps the empty view back for the list.
                getListData();
                break;
        }
    }

    /**
     * RegardViewHolder hides the divider of the last row, so it is given the item count.
     */
    static class RegardAdapter extends RecyclerArrayAdapter<RegardBean.ResultBean> {
        /**
         * Kept because each RegardViewHolder is built with a context.
         */
        private Context mContext;

        RegardAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes the item count at the time the holder is created.
            return new RegardViewHolder(parent, mContext, getCount());
        }
    }
}
