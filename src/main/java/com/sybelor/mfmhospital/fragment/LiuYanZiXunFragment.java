/*
 * Shows a consultation list together with the service price and the daily ask limit, loaded page
 * by page through JianHuPresenter, which reports back through the JianHuView callbacks. initData
 * wires the adapter, pull-to-refresh and load-more, then requests page 1. The shared mPage field
 * decides whether loadZiXunSuccess replaces or appends the adapter data. Opening an item or the
 * settings screen starts an activity for result, and onActivityResult then either refreshes that
 * single item through loadZiXunDetail or reloads page 1. An EventBus subscription, registered in
 * onCreateView and removed in onDestroyView, can also trigger a reload.
 */
package com.sybelor.mfmhospital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.NewChatActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NoChatActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.adapter.ZiXunAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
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

public class LiuYanZiXunFragment extends BaseFragment<JianHuPresenter>
        implements JianHuView {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ask_num)
    TextView askNum;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    Unbinder unbinder;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Inflated once and kept when the view is recreated, so a later onCreateView rebinds and
     * re-registers on the same view tree.
     */
    private View mRootView;

    private JianHuPresenter mPresenter;

    private ZiXunAdapter adapter;

    /**
     * One-based page of the last request; loadZiXunSuccess treats 1 as a full replace and any
     * larger value as an append.
     */
    private int mPage = 1;
    /**
     * Holds the service info from the last successful list response.
     */
    ServiceBean.ResultBean.ServiceListBean listBean;
    /**
     * Request codes that tell onActivityResult whether an item screen (1001) or the service detail
     * screen (1002) returned.
     */
    private int REQUESTCODE = 1001;
    private int REQUESTCODE1 = 1002;

    public static LiuYanZiXunFragment getInstance(int position) {
        LiuYanZiXunFragment fragment = new LiuYanZiXunFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; binding and EventBus registration still run on every call,
        // and each pair is undone by unbind and unregister in onDestroyView.
        if (mRootView == null) {
            try {
                mRootView = inflater.inflate(R.layout.fragment_liuyan_zx, container, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The presenter must be attached before getListData, which uses it a few lines below.
        mPresenter = new JianHuPresenter();
        mPresenter.attachView(this);
        adapter = new ZiXunAdapter(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // Starting from page 1 makes the first response replace any existing adapter data.
        mPage = 1;
        getListData();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                MobclickAgent.onEvent(mContext, "zixun_click");
                Intent intent = new Intent();
                ZiXunBean.ResultBean.ListBean bean = (ZiXunBean.ResultBean.ListBean) item;
                // A choose value of 1 opens NoChatActivity; any other value, including 0, opens
                // NewChatActivity.
                int chooseId = bean.getChoose();
                if (chooseId == 1) {
                    //未接诊
                    intent.setClass(mContext, NoChatActivity.class);
                } else {
                    intent.setClass(mContext, NewChatActivity.class);
                }
                intent.putExtra("patient_id", "" + bean.getId());
                intent.putExtra("create_time", bean.getCreate_time_long());
                intent.putExtra("identify", bean.getGroup_id());
                // Started with REQUESTCODE so that a returned result code of 2 later reloads only
                // this item.
                startActivityForResult(intent, REQUESTCODE);
            }
        });
        tvSetting.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "dialog_lyzx_reset");
            //显示咨询套餐设置
            startActivityForResult(new Intent(mContext, ServiceDetailActivity.class), REQUESTCODE1);
        });

    }

    private void getListData() {
        HttpParams params = new HttpParams();
        // The Auth header is computed from params before page and size are added to it.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("page", mPage);
        // Each request asks for up to 100 items, and the list URL ends with the current user id.
        params.put("size", 100);
        mPresenter.getZiXunData(BaseUrl.ZiXunUrl + AccHelper.getUserId(mContext), params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        // Pull-to-refresh resets to page 1 so the response replaces the whole list.
        mPage = 1;
        getListData();
    };
    /**
     * Increments before fetching, so after two load-more calls mPage is 3 and that response is
     * appended instead of replacing the list.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListData();
    };

    @Override
    public void loadDataSucess(JianHuBean message) {

    }

    @Override
    public void loadZiXunSuccess(ZiXunBean bean) {
        if (bean != null && bean.getResult() != null) {
            listBean = bean.getResult().getDoctor_service_info();
            // View fields are null-checked because a response can arrive after onDestroyView, when
            // unbind has set them to null.
            if (askNum != null) {
                askNum.setText("每日可咨询人次：" + bean.getResult().getDoctor_service_info().getDoctor_ask_number() + "人");
            }
            if (tvPrice != null) {

                tvPrice.setText("咨询费：" + bean.getResult().getDoctor_service_info().getPrice() + "元");
            }
            if (mPage == 1) {
                // On page 1 an empty list swaps the list for the no-data layout, while a non-empty
                // one is copied and replaces the adapter data.
                if (bean.getResult() != null && bean.getResult().getList().size() > 0) {
                    List<ZiXunBean.ResultBean.ListBean> beanList = new ArrayList<>();
                    beanList.addAll(bean.getResult().getList());
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    adapter.setData(beanList);
                    if (mListView != null) {
                        mListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    if (mListView != null) {
                        mListView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Later pages append; an empty page appends nothing and leaves visibility
                // unchanged.
                List<ZiXunBean.ResultBean.ListBean> beanList = new ArrayList<>();
                if (bean.getResult() != null && bean.getResult().getList().size() > 0) {
                    beanList.addAll(bean.getResult().getList());
                }
                adapter.addAll(beanList);
            }
        } else {
            if (mListView != null) {
                mListView.setVisibility(View.GONE);
            }
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadZiXunDetail(ZiXunDetailBean bean) {
        // With code 0 and a result, every adapter entry whose id matches the returned item is
        // replaced and the list is redrawn.
        if (bean.getCode() == 0) {
            if (bean.getResult() != null) {
                if (adapter != null) {
                    for (int i = 0; i < adapter.getAllData().size(); i++) {
                        ZiXunBean.ResultBean.ListBean listBean = adapter.getAllData().get(i);
                        if (bean.getResult().getId() == listBean.getId()) {
                            adapter.getAllData().set(i, bean.getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // Only the no-data layout is shown; the list keeps its current visibility.
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.no_data_layout)
    public void onViewClicked() {
        // Tapping the no-data layout retries from the first page.
        mPage = 1;
        getListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is acted on; any other result leaves the list as it is.
        if (resultCode == 2) {
            if (requestCode == REQUESTCODE) {
                // The detail request answers through loadZiXunDetail, which patches the matching
                // item in place; event 98386 is then posted to other subscribers.
                String patient_id = data.getStringExtra("patientId");
                HttpParams params = new HttpParams();
                params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
                mPresenter.getZiXunDetail(BaseUrl.WenYiDetail + patient_id, params);
                EventBus.getDefault().post(new EventCenter<>(98386));
            } else if (requestCode == REQUESTCODE1) {
                //重新获取价格设置
                mPage = 1;
                getListData();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            // Event code 98387 reloads from the first page; other codes are ignored.
            if (eventCenter.getEventCode() == 98387) {
                //刷新当前的
                mPage = 1;
                getListData();
            }
        }
    }
}
