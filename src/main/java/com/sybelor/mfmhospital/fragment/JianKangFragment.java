package com.sybelor.mfmhospital.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.base.MyTabLayout;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.JHFbean;
import com.sybelor.mfmhospital.bean.JKDetailBean;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.JKPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.JianKangView;
import com.sybelor.mfmhospital.weight.HotTabProvider;
import com.sybelor.mfmhospital.weight.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 健康管理
 */
public class JianKangFragment extends BaseFragment<JKPresenter> implements JianKangView {
    private View view;
    @BindView(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    XViewPager mViewpager;
    Unbinder unbinder;
    private List<JHFbean> fragentList = new ArrayList<>();
    PagerAdapter adapter;

    public static JianKangFragment newInstance() {
        return new JianKangFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jian_kang, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        fragentList.clear();
        fragentList.add(new JHFbean("血压", 0, 0));
        fragentList.add(new JHFbean("血糖", 1, 1));
        fragentList.add(new JHFbean("黄疸", 2, 2));
        adapter = new PagerAdapter(getChildFragmentManager(), fragentList);
        mViewpager.setAdapter(adapter);
        HotTabProvider provider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mViewpager.setOffscreenPageLimit(3);
        mTabLayout.pingfen(true);
        mTabLayout.setTabSize(fragentList.size());
        mTabLayout.setCustomTabView(provider);
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadJkUnReadNum(CodeBean bean) {
        adapter.setPageTitle(0, "血压" + "&&" + bean.getBloodPressure());
        adapter.setPageTitle(1, "血糖" + "&&" + String.valueOf(bean.getBloodSugar()));
        adapter.setPageTitle(2, "黄疸" + "&&" + String.valueOf(bean.getIcterus()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        List<JHFbean> mList;

        public PagerAdapter(FragmentManager fm, List<JHFbean> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            JHFbean jHFbean = mList.get(position);
            String title = jHFbean.getTitle();
            int id = jHFbean.getId();
            int state = jHFbean.getState();
            if (!TextUtils.isEmpty(title)) {
                if (state == 0 || state == 1 || state == 2) {
                    fragment = JKListFragment.newInstance(id);
                } else {
                    fragment = new Fragment();
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getTitle();
        }

        public void setPageTitle(int position, String title) {
            if (position >= 0 && position < mList.size()) {
                JHFbean jHFbean = mList.get(position);
                jHFbean.setTitle(title);
                notifyDataSetChanged();
            }
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    //刷新数据
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 1001) {
            if ("refresh_num".equals(eventCenter.getData())) {
                getJkUnReadNum();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        int jk_type = SPUtils.getInt(mContext, "jk_type", 0);
        if (jk_type > 0) {
            int type = 0;
            switch (jk_type) {
                case 4:
                    type = 0;
                    break;
                case 5:
                    type = 1;
                    break;
                case 6:
                    type = 2;
                    break;
            }
            SPUtils.remove(mContext, "jk_type");
            mViewpager.setCurrentItem(type);
            EventBus.getDefault().post(new EventCenter<String>(12301, "refresh"));
        }

    }

    private void getJkUnReadNum() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("doctorId", AccHelper.getUserId(mContext));
        mPresenter.getNum(BaseUrl.NO_READ, params);
    }


    @Override
    public void loadDetail(LocalTimBean jkListBeans) {

    }

    @Override
    public void loadOneData(JKDetailBean detailBean) {

    }


    @Override
    public void loadDataFailed(String message) {

    }

    @Override
    public void replySuccess(CodeBean message) {

    }

    @Override
    public void loadDataSucess(JianKangBean bean) {

    }

}
