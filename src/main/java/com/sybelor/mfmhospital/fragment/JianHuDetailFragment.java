/*
 * Shows a paged list of JianHuBean data for the id passed in the arguments, loaded through
 * JianHuPresenter from BaseUrl.DataUrl with a fixed type of "transfer". Every onResume,
 * pull-to-refresh and tap on the empty view reloads page 1, while load-more fetches the next page.
 * Page 1 replaces the adapter's data and later pages are appended. The empty view appears when
 * page 1 is empty, when the response is null, or when any load fails.
 */
package com.sybelor.mfmhospital.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.JianHuPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.view.JianHuView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

public class JianHuDetailFragment extends BaseFragment<JianHuPresenter> implements JianHuView {

    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * Read from the "id" argument and sent as type_t with every request.
     */
    private int id;
    /**
     * Hides the base class's generic presenter field; created and attached in initData.
     */
    private JianHuPresenter mPresenter;
    private JianHuAdapter adapter;
    private int mPage = 1;
    private View mRootView;


    Unbinder unbinder;

    public static JianHuDetailFragment getInstance(int id) {
        JianHuDetailFragment fragment = new JianHuDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a check, so the fragment must be created through
        // getInstance.
        id = getArguments().getInt("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused when the fragment's view is recreated.
        if (mRootView == null) {
            try {
                mRootView =  inflater.inflate(R.layout.fragment_jian_hu_detail, container, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //返回一个Unbinder值（进行解绑），注意这里的this不能使用getActivity()
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }



    private void initData() {
        mPresenter = new JianHuPresenter();
        mPresenter.attachView(this);

        adapter = new JianHuAdapter(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        // No fetch happens here; the first load comes from onResume, which runs after
        // onViewCreated.
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume resets to page 1, so returning to this screen drops any pages
        // that were appended.
        mPage = 1;
        getListData(1);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListData(1);
    };

    /**
     * The incremented page is passed in, and getListData writes it back to mPage.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListData(mPage);
    };

    private void getListData(int page) {
        // Keeping mPage equal to the requested page lets loadDataSucess tell a first page from an
        // appended one.
        this.mPage = page;
        HttpParams params = new HttpParams();
        // The account flag travels as a cookie header; for example, a stored value of 1 is sent as
        // is_legal=1.
        params.putHeaders("Cookie", "is_legal=" + AccHelper.getIs_legal(mContext));
        params.put("type", "transfer");
        params.put("type_t", id);
        params.put("page", page);
        mPresenter.getJianHuData(BaseUrl.DataUrl, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadDataSucess(JianHuBean bean) {
        if (bean != null) {
            if (mPage == 1) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    if (noDataLayout != null){
                        noDataLayout.setVisibility(View.GONE);
                    }
                    adapter.setData(bean.getData());
                } else {
                    adapter.setData(bean.getData());
                    if (noDataLayout != null){
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Later pages are appended as they arrive, even when they are empty, and the empty
                // view is left untouched.
                adapter.addAll(bean.getData());
            }
        } else {
            if (noDataLayout != null){
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadDataFailed(String mess) {
        // Any failure, on any page, shows the empty view. mPage is not stepped back, so the next
        // load-more asks for the page after the failed one.
        if (noDataLayout != null){
            noDataLayout.setVisibility(View.VISIBLE);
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
        mPage = 1;
        getListData(1);
    }
}
