package com.sybelor.mfmhospital.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wenzhen.ZiXunSearchActivity;
import com.sybelor.mfmhospital.activity.news.NewsActivity;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.base.MyTabLayout;
import com.sybelor.mfmhospital.bean.JHFbean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.SysNoticeBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.badge.ShortcutBadger;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.JsonUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.XViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JianHuFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    private View view;
    private List<JHFbean> fragentList = new ArrayList<>();
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.news_num)
    TextView mNewsNum;
    @BindView(R.id.news_layout)
    RelativeLayout mNewsLayout;
    @BindView(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    XViewPager mViewpager;
    @BindView(R.id.iv_act)
    ImageView ivAct;
    @BindView(R.id.fragment_layout)
    LinearLayout fragmentLayout;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jian_hu, container, false);
        }
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNewsNum();
    }


    private void initData() {

        fragentList.clear();
        fragentList.add(new JHFbean("待复判读", 1, 0));
        fragentList.add(new JHFbean("本院已判", 2, 1));
        if (AccHelper.getTransfer_in(mContext) == 1) fragentList.add(new JHFbean("外院已判", 3, 2));
        mViewpager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), fragentList));
        mViewpager.setOffscreenPageLimit(3);
        mTabLayout.pingfen(true);
        mTabLayout.setTabSize(fragentList.size());
        mTabLayout.setupWithViewPager(mViewpager);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    MobclickAgent.onEvent(mContext, "wait_reply_click");
                else if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    MobclickAgent.onEvent(mContext, "has_reply_click1");
                else
                    MobclickAgent.onEvent(mContext, "has_reply_click2");
            }
        });

    }


    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        List<JHFbean> mList;

        public HomeFragmentPagerAdapter(FragmentManager fm, List<JHFbean> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {

            JHFbean fbean = mList.get(position);
            String title = fbean.getTitle();
            int id = fbean.getId();
            int state = fbean.getState();

            if (!TextUtils.isEmpty(title)) {
                if (state == 0 || state == 1 || state == 2) {
                    return JianHuDetailFragment.getInstance(id);
                } else {
                    return new Fragment();
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getTitle();
        }

        @Override
        public Parcelable saveState() {
            return null; //不保存状态
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @OnClick({R.id.search_layout, R.id.news_layout, R.id.iv_act})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.search_layout:
                intent.setClass(mContext, ZiXunSearchActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "serch_click");
                break;
            case R.id.news_layout:
                intent.setClass(mContext, NewsActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "jianhu_message_click");
                break;
            case R.id.iv_act:
                getWattleActivate();
                break;
        }
    }


    private void setDocAgreeType() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("doctor_id", AccHelper.getUserId(mContext));

        HttpTools.post(BaseUrl.WATTLE_AGREE, params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                SysNoticeBean bean = JsonUtils.toBean(SysNoticeBean.class, s);
                if (bean != null && bean.getData() != null) {
                    if (bean.getStatus() == 1) {
                        showWattleDialog(2, bean.getData().getContent());
                        llNotice.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EventCenter<Integer> eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == 1003) {
            if ("need_wattle_notice".equals(eventCenter.getData())) {
                llNotice.setVisibility(View.VISIBLE);
            } else if ("no_wattle_notice".equals(eventCenter.getData())) {
                llNotice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    private void showWattleDialog(int code, String message) {
        if (code == 1) return;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View dView = inflater.inflate(R.layout.dialog_common, null);
        TextView cancle = dView.findViewById(R.id.cancle);
        View v = dView.findViewById(R.id.empty_view);
        TextView atte = dView.findViewById(R.id.atte);
        TextView txt = dView.findViewById(R.id.txt);
        TextView title = dView.findViewById(R.id.title);
        if (code == 0) {
            cancle.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            title.setText("通知：胎心监护钱包激活");
            txt.setText(message);
            cancle.setText("不激活");
            atte.setText("激活");
        } else if (code == 2) {
            cancle.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            title.setText("恭喜您，激活成功");
            txt.setText(message);
            atte.setText("确定");
        }
        dialog.addContentView(dView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        atte.setOnClickListener(v1 -> {
            if (code == 0) {
                setDocAgreeType();
            }
            dialog.dismiss();
        });

        cancle.setOnClickListener(v12 -> dialog.dismiss());
    }


    private void getWattleActivate() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("doctor_id", AccHelper.getUserId(mContext));

        HttpTools.post(BaseUrl.WATTLE_ACT, params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                SysNoticeBean bean = JsonUtils.toBean(SysNoticeBean.class, s);
                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                    showWattleDialog(bean.getData().getType(), bean.getData().getContent());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void getNewsNum() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));

        HttpTools.get(BaseUrl.MineInfoUrl + AccHelper.getUserId(mContext),
                params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        MineBean bean = JSON.parseObject(s, MineBean.class);
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().getAuthStatus() == 3) {
                                AccHelper.setAuth(mContext, true);
                            } else {
                                AccHelper.setAuth(mContext, false);
                            }
                            if (bean.getData().getHasFinishInfo() == 1) {
                                AccHelper.setFinishInfo(mContext, true);
                            } else {
                                AccHelper.setFinishInfo(mContext, false);
                            }

                            SPUtils.putInt(mContext, "badgeCount", bean.getData().getNoReadNum());
                            if (bean.getData().getNoReadNum() > 0) {
                                mNewsNum.setVisibility(View.VISIBLE);
                                if (bean.getData().getNoReadNum() > 9) {
                                    mNewsNum.setText("9+");
                                } else {
                                    mNewsNum.setText(bean.getData().getNoReadNum() + "");
                                }
                                ShortcutBadger.applyCount(mContext, bean.getData().getNoReadNum());
                            } else {
                                ShortcutBadger.removeCount(mContext);
                                mNewsNum.setVisibility(View.GONE);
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
