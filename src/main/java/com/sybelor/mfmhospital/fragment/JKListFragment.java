/*
 * Shows a paged list of JianKangBean rows for one type, fetched through JKPresenter. Pages of 20
 * are requested using mPage. Pull-to-refresh, tapping the empty view and a 12301 "refresh"
 * EventBus event all restart at page 1; load-more increments the page, and a failed load steps it
 * back. Results arrive in loadDataSucess, which replaces the list for page 1 and appends for later
 * pages. Tapping a row opens JKDetailActivity; when it returns result 102, the fragment fetches
 * that single row and swaps it into the list in place. Each list fetch and each row update posts a
 * 1001 "refresh_num" event.
 */
package com.sybelor.mfmhospital.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.JKDetailActivity;
import com.sybelor.mfmhospital.adapter.JianKangAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.JKDetailBean;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.JKPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.JianKangView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JKListFragment extends BaseFragment<JKPresenter> implements JianKangView {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * List category read from the arguments; it is given to the adapter and sent with every
     * request.
     */
    private int type;

    /**
     * Created and attached in initData, which must run before any list fetch.
     */
    private JKPresenter presenter;
    private JianKangAdapter adapter;
    /**
     * One-based number of the page being requested; loadDataSucess uses it to choose between
     * replacing the list and appending to it.
     */
    private int mPage = 1;
    private Unbinder unbinder;
    private View view;
    /**
     * Set in onViewCreated, before initData and the fetches use it.
     */
    private Context mContext;
    /**
     * Id of the row last opened in JKDetailActivity; onActivityResult refreshes that row and then
     * resets this to 0.
     */
    private int clickId;

    /**
     * Local copy of every loaded row, kept so loadOneData can find a row by id and replace it.
     */
    private List<JianKangBean.ResultBean.ListBean> list = new ArrayList<>();

    /**
     * Stores type in the arguments so it survives fragment recreation; onCreate reads it back.
     */
    public static JKListFragment newInstance(int type) {
        JKListFragment fragment = new JKListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so refresh events still arrive
        // while the view is destroyed and later recreated.
        EventBus.getDefault().register(this);
        // Without arguments, type stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jian_hu_detail, container, false);
        }
        //返回一个Unbinder值（进行解绑），注意这里的this不能使用getActivity()
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        initData();
    }

    private void initData() {
        presenter = new JKPresenter();
        presenter.attachView(this);

        adapter = new JianKangAdapter(mContext, type);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        // Reaching the load-more footer fires mOnMoreListener; the no-more footer is shown when no
        // further pages exist.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // Resetting to page 1 makes the first response replace the list rather than append to it.
        mPage = 1;
        getListDatas();
        adapter.setOnItemClickListener((view, item, position) -> {
            Intent intent = new Intent();
            intent.setClass(mContext, JKDetailActivity.class);
            // The id is kept so the row can be refreshed when the detail screen returns.
            clickId = ((JianKangBean.ResultBean.ListBean) item).getId();
            intent.putExtra("ques_id", clickId);
            startActivityForResult(intent, 101);
        });

    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListDatas();
    };

    /**
     * Advances the page before fetching; loadDataFailed steps it back, so a later load-more asks
     * for the same page again.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListDatas();
    };

    private void getListDatas() {
        HttpParams params = new HttpParams();
        // getWTXAuth is called before any query field is added, so it sees params without page,
        // pageSize, type or doctorId.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("page", mPage);
        params.put("pageSize", "20");
        params.put("type", type);
        params.put("doctorId", AccHelper.getUserId(mContext));
        presenter.getListData(BaseUrl.JIANKANG_LIST, params);
        EventBus.getDefault().post(new EventCenter<>(1001, "refresh_num"));
    }

    private void getOneData() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        // clickId must still hold the opened row's id here, which is why onActivityResult calls
        // this before resetting it.
        params.put("id", clickId);
        params.put("type", type);
        mPresenter.getOneData(BaseUrl.JK_DETAIL, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadDataFailed(String mess) {
        // Page 1 is never decremented. For example, if page 3 fails, mPage drops back to 2, and
        // the next load-more asks for page 3 again.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void loadDataSucess(JianKangBean bean) {
        // A null noDataLayout means the view has been unbound, for example when a response arrives
        // after onDestroyView, so the result is dropped.
        if (noDataLayout == null) {
            return;
        }
        if (bean != null && bean.getResult() != null) {
            // Page 1 clears the local list and shows either the list or the empty view depending
            // on whether any rows came back; later pages append to both the local list and the
            // adapter.
            if (mPage == 1) {
                list.clear();
                if (bean.getResult().getList().size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                list.addAll(bean.getResult().getList());
                adapter.setData(list);
            } else {
                list.addAll(bean.getResult().getList());
                adapter.addAll(bean.getResult().getList());
            }
        }
    }

    @Override
    public void loadDetail(LocalTimBean localTimBean) {

    }

    @Override
    public void loadOneData(JKDetailBean bean) {
        // Replaces the first row whose id matches the fetched item and resubmits the whole list.
        // An id that is not in the list changes nothing but still posts the count event.
        if (bean != null && bean.getResult() != null) {
            EventBus.getDefault().post(new EventCenter<>(1001, "refresh_num"));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == bean.getResult().getId()) {
                    list.set(i, bean.getResult());
                    adapter.setData(list);
                    break;
                }
            }
        }
    }

    @Override
    public void loadJkUnReadNum(CodeBean codeBean) {

    }

    @Override
    public void replySuccess(CodeBean codeBean) {

    }

    @OnClick(R.id.no_data_layout)
    public void onViewClicked() {
        mPage = 1;
        getListDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 from the detail screen triggers the single-row refresh; any other
        // result leaves the row unchanged.
        if (requestCode == 101 && resultCode == 102) {
            getOneData();
            clickId = 0;
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Every other event code, including the 1001 this class posts, is ignored.
            case 12301:
                if ("refresh".equals(eventCenter.getData())) {
                    mPage = 1;
                    getListDatas();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
