package com.sybelor.mfmhospital.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.AdviceActivity;
import com.sybelor.mfmhospital.activity.GrabSheetActivity;
import com.sybelor.mfmhospital.activity.HealthActivity;
import com.sybelor.mfmhospital.activity.QuestionActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ZiXunSearchActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.GrabSheetBean;
import com.sybelor.mfmhospital.bean.GrabSheetCountBean;
import com.sybelor.mfmhospital.bean.JHFbean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.PlatformPointBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.SysNoticeBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.badge.ShortcutBadger;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.JsonUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.PopUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.XViewPager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    XViewPager mViewpager;
    Unbinder unbinder;

    private int list_type = 0;

    private View view;
    private List<JHFbean> fragentList = new ArrayList<>();
    private int authStatus;
    private int id;
    private int isSearvice;
    private int tabCount = 0;
    private boolean is;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_platform_new, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    private void initData() {
        fragentList.clear();
        fragentList.add(new JHFbean("进行中", 1, 0));
        fragentList.add(new JHFbean("已结束", 2, 1));

        quesPop = new PopUtil(mContext);
        mViewpager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), fragentList));
        xTab.setupWithViewPager(mViewpager);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                list_type = position;
                Log.e("onPageScrolled", "onPageScrolled: " + position);
                EventBus.getDefault().post(new EventCenter(56914));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 0) {
                    MobclickAgent.onEvent(mContext, "wait_reply_click");//待回复
                } else if (state == 1) {
                    MobclickAgent.onEvent(mContext, "has_reply_click1");//已回复
                } else {
                    MobclickAgent.onEvent(mContext, "has_reply_click2");//已回复
                }
            }
        });
    }

    private void setDocAgreeType() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("doctor_id", AccHelper.getUserId(mContext));
        HttpTools.post(BaseUrl.WATTLE_AGREE, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                SysNoticeBean sysNoticeBean = JsonUtils.toBean(SysNoticeBean.class,response);
                if (sysNoticeBean!=null) {
                    if (sysNoticeBean.getData() != null && sysNoticeBean.getStatus() == 1) {
                        showWattleDialog(2, sysNoticeBean.getData().getContent());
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

    @OnClick({R.id.iv_act, R.id.iv_search, R.id.ll_advice, R.id.ll_health_advice, R.id.ll_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_act:
                getWattleActivate();
                break;
            case R.id.iv_search:
                Intent intent = new Intent();
                intent.setClass(mContext, ZiXunSearchActivity.class);
                intent.putExtra("list_type", list_type);
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "serch_click");//搜索
                break;
            case R.id.ll_advice:
                getUserInfo();
                break;
            case R.id.ll_health_advice:
                startActivity(new Intent(mContext, HealthActivity.class));
                break;
            case R.id.ll_question:
                startActivity(new Intent(mContext, QuestionActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(EventCenter<Integer> eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 1003) {
                Log.e("MainActivity1", "onEventMainThread: " + String.valueOf(eventCenter.getData()));
                if (("need_wattle_notice").equals(eventCenter.getData())) {//需要激活
                    llNotice.setVisibility(View.VISIBLE);
                } else if (("no_wattle_notice").equals(eventCenter.getData())) {//不需要激活
                    llNotice.setVisibility(View.GONE);
                }
            }

            if (eventCenter.getEventCode() == 94783) {//刷新服务未读
                tabCount = 0;
                getServiceCount();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showWattleDialog(int authStatus, String content) {
        //type：2，激活成功  type=0，去激活
        if (authStatus == 1)
            return;

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext,R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.dialog_common, null);
        TextView cancelTv = dialogView.findViewById(R.id.cancle);
        View emptyView = dialogView.findViewById(R.id.empty_view);
        TextView attebtn = dialogView.findViewById(R.id.atte);
        TextView txtTv = dialogView.findViewById(R.id.txt);
        TextView titleTv = dialogView.findViewById(R.id.title);
        if (authStatus == 0) {
            cancelTv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            titleTv.setText("通知：胎心监护钱包激活");
            txtTv.setText(content);
            cancelTv.setText("不激活");
            attebtn.setText("激活");
        } else if (authStatus == 2) {
            cancelTv.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            titleTv.setText("恭喜您，激活成功");
            txtTv.setText(content);
            attebtn.setText("确定");
        }
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        attebtn.setOnClickListener(view -> {
            if (authStatus == 0)//同意
                setDocAgreeType();
            dialog.dismiss();
        });
        cancelTv.setOnClickListener(view -> dialog.dismiss());
    }

    private void getWattleActivate() {
        HttpParams params = new HttpParams();
        params.put("doctor_id", AccHelper.getUserId(mContext));
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.WATTLE_ACT, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                SysNoticeBean sysNoticeBean = JsonUtils.toBean(SysNoticeBean.class,response);
                if (sysNoticeBean!=null) {
                    if (sysNoticeBean.getStatus() == 1) {
                        if (sysNoticeBean.getData() != null) {
                            showWattleDialog(sysNoticeBean.getData().getType(), sysNoticeBean.getData().getContent());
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

    public long getAudioFileVoiceTime(String url) {
        long time = 0;
        if (url != null && !url.isEmpty()) {  // 音频文件不为空
            MediaPlayer player = new MediaPlayer(); // 生成一个MediaPlayer
            try {
                player.setDataSource(url); // 设置audio文件地址
                player.prepare(); // 准备
                time = player.getDuration(); // 记录总时间
            } catch (IOException e) {
            }

            player.stop();
            player.reset();
            player.release();
        }

        return time;
    }

    private void getAtteData() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.get(BaseUrl.MineInfoUrl + AccHelper.getUserId(mContext), params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MineBean bean = JSON.parseObject(response, MineBean.class);
                if (bean != null && (bean.getData() != null)) {
                    if (bean.getData().getAuthStatus() != 3) {
                        AccHelper.setAuth(mContext, false);
                    } else {
                        AccHelper.setAuth(mContext, true);
                    }

                    if (bean.getData().getHasFinishInfo() == 1) {
                        AccHelper.setFinishInfo(mContext, true);
                    } else {
                        AccHelper.setFinishInfo(mContext, false);
                    }

                    SPUtils.putInt(mContext, "badgeCount", bean.getData().getNoReadNum());

                    authStatus = bean.getData().getAuthStatus();
                    id = bean.getData().getDoctorApproveId();
                    if (bean.getData().getNoReadNum() > 0) {
                        ShortcutBadger.applyCount(mContext, bean.getData().getNoReadNum());//设置角标
                    } else {
                        ShortcutBadger.removeCount(mContext);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void getServiceCount() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("doctorId", AccHelper.getUserId(mContext));
        HttpTools.post(BaseUrl.service_count, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                PlatformPointBean pointBean = JSON.parseObject(response, PlatformPointBean.class);
                if (pointBean.getCode() == 0) {
                    if (pointBean.getTw() > 0) {
                        tvAdviceNum.setVisibility(View.VISIBLE);
                        tvAdviceNum.setText("" + pointBean.getTw());
                        tabCount += pointBean.getTw();
                    } else {
                        tvAdviceNum.setVisibility(View.GONE);
                    }
                    if (pointBean.getJk() > 0) {
                        tvHealthAdviceNum.setVisibility(View.VISIBLE);
                        tvHealthAdviceNum.setText("" + pointBean.getJk());
                        tabCount += pointBean.getJk();
                    } else {
                        tvHealthAdviceNum.setVisibility(View.GONE);
                    }
                }
                getGrab_Sheet_Count();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                getGrab_Sheet_Count();
            }
        });
    }

    @Override
    public void onResume() {
        Log.e("MainActivity2", "onResume: ");
        super.onResume();
        getAtteData();
        tabCount = 0;
        getServiceCount();
        getWattleActivates();
    }

    private void getGrab_Sheet_Count() {
        HttpParams params = new HttpParams(mContext);
        String cookie = "is_legal=" + AccHelper.getIs_legal(mContext);
        params.put("Cookie", cookie);
        HttpTools.post(BaseUrl.Grab_Sheet_Count, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GrabSheetCountBean countBean = JSON.parseObject(response, GrabSheetCountBean.class);
                if (countBean.getStatus() == 1) {
                    if (countBean.getData().getCount() > 0) {
                        showTopQuesPop();
                        tvQuestionNum.setText("" + countBean.getData().getCount());
                        tabCount += countBean.getData().getCount();
                        tvQuestionNum.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventCenter(78927,tabCount));//刷新底部tab未读
                    } else {
                        tvQuestionNum.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventCenter(78927,tabCount));//刷新底部tab未读
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.iv_act)
    ImageView ivAct;

    @BindView(R.id.tv_health_advice)
    TextView tvHealthAdvice;
    @BindView(R.id.tv_health_advice_num)
    TextView tvHealthAdviceNum;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.x_tab)
    XTabLayout xTab;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_advice_num)
    TextView tvAdviceNum;
    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;
    @BindView(R.id.ll_health_advice)
    LinearLayout llHealthAdvice;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;

    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;

    PopUtil quesPop;

    private void showTopQuesPop() {

        if (quesPop != null) {
            quesPop.setFocusable(true);
            if (!quesPop.isShowing()) {
                quesPop.showAtLocation(llHeader, Gravity.TOP, 0, 0);
            }
        }

        new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                quesPop.dismiss();
            }
        }.start();

        quesPop.getLl_question().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quesPop.dismiss();
                if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext)) {
                    grabSheet(0, 1);
                } else {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra(Constants.TITLE, "图文咨询");
                    intent.putExtra(Constants.URL, "https://weblink.example/weiInquiry/consult.html");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        quesPop.dismiss();
    }

    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
        List<JHFbean> mList;

        public HomeFragmentPagerAdapter(FragmentManager fragmentManager, List<JHFbean> mList) {
            super(fragmentManager);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mFragment = null;
            JHFbean new1 = mList.get(position);
            String title = new1.getTitle();
            int newId = new1.getId();
            int state = new1.getState();
            if (!TextUtils.isEmpty(title)) {
                switch (state) {
                    case 0://表示进行中
                        mFragment = new BeingPlatformFragment();
                        break;
                    case 1://表示已结束
                        mFragment = new EndingPlatformFragment();
                        break;
                    default:
                        mFragment = new Fragment();
                        break;
                }
            }
            return mFragment;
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
            return null;
        }
    }

    private void showAuthDialog(int authStatus, int status, int id) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext,R.style.Dialog);
        View dialogView;
        if (status == 1) {
            dialogView = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_atte_doctor, null);
        }
        TextView cancelTv = dialogView.findViewById(R.id.cancle);
        TextView attebtn = dialogView.findViewById(R.id.atte_doctor);
        TextView txtTv = dialogView.findViewById(R.id.txt);
        if (status == 1) {
            cancelTv.setText("知道了");
        } else if (status == 2) {
            attebtn.setText("查看");
            txtTv.setText("抱歉，您的医生认证失败");
        } else if (status == 3 && authStatus == 1) {
            attebtn.setText("立即补充");
            txtTv.setText("您的医生认证信息不完整，请补充完整");
        }
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        attebtn.setOnClickListener(view -> {
            goAtteActivity(status, id);
            dialog.dismiss();
            MobclickAgent.onEvent(mContext, "certification_immediately_click");//立即认证
        });

        cancelTv.setOnClickListener(view -> {
            dialog.dismiss();
            MobclickAgent.onEvent(mContext, "authentication_cancel_click");//取消认证
        });
    }

    private void goAtteActivity(int type, int id) {
        Intent intent = new Intent();
        String url = "";
        switch (type) {
            case 0:
            case 3:
                url = BaseUrl.AtteUrl0 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=0&id=" + id;
                break;
            case 1:
                url = BaseUrl.AtteUrl1 + "?status=" + type;
                break;
            case 2:
                url = BaseUrl.AtteUrl1 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=" + type + "&id=" + id;
                break;
        }
        intent.setClass(mContext, AtteDoctorActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        ((Activity)mContext).overridePendingTransition(R.anim.task_slide_in_right, R.anim.task_slide_out_left);
    }

    private void grabSheet(int questionId, int is_grab_sheet) {
        HttpParams params = new HttpParams(mContext);
        params.put("id", questionId);
        params.put("is_grab_sheet", is_grab_sheet);
        HttpTools.post(BaseUrl.GRAB_SHEET_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                GrabSheetBean grabSheetBean = new Gson().fromJson(response, GrabSheetBean.class);
                if (grabSheetBean.getStatus() == 1) {
                    Intent intent = new Intent(mContext, GrabSheetActivity.class);
                    intent.putExtra("questionId", "" + grabSheetBean.getData().getId());
                    startActivity(intent);
                } else {
                    showToast(grabSheetBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showToast("请求太频繁了，请稍后再试");
            }
        });
    }

    private void getUserInfo() {
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.ServiceUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                ServiceBean serviceBean = JSON.parseObject(response, ServiceBean.class);
                if (serviceBean.getResult().getService_list().size() == 0) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra(Constants.TITLE, "图文咨询");
                    intent.putExtra(Constants.URL, "https://weblink.example/weiInquiry/consult.html");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AdviceActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void showNoticeDialog(String title, String content) {
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setSingleButton();
        builder.setPositiveButton("知道了", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void getWattleActivates() {
        HttpParams params = new HttpParams();
        params.put("doctor_id", AccHelper.getUserId(mContext));
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.WATTLE_ACT, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                SysNoticeBean sysNoticeBean = JsonUtils.toBean(SysNoticeBean.class,response);
                if (sysNoticeBean!=null) {
                    if (sysNoticeBean!=null&&sysNoticeBean.getStatus() == 1) {
                        if (sysNoticeBean.getData() != null) {
                            if (sysNoticeBean.getData().getType() == 0) {
                                llNotice.setVisibility(View.VISIBLE);
                             } else if (sysNoticeBean.getData().getType() == 1) {
                                llNotice.setVisibility(View.GONE);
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
