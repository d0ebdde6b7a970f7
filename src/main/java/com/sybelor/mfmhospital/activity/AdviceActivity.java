/*
 * Shows the logged-in doctor's consultation list, page by page, with the daily ask limit and fee
 * in the header. Pull-to-refresh, onResume, a tap on the empty view, a return from the settings
 * screen and event 98387 all set mPage to 1 and call getListData; load-more increments mPage
 * first. getListData sends a signed request through JianHuPresenter, which reports back through
 * loadZiXunSuccess; there page 1 replaces the adapter's data and later pages append. Tapping an
 * entry opens the detail screen for a result, and a return with result code 2 requests that
 * patient's detail and posts an event.
 */
package com.sybelor.mfmhospital.activity;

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
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.adapter.AdviceAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.JianHuPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.JianHuView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdviceActivity extends BaseActivity<JianHuPresenter> implements BaseView, JianHuView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.rlv_advice)
    EasyRecyclerView rlvAdvice;
    /**
     * Created and attached in initViewsAndEvents, so getListData must not run before that.
     */
    private JianHuPresenter mPresenter;
    private LinearLayoutManager manager;
    private AdviceAdapter adviceAdapter;
    private List<ZiXunBean.ResultBean.ListBean> adviceList = new ArrayList<>();
    /**
     * Request code for returns from AdviceDetailActivity; REQUESTCODE1 marks returns from
     * ServiceDetailActivity.
     */
    private int REQUESTCODE = 1001;
    private int REQUESTCODE1 = 1002;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ask_num)
    TextView askNum;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * One-based page shared by all loaders; it decides in loadZiXunSuccess whether results replace
     * or extend the list.
     */
    private int mPage = 1;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListData();
    };

    /**
     * Raises the page before fetching, so the response lands in the append branch of
     * loadZiXunSuccess.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener
            = () -> {
        mPage++;
        getListData();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new JianHuPresenter();
        mPresenter.attachView(this);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvAdvice.setLayoutManager(manager);
        adviceAdapter = new AdviceAdapter(mContext);
        rlvAdvice.setAdapter(adviceAdapter);
        rlvAdvice.setRefreshListener(mRefreshListener);
        // view_more is shown while more pages can load and view_nomore once the adapter stops
        // loading.
        adviceAdapter.setMore(R.layout.view_more, mOnMoreListener);
        adviceAdapter.setNoMore(R.layout.view_nomore);
        // 列表点击
        adviceAdapter.setOnItemClickListener((v, item, position) -> {
            //问诊--点击
            MobclickAgent.onEvent(mContext, "zixun_click");
            Intent intent = new Intent();
            intent.setClass(mContext, AdviceDetailActivity.class);
            // Numeric fields are sent as strings by concatenating with "", while create_time and
            // identify keep the bean's own types.
            intent.putExtra("title", ((ZiXunBean.ResultBean.ListBean) item).getNick_name());
            intent.putExtra("choose", ((ZiXunBean.ResultBean.ListBean) item).getChoose() + "");
            intent.putExtra("patient_id", ((ZiXunBean.ResultBean.ListBean) item).getId() + "");
            intent.putExtra("create_time", ((ZiXunBean.ResultBean.ListBean) item).getCreate_time_long());
            intent.putExtra("identify", ((ZiXunBean.ResultBean.ListBean) item).getGroup_id());
            intent.putExtra("userid", ((ZiXunBean.ResultBean.ListBean) item).getUser_id() + "");
            startActivityForResult(intent, REQUESTCODE);
        });
        tvSetting.setOnClickListener(v -> {
            //问诊--设置
            MobclickAgent.onEvent(mContext, "dialog_lyzx_reset");
            Intent intent = new Intent();
            intent.setClass(mContext, ServiceDetailActivity.class);
            startActivityForResult(intent, REQUESTCODE1);
        });
    }

    /**
     * Asks for up to 100 entries of page mPage for the current doctor ID.
     */
    private void getListData() {
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.put("page", mPage);
        params.put("size", 100);
        // The Auth header is derived from the params object, so it is added only after doctorId,
        // page and size are in it.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getZiXunData(BaseUrl.ZiXunUrl, params);
    }

    @Override
    public void loadZiXunSuccess(ZiXunBean data) {
        if (data != null) {
            // The header texts are refreshed on every page; the null checks on views cover
            // responses that arrive after unbind has cleared the fields.
            if (askNum != null && data.getResult() != null)
                askNum.setText("每日可咨询人次：" + data.getResult().getDoctor_service_info().getDoctor_ask_number() + "人");
            if (tvPrice != null && data.getResult() != null)
                tvPrice.setText("咨询费：" + data.getResult().getDoctor_service_info().getPrice() + "元");//咨询价格
            // Page 1 copies the results into a new list and replaces the adapter data; an empty or
            // missing list on page 1 swaps the list out for the no-data layout.
            if (mPage == 1) {
                if (data.getResult() != null && data.getResult().getList().size() > 0) {
                    List<ZiXunBean.ResultBean.ListBean> doctorList = new ArrayList<>();
                    doctorList.addAll(data.getResult().getList());
                    if (noDataLayout != null)
                        noDataLayout.setVisibility(View.GONE);
                    adviceAdapter.setData(doctorList);
                    if (rlvAdvice != null)
                        rlvAdvice.setVisibility(View.VISIBLE);
                } else {
                    if (noDataLayout != null)
                        noDataLayout.setVisibility(View.VISIBLE);
                    if (rlvAdvice != null)
                        rlvAdvice.setVisibility(View.GONE);
                }
            } else {
                // Later pages append; an empty page still calls addAll, with an empty list.
                List<ZiXunBean.ResultBean.ListBean> doctorList = new ArrayList<>();
                if (data.getResult() != null && data.getResult().getList().size() > 0) {
                    doctorList.addAll(data.getResult().getList());
                }
                adviceAdapter.addAll(doctorList);
            }
        } else {
            // A null response hides the list and shows the no-data layout, whatever the page.
            if (rlvAdvice != null)
                rlvAdvice.setVisibility(View.GONE);
            if (noDataLayout != null)
                noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataSucess(JianHuBean data) {

    }

    /**
     * A failed request changes nothing on screen; the list and empty view stay as they were.
     */
    @Override
    public void loadDataFailed(String msg) {

    }

    @Override
    public void loadZiXunDetail(ZiXunDetailBean data) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advice;
    }

    @OnClick({R.id.re_back, R.id.no_data_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            // The empty view doubles as a retry button that reloads from page 1.
            case R.id.no_data_layout:
                mPage = 1;
                getListData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled; a cancelled or other result returns without touching the
        // list.
        if (resultCode != 2) {
            return;
        }

        if (requestCode == REQUESTCODE) {
            String patientId = data.getStringExtra("patientId");
            HttpParams params = new HttpParams();
            //添加header
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            // The patient ID returned by the detail screen is appended to the detail URL path.
            mPresenter.getZiXunDetail(BaseUrl.WenYiDetail + patientId, params);
            //刷新详情
            EventBus.getDefault().post(new EventCenter<String>(98386));
        } else if (requestCode == REQUESTCODE1) {
            mPage = 1;
            getListData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen becomes visible, including the first display.
        mPage = 1;
        getListData();
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event != null) {
            // Only event code 98387 is handled; any other code is ignored.
            switch (event.getEventCode()) {
                // 刷新咨询列表
                case 98387:
                    mPage = 1;
                    getListData();
                    break;
            }
        }

    }
}
