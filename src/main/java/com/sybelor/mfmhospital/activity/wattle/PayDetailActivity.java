/*
 * Shows a doctor's paged list of pay records, filtered by trade type, and opens a detail screen
 * for a tapped record. initViewsAndEvents builds the presenter and adapter, then selects the -1
 * filter, which triggers the first fetch. Every fetch goes through getListData, which sends the
 * shared mType and mPage with a page size of 20. The presenter answers through loadDataSucess or
 * loadDataFailed. Pull-to-refresh and filter changes reset mPage to 1 so the result replaces the
 * list, while load-more advances mPage so the result is appended.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.PayDetailAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.PayDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.PayDetailPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.PayDetailView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public class PayDetailActivity extends BaseActivity implements PayDetailView{

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.chuzhang)
    TextView chuzhang;
    @BindView(R.id.choose_layout)
    LinearLayout chooseLayout;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.end_order)
    TextView endOrder;
    @BindView(R.id.free_order)
    TextView freeOrder;
    @BindView(R.id.no_end_order)
    TextView noEndOrder;
    @BindView(R.id.half_bg)
    View halfBg;

    /**
     * Page requested by the next getListData call; when it is 1, loadDataSucess replaces the list
     * instead of appending.
     */
    private int mPage = 1;
    /**
     * Sent as pageSize on every request and never changed.
     */
    private int size = 20;
    PayDetailAdapter adapter;
    PayDetailPresenter mPresenter;
    /**
     * Trade-type code of the selected filter, sent as tradeType: -1 for the all tab, and 2, 3, 4
     * and 5 for the chuzhang, free_order, end_order and no_end_order tabs. Only ChooseItem writes
     * it.
     */
    private int mType = -1;



    @Override
    protected void initViewsAndEvents() {
        // The view is attached before ChooseItem(-1) below, which sends the first request through
        // this presenter.
        mPresenter = new PayDetailPresenter();
        mPresenter.attachView(this);
        adapter = new PayDetailAdapter(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        // mOnMoreListener is the adapter's load-more callback; view_more and view_nomore are the
        // footer layouts for more pages and the end of the list.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // Highlights the all tab and performs the initial fetch with tradeType -1 and page 1.
        ChooseItem(-1);
        // The tapped item is passed under the "data" key, which PayDetailsActivity reads back with
        // getParcelableExtra. The cast assumes the adapter holds PayDetailBean.ResultBean items.
        adapter.setOnItemClickListener((view, item, position) -> {
                Intent intent = new Intent();
                intent.setClass(mContext, PayDetailsActivity.class);
                intent.putExtra("data", (PayDetailBean.ResultBean) item);
                startActivity(intent);
                // Records an analytics event for the detail tap.
                MobclickAgent.onEvent(mContext,"detail_content_click");
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_detail;
    }


    /**
     * Refresh returns to page 1 but keeps mType, so the current filter is reloaded from the start.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage=1;
        getListData();
    };

    /**
     * The counter advances before the request is sent. If the request fails, mPage keeps the new
     * value, and a tap on the empty view retries that same page. Example: starting from page 1,
     * two load-more calls request pageNo 2 and then 3.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListData();
    };



    /**
     * Builds one request from the shared state: the current user id, mType, mPage and size.
     * Example: the no_end_order filter after one load-more sends tradeType 5, pageNo 2 and
     * pageSize 20.
     */
    private void getListData() {
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.put("tradeType",mType);
        params.put("pageNo", mPage);
        params.put("pageSize", size);
        // The Auth header is computed from params only after all four values are in, so the call
        // sees the complete request.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getDetailData(BaseUrl.PayDetailUrl,params);
    }


    /**
     * Page 1 replaces the list and later pages append. A null bean or null result shows the empty
     * view on any page. An empty page 1 empties the list and shows the empty view.
     */
    @Override
    public void loadDataSucess(PayDetailBean bean) {
        if(bean!=null&&bean.getResult()!=null){
            if(mPage==1){
                if(bean.getResult().size()>0){
                    adapter.setData(bean.getResult());
                    noData.setVisibility(View.GONE);
                }else {
                    adapter.setData(bean.getResult());
                    noData.setVisibility(View.VISIBLE);
                }
            }else {
                // A later page is appended even when it is empty. noData is left as it was, so an
                // empty later page does not bring up the empty view.
                adapter.addAll(bean.getResult());
            }
        }else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any failure shows the empty view, which also acts as a retry button through onViewClicked.
     */
    @Override
    public void loadDataFailed(String s) {
        noData.setVisibility(View.VISIBLE);
    }


    /**
     * One handler serves every listed view. Filter tabs pass their codes to ChooseItem, the back
     * button finishes, and tapping the filter panel itself hides it.
     */
    @OnClick({R.id.re_back, R.id.all, R.id.chuzhang, R.id.choose_layout, R.id.no_data,
            R.id.end_order, R.id.free_order, R.id.no_end_order, R.id.filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.all:
                ChooseItem(-1);
                break;
            case R.id.chuzhang:
                ChooseItem(2);
                break;
            case R.id.choose_layout:
                chooseLayout.setVisibility(View.GONE);
                break;
            // Retries with the current mType and mPage, without resetting the page.
            case R.id.no_data:
                getListData();
                break;
            case R.id.end_order:
                ChooseItem(4);
                break;
            case R.id.free_order:
                ChooseItem(3);
                break;
            case R.id.no_end_order:
                ChooseItem(5);
                break;
            case R.id.half_bg:
                chooseLayout.setVisibility(View.GONE);
                break;
            // Toggles the filter panel and records an analytics event on each tap.
            case R.id.filter:
                if(chooseLayout.getVisibility()==View.GONE){
                    chooseLayout.setVisibility(View.VISIBLE);
                }else {
                    chooseLayout.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(mContext,"filtrate__click");
                break;
        }
    }

    /**
     * Styles the chosen tab white on corner_detail_choose and every other tab black3 on
     * corner_detail_choose_n. It then stores num as mType, restarts at page 1, fetches, and hides
     * the panel. Code 1 leaves every tab unselected. A code with no case changes no styling but is
     * still stored and fetched.
     */
    public void ChooseItem(int num) {
        switch (num) {
            case -1:
                 all.setTextColor(getResources().getColor(R.color.white));
                 all.setBackgroundResource(R.drawable.corner_detail_choose);
                 endOrder.setTextColor(getResources().getColor(R.color.black3));
                 endOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 noEndOrder.setTextColor(getResources().getColor(R.color.black3));
                 noEndOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 freeOrder.setTextColor(getResources().getColor(R.color.black3));
                 freeOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 chuzhang.setTextColor(getResources().getColor(R.color.black3));
                 chuzhang.setBackgroundResource(R.drawable.corner_detail_choose_n);
                break;
            case 1:
                 all.setTextColor(getResources().getColor(R.color.black3));
                 all.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 endOrder.setTextColor(getResources().getColor(R.color.black3));
                 endOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 noEndOrder.setTextColor(getResources().getColor(R.color.black3));
                 noEndOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 freeOrder.setTextColor(getResources().getColor(R.color.black3));
                 freeOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 chuzhang.setTextColor(getResources().getColor(R.color.black3));
                 chuzhang.setBackgroundResource(R.drawable.corner_detail_choose_n);
                break;
            case 4:
                 all.setTextColor(getResources().getColor(R.color.black3));
                 all.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 endOrder.setTextColor(getResources().getColor(R.color.white));
                 endOrder.setBackgroundResource(R.drawable.corner_detail_choose);
                 noEndOrder.setTextColor(getResources().getColor(R.color.black3));
                 noEndOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 freeOrder.setTextColor(getResources().getColor(R.color.black3));
                 freeOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 chuzhang.setTextColor(getResources().getColor(R.color.black3));
                 chuzhang.setBackgroundResource(R.drawable.corner_detail_choose_n);
                break;
            case 5:
                 all.setTextColor(getResources().getColor(R.color.black3));
                 all.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 endOrder.setTextColor(getResources().getColor(R.color.black3));
                 endOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 noEndOrder.setTextColor(getResources().getColor(R.color.white));
                 noEndOrder.setBackgroundResource(R.drawable.corner_detail_choose);
                 freeOrder.setTextColor(getResources().getColor(R.color.black3));
                 freeOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 chuzhang.setTextColor(getResources().getColor(R.color.black3));
                 chuzhang.setBackgroundResource(R.drawable.corner_detail_choose_n);
                break;
            case 3:
                 all.setTextColor(getResources().getColor(R.color.black3));
                 all.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 endOrder.setTextColor(getResources().getColor(R.color.black3));
                 endOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 noEndOrder.setTextColor(getResources().getColor(R.color.black3));
                 noEndOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 freeOrder.setTextColor(getResources().getColor(R.color.white));
                 freeOrder.setBackgroundResource(R.drawable.corner_detail_choose);
                 chuzhang.setTextColor(getResources().getColor(R.color.black3));
                 chuzhang.setBackgroundResource(R.drawable.corner_detail_choose_n);
                break;
            case 2:
                 all.setTextColor(getResources().getColor(R.color.black3));
                 all.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 endOrder.setTextColor(getResources().getColor(R.color.black3));
                 endOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 noEndOrder.setTextColor(getResources().getColor(R.color.black3));
                 noEndOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 freeOrder.setTextColor(getResources().getColor(R.color.black3));
                 freeOrder.setBackgroundResource(R.drawable.corner_detail_choose_n);
                 chuzhang.setTextColor(getResources().getColor(R.color.white));
                 chuzhang.setBackgroundResource(R.drawable.corner_detail_choose);
                break;
        }
        // Resetting to page 1 makes loadDataSucess replace the previous filter's rows instead of
        // appending to them.
        mType = num;
        mPage = 1;
        getListData();
        chooseLayout.setVisibility(View.GONE);
    }
}
