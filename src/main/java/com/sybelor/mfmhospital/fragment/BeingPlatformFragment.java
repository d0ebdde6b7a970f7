/*
 * Shows a paged list of JianHu entries in a pull-to-refresh recycler view, requesting pages
 * through JianHuPresenter, which answers through loadDataSucess or loadDataFailed. The shared
 * mPage field holds the page last requested, so the success callback can choose between replacing
 * the list and appending to it. Pull to refresh, a tap on the empty-state layout, onResume and an
 * event with code 56914 all restart at page 1, while scrolling to the end asks for the next page.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.JianHuAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.SysNoticeBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.present.JianHuPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.JsonUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.JianHuView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeingPlatformFragment extends BaseFragment<JianHuPresenter> implements JianHuView
{
    @BindView(R.id.rlv_being)
    EasyRecyclerView rlvBeing;
    Unbinder unbinder;
    private View view;
    private JianHuAdapter beingAdapter;
    private LinearLayoutManager manager;
    private JianHuPresenter mPresenter;
    /**
     * Page last requested, starting at 1; refresh, load-more, failures and getListData all change
     * it.
     */
    int mPage = 1;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_platform_being, container, false);
        unbinder = ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlvBeing.setLayoutManager(manager);
        beingAdapter = new JianHuAdapter(mContext);
        rlvBeing.setAdapter(beingAdapter);
        // The presenter must exist before the first getListData call below, which uses it;
        // onResume comes later in the lifecycle, so its reload also finds it set.
        mPresenter = new JianHuPresenter();
        mPresenter.attachView(this);
        /**下拉刷新*/
        rlvBeing.setRefreshListener(mRefreshListener);
        /**上拉加载*/
        beingAdapter.setMore(R.layout.view_more, mOnMoreListener);
        beingAdapter.setNoMore(R.layout.view_nomore);

        getListData(mPage);
    }

    private SwipeRefreshLayout.OnRefreshListener  mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            mPage = 1;
            getListData(1);
            // Besides reloading page 1, a refresh also posts event code 94783 for other
            // subscribers.
            EventBus.getDefault().post(new EventCenter<>(94783));
        }
    };


    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request is sent; loadDataFailed rolls it back if the request
            // fails.
            mPage ++;
            getListData(mPage);

        }
    };


    private void getListData(int mPage)
    {
        // The parameter shadows the field, so it is copied here to keep mPage equal to the page in
        // flight, which loadDataSucess reads.
        this.mPage = mPage;
        HttpParams params = new HttpParams();
        // The legal-status value from AccHelper goes out as a Cookie header, sent with list_type 0
        // and the page number.
        params.putHeaders("Cookie", "is_legal=" + AccHelper.getIs_legal(mContext));
        params.put("list_type",0);
        params.put("page",mPage);//页数
        mPresenter.getJianHuDataNew(BaseUrl.DataUrl_new,params);
    }

    @Override
    public void loadDataSucess(JianHuBean bean)
    {
        // Any open progress dialog, such as the one a tap on the empty layout shows, is closed on
        // every response, including status -1000.
        if ( CustomProgress.isDialogShow()){
            CustomProgress.dismissDia();
        }

        // A -1000 status is not rendered; it is re-posted as event code -1000 for whatever
        // subscribes to that code.
        if (bean != null && bean.getStatus()== -1000){
            EventBus.getDefault().post(new EventCenter<>(-1000));

        }else if (bean!=null){

            // Page 1 replaces the adapter contents; later pages are appended, so page 3 follows
            // pages 1 and 2.
            if (mPage == 1){

                if (bean.getData()!=null && bean.getData().size()>0){
                    if (noDataLayout!=null)
                        noDataLayout.setVisibility(View.GONE);
                    beingAdapter.setData(bean.getData());
                    rlvBeing.setVisibility(View.VISIBLE);
                }else {

                    // A missing or empty first page swaps the list for the clickable no-data
                    // layout; the null check covers bindings already cleared by unbind.
                    if (noDataLayout!=null){

                        rlvBeing.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }


            }else {
                beingAdapter.addAll(bean.getData());
            }
        }

    }

    @Override
    public void loadDataFailed(String message)
    {
        // Undoes the load-more increment so the next scroll retries the same page: a failure on
        // page 3 leaves mPage at 2, and the next load-more asks for 3 again.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void loadZiXunSuccess(ZiXunBean bean) {

    }

    @Override
    public void loadZiXunDetail(ZiXunDetailBean bean) {

    }

    @OnClick(R.id.no_data_layout)
    public void onViewClicked() {

        // Shows the progress dialog that loadDataSucess closes when the reply arrives.
        CustomProgress.show(mContext, "", false, null);
        mPage = 1;
        getListData(1);
    }
    @Override
    public void onResume() {
        super.onResume();

        // Each return to the fragment reloads from page 1, dropping pages added by scrolling.
        mPage = 1;
        getListData(1);
    }

    /**
     * Sticky, so a code 56914 event posted before registration is still delivered when registered;
     * it reloads page 1, and other codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EventCenter<Integer> eventCenter) {
        if (eventCenter != null) {

            switch (eventCenter.getEventCode()) {

                case 56914:
                    mPage = 1;
                    getListData(1);

            }
        }
    }
    /**
     * Requests WATTLE_ACT with the user id as doctor_id and, on status 1, posts a sticky code 1003
     * event carrying need_wattle_notice for type 0 or no_wattle_notice for type 1; other types and
     * failures post nothing.
     */
    private void getWattleActivates() {
        HttpParams params=new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params,mContext));
        params.put("doctor_id", AccHelper.getUserId(mContext));
        HttpTools.get(BaseUrl.WATTLE_ACT, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                SysNoticeBean mData = JsonUtils.toBean(SysNoticeBean.class, json);
                if (mData != null) {
                    if (mData.getStatus() == 1) {
                        if (mData.getData() != null) {
                            if (mData.getData().getType() == 0) {
                                EventBus.getDefault().postSticky(new EventCenter<String>(1003,"need_wattle_notice"));
                            }else if(mData.getData().getType()==1){
                                EventBus.getDefault().postSticky(new EventCenter<String>(1003,"no_wattle_notice"));
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }


}
