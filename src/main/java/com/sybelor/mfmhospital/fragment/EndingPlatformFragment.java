/*
 * Shows a paged list of JianHuBean items in an EasyRecyclerView, loaded through a JianHuPresenter
 * that the fragment creates and attaches to itself. Each request sends list_type 1, the current
 * page and a Cookie header to BaseUrl.DataUrl_new, and the presenter answers through the
 * JianHuView callbacks. mPage is the shared state. Pull-to-refresh, a tap on the no-data layout
 * and event 56914 reset it to 1, load-more increments it, and a failure rolls it back. The
 * response handler replaces the list on page 1 and appends on later pages. The fragment subscribes
 * to EventBus in onViewCreated and unsubscribes in onDestroy.
 */
package com.sybelor.mfmhospital.fragment;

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
import com.sybelor.mfmhospital.adapter.JianHuAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.JianHuPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.view.JianHuView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EndingPlatformFragment extends BaseFragment<JianHuPresenter> implements JianHuView {
    @BindView(R.id.rlv_being)
    EasyRecyclerView rlvBeing;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    private View view;
    private JianHuAdapter beingAdapter;
    private JianHuPresenter mPresenter;
    private LinearLayoutManager manager;
    /**
     * The 1-based page of the latest request. loadDataSucess and loadDataFailed read it to decide
     * between replacing, appending and rolling back.
     */
    int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_platform_being, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters if onViewCreated runs again for the same instance, since EventBus
        // throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvBeing.setLayoutManager(manager);
        beingAdapter = new JianHuAdapter(mContext);
        rlvBeing.setAdapter(beingAdapter);
        // Created before getListData is called, because getListData dereferences mPresenter.
        mPresenter = new JianHuPresenter();
        mPresenter.attachView(this);
        rlvBeing.setRefreshListener(mRefreshListener);
        beingAdapter.setMore(R.layout.view_more, mOnMoreListener);
        beingAdapter.setNoMore(R.layout.view_nomore);
        getListData(mPage);
    }

    /**
     * Resets to page 1, so the response replaces the adapter's contents. It also posts event code
     * 94783 to other subscribers.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListData(mPage);
        EventBus.getDefault().post(new EventCenter<>(94783));
    };
    /**
     * Increments before requesting. If page 3 fails, loadDataFailed returns mPage to 2, so the
     * next load-more asks for page 3 again.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListData(mPage);
    };

    /**
     * The parameter shadows the field. Copying it in makes the requested page the one the response
     * callbacks compare against.
     */
    private void getListData(int mPage) {
        this.mPage = mPage;
        HttpParams params = new HttpParams();
        params.putHeaders("Cookie", "is_legal=" + AccHelper.getIs_legal(mContext));
        params.put("list_type", 1);
        params.put("page", mPage);
        mPresenter.getJianHuDataNew(BaseUrl.DataUrl_new, params);
    }

    @Override
    public void loadZiXunSuccess(ZiXunBean bean) {

    }

    @Override
    public void loadZiXunDetail(ZiXunDetailBean bean) {

    }

    /**
     * A null bean changes nothing. Status -1000 is re-posted as an event with the same code and
     * leaves the list untouched. Otherwise page 1 replaces the data and later pages append to it.
     */
    @Override
    public void loadDataSucess(JianHuBean bean) {
        if (bean != null && bean.getStatus() == -1000) {
            EventBus.getDefault().post(new EventCenter<Integer>(-1000));
        } else {
            if (bean != null) {
                if (mPage == 1) {
                    // Page 1 with zero items still calls setData, which clears stale rows, and
                    // then shows the no-data layout. noDataLayout is null-checked because unbind
                    // clears it.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (noDataLayout != null) {
                            noDataLayout.setVisibility(View.GONE);
                        }
                        beingAdapter.setData(bean.getData());
                    } else {
                        beingAdapter.setData(bean.getData());
                        if (noDataLayout != null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    beingAdapter.addAll(bean.getData());
                }
            }
        }
    }

    /**
     * Only pages above 1 are rolled back, so a failed first page leaves mPage at 1.
     */
    @Override
    public void loadDataFailed(String msg) {
        if (mPage > 1) {
            mPage--;
        }
    }

    /**
     * Tapping the empty-state layout reloads from page 1.
     */
    @OnClick(R.id.no_data_layout)
    public void onViewClicked() {
        mPage = 1;
        getListData(mPage);
    }


    /**
     * Because the subscription is sticky, an event posted before registration is also delivered on
     * register. POSTING mode delivers it on the thread that posted it. Only code 56914 triggers a
     * reload of page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EventCenter<Integer> eventCenter) {
        if (null != eventCenter && eventCenter.getEventCode() == 56914) {
            mPage = 1;
            getListData(1);
        }
    }

    /**
     * unbind nulls rlvBeing and noDataLayout. Unregistering stops further events from reaching
     * this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
