/*
 * Runs the doctor app's bottom-tab home screen and a chain of startup requests and dialogs on it.
 * initViewsAndEvents builds the tabs and sends requests through MainPresenter, which answers
 * through the MainView callbacks here. When the chain starts at checkUpdate, loadUpdate calls
 * getAtteData, loadMineSucess calls getUserInfo and loadUserInfo calls getSurveyData, so results
 * arrive in the order update, identity check, service, survey. The needShow flags hold back a
 * later dialog while an earlier one is pending, and each dialog's dismiss buttons open the next
 * one still pending. Choices are kept across launches as SPUtils preference keys, and EventBus
 * events set tab badges or log the user out.
 */
package com.sybelor.mfmhospital.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.sybelor.mfmhospital.AppContext;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NewChatActivity;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.SurveyBean;
import com.sybelor.mfmhospital.bean.SysNoticeBean;
import com.sybelor.mfmhospital.bean.UMengMsgBean;
import com.sybelor.mfmhospital.bean.UpdateBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Control;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.fragment.GravidaManagerFragment;
import com.sybelor.mfmhospital.fragment.MineFragment;
import com.sybelor.mfmhospital.fragment.PlatformFragment;
import com.sybelor.mfmhospital.library.config.AppManager;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.MainPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.DownLoadUtils;
import com.sybelor.mfmhospital.utils.JsonUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.utils.SystemUtil;
import com.sybelor.mfmhospital.utils.TimeUtil;
import com.sybelor.mfmhospital.view.MainView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MainView so MainPresenter can deliver its results here, and OnTabChangeListener for
 * the tab host.
 */
public class MainActivity extends BaseActivity implements MainView, OnTabChangeListener {
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    private String TAG = "MainActivity";
    private MainPresenter mPresenter;
    private List<TabItem> mFragmentList;
    /**
     * Set from the "isPush" extra. When it is true the screen switches to tab 0 and dealUMPush
     * opens the chat named in the push payload.
     */
    private boolean isFromPush = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long DOUBLE_CLICK_TIME = 0;  //双击
    private int mPage = 1;
    /**
     * Count that loadZiXunSuccess and loadDataFailed write into the badge of the second tab (index
     * 1).
     */
    public int messNum = 0;

    private ProgressDialog mProgressDialog;
    /**
     * Each flag is set by its load callback. A callback shows its own dialog only when the flags
     * before it are false, in the order update, auth, service, survey, and the dismiss handlers
     * read the flags to open the next pending dialog.
     */
    private boolean needShowAtte, needShowUpdate, needShowZx, needShowSurvey;  //需要实名认证或者实名认证信息完善
    /**
     * Profile data from the last successful loadMineSucess. showAuthDialog reads its status, texts
     * and ids, so that dialog can only be shown after this field is filled.
     */
    private MineBean.DataBean atteBean;  //实名认证
    /**
     * Kept so that the dismiss handlers of earlier dialogs can open the survey later, and so the
     * join button can read its URL.
     */
    private SurveyBean surveyBean;  //调查问卷信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // Intent extras are read first because the push routing at the end of this method depends
        // on them.
        isFromPush = getIntent().getBooleanExtra("isPush", false);
        mPresenter = new MainPresenter();
        // The view is attached before any request below is sent, so every callback has a view to
        // deliver to.
        mPresenter.attachView(this);

        // Prompts only when system notifications are off for the app and the user has never
        // answered the prompt. Both buttons in showPush store "1", so the prompt appears at most
        // once.
        if(!SystemUtil.isNotificationEnabled(this) && !"1".equals(SPUtils.getString(this,"pushClick","0"))){
            showPush();
        }

        // Registration lets onEventMainThread receive events. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        EventBus.getDefault().post(new EventCenter<Object>(94783));
        //初始化底部tab
        initTabItemData();
        // Both this call and getWattleActivate go through presenter.getSysNotice, with ids 0 and
        // 1. loadSysNotice branches on that id.
        getSysNotice();
        getWattleActivate();

        getUpDataTime();
        //检查升级
        if ("1".equals(SPUtils.getString(mContext, "check_upDate", "0"))) {
            SPUtils.putString(mContext, "check_upDate", "0");
            checkUpdate();
        } else if ("1".equals(SPUtils.getString(mContext, "out_login", "0"))) {  //退出重新登录了
            SPUtils.putString(mContext, "out_login", "0");
            getAtteData();
        }

        //如果是推送进来的
        if (isFromPush) {
            mTabHost.setCurrentTab(0);
            dealUMPush(getIntent().getStringExtra("umengMsg"));
        }

        //处理问诊推送
        if (getIntent().getBooleanExtra("im_push", false)) {
            mTabHost.setCurrentTab(1);
        }

        //处理健康管理推送
        if (getIntent().getBooleanExtra("jk_push", false)) {
            // jk_type falls back to 4 when the extra is missing.
            SPUtils.putInt(mContext, "jk_type", getIntent().getIntExtra("jk_type", 4));
            mTabHost.setCurrentTab(3);
        }

        // The unread count comes back in loadJkUnReadNum.
        getJkUnReadNum();
    }

    private void getUpDataTime() {
        HttpParams Params = new HttpParams();
        // The user id is appended to the path, and the params are empty.
        mPresenter.setUpDataLoginTime(BaseUrl.login_app + AccHelper.getUserId(mContext),Params);
    }

    private void getJkUnReadNum() {
        HttpParams Params = new HttpParams();
        Params.put("doctorId", AccHelper.getUserId(mContext));
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));

        mPresenter.getNum(BaseUrl.NO_READ, Params);
    }

    private void getSysNotice() {
        HttpParams Params = new HttpParams();
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        // Uses id 0, so loadSysNotice treats the response as the home notice. "/1" is appended to
        // the notice URL.
        mPresenter.getSysNotice(0, BaseUrl.SysNoticeUrl + "/1", Params);
    }

    //查看胎心监护钱包是否激活
    private void getWattleActivate() {
        HttpParams Params = new HttpParams();
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        Params.put("doctor_id", AccHelper.getUserId(mContext));
        // Uses id 1, so loadSysNotice treats the response as the wallet state and may show
        // showWattleDialog type 0 or 1.
        mPresenter.getSysNotice(1, BaseUrl.WATTLE_ACT, Params);
    }


    @SuppressLint("InflateParams")
    public void initTabItemData() {
        // Tab index follows list order: 0 workbench, 1 gravida manager, 2 mine. Badge updates
        // address tabs by these indexes.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new TabItem(R.mipmap.icon_platform_n, R.mipmap.icon_platform, "工作台", PlatformFragment.class));
        mFragmentList.add(new TabItem(R.mipmap.icon_manager_n, R.mipmap.icon_manager, "孕妇管理", GravidaManagerFragment.class));
        mFragmentList.add(new TabItem(R.mipmap.icon_main_mine_n, R.mipmap.icon_main_mine, "我的", MineFragment.class));
        //屏蔽掉TabHost下面的布局
        mTabHost.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // setup must come before addTab. Each tab's fragment is placed in the tabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        mTabHost.setOnTabChangedListener(this);
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabItem tabItem = mFragmentList.get(i);
            // The tab text also serves as the tab id, which the listener below matches against.
            // getTabView creates the views that setChecked and setNewMsgCount use, so it must run
            // before them.
            TabSpec tabSpec = mTabHost.newTabSpec(tabItem.getTabText())
                    .setIndicator(tabItem.getTabView());
            mTabHost.addTab(tabSpec, tabItem.getFragmentClass(), null);
            // The first added tab is the one the host shows after setup, so it starts highlighted.
            if (i == 0) {
                tabItem.setChecked(true);
            } else {
                tabItem.setChecked(false);
            }
        }

        // On each change, the tab whose text equals tabId gets the selected icon and green text,
        // and every other tab is reset to normal.
        mTabHost.setOnTabChangedListener(tabId -> {
            for (int i = 0; i < mFragmentList.size(); i++) {
                TabItem tabItem = mFragmentList.get(i);
                if (tabId.equals(tabItem.getTabText())) {
                    tabItem.setChecked(true);
                } else {
                    tabItem.setChecked(false);
                }

            }
        });
    }

    //加载版本升级信息
    @Override
    public void loadUpdate(UpdateBean bean) {
        // The dialog is shown only when status is 1, data is present and the server versionCode is
        // strictly higher than the installed one. For example, installed 12 and server 12 gives no
        // dialog, while server 13 shows it. needShowUpdate is set before getAtteData runs, so the
        // auth dialog waits for the update dialog's cancel button.
        if (bean != null && bean.getStatus() == 1 && bean.getData() != null && bean.getData().getVersionCode() > SystemUtil.getVersionCode(mContext)) {
            showUpdateDialog(bean.getData());
            needShowUpdate = true;
        } else {
            needShowUpdate = false;
        }
        //获取实名认证信息
        getAtteData();
    }

    //加载个人信息
    @Override
    public void loadMineSucess(MineBean bean) {
        if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
            atteBean = bean.getData();
            // Status 3 marks the user authenticated and asks for the auth dialog only when
            // hasFinishInfo is not 1. Status 1 asks for no dialog. Any other status asks for it.
            // In every case the dialog is deferred while an update dialog is pending.
            if (bean.getData().getAuthStatus() == 3) {
                AccHelper.setAuth(mContext, true);
                if (bean.getData().getHasFinishInfo() != 1) {
                    needShowAtte = true;
                    if (!needShowUpdate) {
                        showAuthDialog();
                    }
                    AccHelper.setFinishInfo(mContext, false);
                } else {
                    needShowAtte = false;
                    AccHelper.setFinishInfo(mContext, true);
                }
            } else {
                AccHelper.setAuth(mContext, false);
                if (bean.getData().getAuthStatus() == 1) {
                    needShowAtte = false;
                } else {
                    needShowAtte = true;
                    if (!needShowUpdate) {
                        showAuthDialog();
                    }
                }
            }
        }
        // Called even when bean is null or not successful, so the chain still reaches getUserInfo.
        getUserInfo();
    }

    //获取用户信息 绘制网络与服务
    @Override
    public void loadUserInfo(ServiceBean bean) {
        if (bean != null && bean.getResult() != null) {
            // The service dialog is pending only when the AccHelper auth and finished-info flags
            // set in loadMineSucess are true, the service list is null or empty, and the user has
            // not tapped no-open, which stores "true" under no_zx_dialog_ plus the user id.
            if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext) &&
                    (bean.getResult().getService_list() == null || bean.getResult().getService_list().size() <= 0) && !"true".equals(SPUtils.getString(mContext, "no_zx_dialog_" + AccHelper.getUserId(mContext), "false"))) {
                if (!needShowUpdate && !needShowAtte)
                    showServiceDialog();

                needShowZx = true;
            } else {
                needShowZx = false;
            }
            // Name and hospital are saved only when non-empty. Head picture and job title are
            // saved as returned.
            if (!TextUtils.isEmpty(bean.getResult().getUser_name())) {
                AccHelper.saveUserName(mContext, bean.getResult().getUser_name());
            }
            AccHelper.saveUserHead(mContext, bean.getResult().getHeadpic());
            if (!TextUtils.isEmpty(bean.getResult().getHospital())) {
                AccHelper.saveHospitalName(mContext, bean.getResult().getHospital());
            }
            AccHelper.saveJobTit(mContext, bean.getResult().getJob_title());
        }

        //是否需要自动获取调查问卷数据
        getSurveyData();

    }

    //加载系统通知
    @Override
    public void loadSysNotice(SysNoticeBean bean, int id) {
        if (id == 0) {
            // The notice is shown when isOpen is 1, the content is non-empty and the content
            // differs from the stored "index_notice". The content is stored after showing, so the
            // same text appears only once and a changed text appears again.
            if (bean != null && bean.getStatus() == 1 && bean.getData() != null && bean.getData().getIsOpen() == 1 && !TextUtils.isEmpty(bean.getData().getContent()) && !bean.getData().getContent().equals(SPUtils.getString(mContext, "index_notice", ""))) {
                showNoticeDialog(bean.getData().getTitle(), bean.getData().getContent());
                SPUtils.putString(mContext, "index_notice", bean.getData().getContent());
            }
        } else if (id == 1) {
            if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                Log.e(TAG, "loadSysNotice: "+bean.getData().getType() );
                //这里需要手动激活钱句
                if (bean.getData().getType() == 0) {
                    showWattleDialog(bean.getData().getType(), bean.getData().getContent());
                } else if (bean.getData().getType() == 1) {
                    showWattleDialog(bean.getData().getType(), bean.getData().getContent());
                }
            }
        } else if(id == 2){
            if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                // Posts a sticky event, so subscribers that register later still receive it, and
                // then shows the type 2 dialog.
                EventBus.getDefault().postSticky(new EventCenter<>(1003, "no_wattle_notice"));
                showWattleDialog(2,bean.getData().getContent());
            }
        }
    }

    private void showNoticeDialog(String title, String content) {
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setSingleButton();
        // A single button that only dismisses.
        builder.setPositiveButton("知道了", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }

    private void showWattleDialog(int type, String content) {
        //判断是否提醒过
        if (type == 0) {  //激活钱包
            if (!TextUtils.isEmpty(SPUtils.getString(mContext, "wattle_activate" + AccHelper.getUserId(mContext), ""))) {
                return;
            }
        } else if (type == 1) {  //判读费用提现，每天提醒一次
            if (!TextUtils.isEmpty(SPUtils.getString(mContext, "wattle_notice" + AccHelper.getUserId(mContext) + TimeUtil.getCurrentTime(), ""))) {
                return;
            }
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog updateDialog = new MyCustorDialog(mContext, R.style.Dialog);
        View updateDialogView = inflater.inflate(R.layout.dialog_common, null);
        TextView cancle = updateDialogView.findViewById(R.id.cancle);
        View emptyView = updateDialogView.findViewById(R.id.empty_view);
        TextView atte = updateDialogView.findViewById(R.id.atte);
        TextView txt = updateDialogView.findViewById(R.id.txt);
        TextView title = updateDialogView.findViewById(R.id.title);
        if (type == 0) {
            cancle.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            title.setText("通知：胎心监护钱包激活");
            txt.setText(content);
            cancle.setText("不激活");
            atte.setText("激活");
        } else if (type == 1) {
            // Types 1 and 2 hide the cancel button and its spacer, which leaves only the confirm
            // button.
            cancle.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            title.setText("通知：判读费用提现");
            txt.setText(content);
            atte.setText("确定");
        } else if(type == 2){
            cancle.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            title.setText("恭喜您，激活成功");
            txt.setText(content);

            atte.setText("确定");
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateDialog.addContentView(updateDialogView, layoutParams);
        // The dialog is not dismissed by touching outside it, so one of its buttons must be used.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();

        // Type 0 confirm sends the agreement request and writes no preference, so whether the
        // dialog shows again depends on the next id 1 response. Type 1 confirm records the time
        // key. All types dismiss.
        atte.setOnClickListener(view -> {
            if (type == 0) {
                HttpParams Params = new HttpParams();
                Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
                Params.put("doctor_id", AccHelper.getUserId(mContext));
                mPresenter.setDocAgreeType(BaseUrl.WATTLE_AGREE, Params);

            } else if (type == 1) {
                SPUtils.putString(mContext, "wattle_notice" + AccHelper.getUserId(mContext) + TimeUtil.getCurrentTime(), "111");
            }
            updateDialog.dismiss();
        });

        cancle.setOnClickListener(view -> {
            if (type == 0) {
                SPUtils.putString(mContext, "wattle_activate" + AccHelper.getUserId(mContext), "111");
            }
            updateDialog.dismiss();
        });
    }

    //一键开通
    @Override
    public void oneOpenService(CodeBean bean) {
        // Code 0 means success. Any other code shows the server's message.
        if (bean.getCode() != 0) {
            showToast(bean.getMsg());
        } else {
            showToast("开通成功");
        }
    }

    //加载调查问卷调查
    @Override
    public void loadSurveyData(SurveyBean vBean) {
        // Per-user cap: showSurveyDialog increments this counter on each display, so stored counts
        // 0, 1 and 2 pass and 3 stops it, which allows at most three displays.
        if (SPUtils.getInt(mContext, "survey_dialog_size" + AccHelper.getUserId(mContext), 0) < 3) {
            if (vBean != null && vBean.getData() != null && "1".equals(vBean.getData().getIs_open())) {
                needShowSurvey = true;
                this.surveyBean = vBean;
                // Shown directly only when no earlier dialog is pending. Otherwise surveyBean lets
                // an earlier dialog's dismiss handler show it later.
                if (!needShowUpdate && !needShowAtte && !needShowZx)
                    showSurveyDialog(vBean.getData().getResult());
            } else {
                needShowSurvey = false;
            }
        }
    }

    //咨询
    @Override
    public void loadZiXunSuccess(ZiXunBean bean) {
        if (bean != null) {
            if (bean.getResult() != null && bean.getResult().getList().size() > 0) {
                messNum = 0;
                for (int i = 0; i < bean.getResult().getList().size(); i++) {
                }
                // Every path ends by writing messNum into the second tab's badge.
                mFragmentList.get(1).setNewMsgCount(messNum);
            } else {
                mFragmentList.get(1).setNewMsgCount(messNum);
            }
        } else {
            mFragmentList.get(1).setNewMsgCount(messNum);
        }
    }

    //健康管理未读消息
    @Override
    public void loadJkUnReadNum(CodeBean bean) {
        if (bean != null && mFragmentList.size() > 3) {
            mFragmentList.get(3).setNewMsgCount(bean.getResult());
        }
    }

    @Override
    public void loadDataFailed(String err) {
        // On failure the second tab's badge is set from the current messNum.
        mFragmentList.get(1).setNewMsgCount(messNum);
    }


    /**
     * 处理友盟推送
     */
    private void dealUMPush(String data) {
        // Empty data is ignored. Handle types 11, 12, 13, 16 and 18 open NewChatActivity with the
        // question id as patient_id and the group id as identify. Other types do nothing. NEW_TASK
        // is added because the activity is started through mContext.
        if (!TextUtils.isEmpty(data)) {
            UMengMsgBean vBean = JsonUtils.toBean(UMengMsgBean.class, data);
            if (vBean.getHandleType() == 11 || vBean.getHandleType() == 12 || vBean.getHandleType() == 13 || vBean.getHandleType() == 16 || vBean.getHandleType() == 18) {  //表示项目问诊
                Intent chatIntent = new Intent();
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chatIntent.putExtra("isPush", true);
                chatIntent.setClass(mContext, NewChatActivity.class);
                chatIntent.putExtra("patient_id", vBean.getHandleData().getQuestion_id());
                chatIntent.putExtra("identify", vBean.getHandleData().getGroup_id());
                mContext.startActivity(chatIntent);
            }
        }
    }

    private void getAtteData() {
        HttpParams Params = new HttpParams();
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        // The user id is on the path. The response goes to loadMineSucess.
        mPresenter.getAtteData(BaseUrl.MineInfoUrl + AccHelper.getUserId(mContext), Params);
    }

    //获取用户信息
    private void getUserInfo() {
        HttpParams Params = new HttpParams();
        Params.put("doctorId", AccHelper.getUserId(mContext));
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        // The response goes to loadUserInfo.
        mPresenter.getUserInfo(BaseUrl.ServiceUrl, Params);
    }

    //检查更新
    private void checkUpdate() {
        HttpParams Params = new HttpParams();
        // Sends the installed versionCode along with fixed platformType and appId values. The
        // response goes to loadUpdate.
        Params.put("versionCode", SystemUtil.getVersionCode(mContext));
        Params.put("platformType", "1");
        Params.put("appId", "3");
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        mPresenter.checkUpdate(BaseUrl.UPDATE_VERSION_URL, Params);
    }

    //一键开通消息问诊
    private void openService() {
        HttpParams Params = new HttpParams();
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        // Called from the service dialog's open-now button. The result arrives in oneOpenService.
        mPresenter.openService(BaseUrl.OpenService + AccHelper.getUserId(mContext), Params);
    }

    //获取调查问卷信息
    private void getSurveyData() {
        HttpParams Params = new HttpParams();
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));
        // The result arrives in loadSurveyData.
        mPresenter.getSurveyData(mContext, BaseUrl.SurveyUrl, Params);
    }

    //获得消息条数
    private void getMessageNumber() {
        HttpParams Params = new HttpParams();
        Params.put("doctorId", AccHelper.getUserId(mContext));
        Params.put("page", mPage);
        Params.put("size", 100);
        Params.putHeaders("Auth", NetUtil.getWTXAuth(Params, mContext));

        mPresenter.getZiXunData(BaseUrl.ZiXunUrl + AccHelper.getUserId(mContext), Params);
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain the tabhost, tabs and tabcontent ids bound above.
        return R.layout.activity_main;
    }

    //Tab实体类
    public class TabItem {
        private int imageNormal;
        private int imageSelected;
        private String tabText;
        private Class<? extends Fragment> fragmentClass;
        private ImageView mIvTab;
        private TextView mTvTab;
        private TextView mMessNum;
        private View mTabView;

        public TabItem(int imageNormal, int imageSelected, String tabText, Class<? extends Fragment> fragmentClass) {
            super();
            this.imageNormal = imageNormal;
            this.imageSelected = imageSelected;
            this.tabText = tabText;
            this.fragmentClass = fragmentClass;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public String getTabText() {
            return tabText;
        }

        /**
         * Needs getTabView to have run, because it fills mTvTab and mIvTab. Selected means green
         * text and the selected icon.
         */
        public void setChecked(boolean checked) {
            if (checked) {
                mTvTab.setTextColor(getResources().getColor(R.color.green0));
                mIvTab.setImageResource(imageSelected);
            } else {
                mTvTab.setTextColor(getResources().getColor(R.color.black1));
                mIvTab.setImageResource(imageNormal);
            }
        }

        @SuppressLint("InflateParams")
        public View getTabView() {
            // Each call inflates a new view and replaces the stored references, so it should run
            // once per tab, as in initTabItemData.
            mTabView = View.inflate(MainActivity.this, R.layout.tab_indicator_zixun, null);
            mIvTab = mTabView.findViewById(R.id.tab_img);
            mTvTab = mTabView.findViewById(R.id.tab_title);
            mMessNum = mTabView.findViewById(R.id.message_num);
            mIvTab.setImageResource(imageNormal);
            mTvTab.setText(tabText);
            return mTabView;
        }

        public void setNewMsgCount(int number) {
            // A positive count shows the number, so 5 shows "5". Zero or a negative count hides
            // the badge.
            if (number > 0) {
                mMessNum.setVisibility(View.VISIBLE);
                mMessNum.setText(number + "");
            } else {
                mMessNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.e(TAG, tabId);
    }

    /**
     * Returns true for the first back key event, which consumes it so back cannot close the update
     * dialog. Other keys pass through.
     */
    DialogInterface.OnKeyListener keylistener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Exit needs two back presses within 2000 ms. A press at time t shows the toast, a
                // press at t+1500 exits, and a press at t+2500 shows the toast again and restarts
                // the window. Any exception is printed and the key is treated as handled.
                if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                    showToast(getString(R.string.exit_app));
                    DOUBLE_CLICK_TIME = System.currentTimeMillis();
                } else {
                    AppContext.getInstance().exitApp();
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    //显示版本升级对话框
    private void showUpdateDialog(UpdateBean.DataBean bean) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog updateDialog = new MyCustorDialog(mContext, R.style.Dialog);
        View updateDialogView = mLayoutInflater.inflate(R.layout.dialog_update, null);
        TextView content = updateDialogView.findViewById(R.id.content);
        TextView cancle = updateDialogView.findViewById(R.id.cancle);
        TextView confirm = updateDialogView.findViewById(R.id.update);
        TextView updateNow = updateDialogView.findViewById(R.id.update_now);
        TextView vesionName = updateDialogView.findViewById(R.id.version_name);

        vesionName.setText(bean.getVersionName());
        content.setText(bean.getUpdateExplain());
        // hasForce 1 shows only the update-now button. Together with keylistener and no outside
        // cancel, this leaves download as the only way out of the dialog.
        if (bean.getHasForce() == 1) {
            confirm.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
            updateNow.setVisibility(View.VISIBLE);
        } else {
            confirm.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.VISIBLE);
            updateNow.setVisibility(View.GONE);
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateDialog.addContentView(updateDialogView, layoutParams);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener(keylistener);
        updateDialog.show();

        confirm.setOnClickListener(v -> {
            updateDialog.dismiss();
            downloadApk(bean.getDownloadUrl(), bean.getVersionName());
        });
        updateNow.setOnClickListener(v -> {
            updateDialog.dismiss();
            downloadApk(bean.getDownloadUrl(), bean.getVersionName());
        });
        // Cancel hands over to the next pending dialog: auth first, then service, then survey.
        cancle.setOnClickListener(view -> {
            updateDialog.dismiss();
            if (needShowAtte) {
                showAuthDialog();
            } else if (needShowZx) {
                showServiceDialog();
            } else if (needShowSurvey) {
                showSurveyDialog(surveyBean.getData().getResult());
            }
        });
    }

    private void downloadApk(String url, String versionName) {
        // The progress dialog is created before the download starts because the listener callbacks
        // write to mProgressDialog.
        showProgressDialog();
        DownLoadUtils.loadApk(mContext, url, versionName, new DownLoadUtils.Listener() {
            @Override
            public void success(String path) {
                mProgressDialog.setProgress(100);
                mProgressDialog.dismiss();
                // An empty path only closes the progress dialog. A non-empty one vibrates for 1
                // second and launches the installer.
                if (!TextUtils.isEmpty(path)) {
                    //实现安装
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri;
                        apkUri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", new File(path));
                        //Granting Temporary Permissions to a URI
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void fail() {

            }

            @Override
            public void progress(int pro) {
                mProgressDialog.setProgress(pro);
            }
        });
    }

    private void showProgressDialog() {
        // A new dialog is made on each call, with horizontal progress from 0 to 100. It cannot be
        // cancelled by the back key.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载，请稍后...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        //让ProgressDialog显示
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles intents delivered to the running instance. It repeats only the push routing from
        // initViewsAndEvents and does not rerun the startup requests.
        isFromPush = intent.getBooleanExtra("isPush", false);
        //如果是推送进来的
        if (isFromPush) {
            mTabHost.setCurrentTab(0);
            dealUMPush(intent.getStringExtra("umengMsg"));
        }

        //处理问诊推送
        if (intent.getBooleanExtra("im_push", false)) {
            mTabHost.setCurrentTab(1);
        }

        //处理健康管理推送
        if (intent.getBooleanExtra("jk_push", false)) {
            SPUtils.putInt(mContext, "jk_type", intent.getIntExtra("jk_type", 4));
            mTabHost.setCurrentTab(3);
        }
    }

    //显示实名认证对话框
    private void showAuthDialog() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog atteDialog = new MyCustorDialog(mContext, R.style.Dialog);
        View atteDialogView = mLayoutInflater.inflate(R.layout.dialog_atte_doctor_main, null);
        TextView title = atteDialogView.findViewById(R.id.title);
        TextView txt = atteDialogView.findViewById(R.id.txt);
        TextView content = atteDialogView.findViewById(R.id.content);
        TextView cancle = atteDialogView.findViewById(R.id.cancle);
        TextView atte = atteDialogView.findViewById(R.id.atte_doctor);
        // The texts depend on status: 0 for first authentication, 2 for re-authentication, and 3
        // with unfinished info for completing the profile. Any other status keeps the layout's own
        // texts. The txt line is hidden only for status 0.
        if (atteBean.getAuthStatus() == 0) {
            title.setText("实名认证通知");
            atte.setText("现在认证");
            cancle.setText("稍后开通");
            txt.setVisibility(View.GONE);
        } else if (atteBean.getAuthStatus() == 2) {
            title.setText("实名认证重新认证");
            atte.setText("重新认证");
            cancle.setText("稍后认证");
            txt.setVisibility(View.VISIBLE);
        } else if (atteBean.getAuthStatus() == 3 && atteBean.getHasFinishInfo() != 1) {
            title.setText("实名认证信息完善");
            atte.setText("马上补充");
            cancle.setText("稍后补充");
            txt.setVisibility(View.VISIBLE);
        }
        // Approve info and note are filled for every status.
        txt.setText(atteBean.getApproveInfo());
        content.setText(atteBean.getApproveNote());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        atteDialog.addContentView(atteDialogView, layoutParams);
        atteDialog.setCanceledOnTouchOutside(false);
        atteDialog.show();

        // Opens the authentication page for the current status, dismisses the dialog and records
        // an analytics event.
        atte.setOnClickListener(v -> {
            goAtteActivity(atteBean.getAuthStatus(), atteBean.getDoctorApproveId());
            atteDialog.dismiss();
            MobclickAgent.onEvent(mContext, "dialog_main_atte_now");
        });

        // Later moves on to the service dialog if pending. Otherwise it shows the survey when
        // survey data is present.
        cancle.setOnClickListener(view -> {
            atteDialog.dismiss();
            MobclickAgent.onEvent(mContext, "dialog_main_atte_later");
            if (needShowZx) {
                showServiceDialog();
            } else if (needShowSurvey) {
                if (surveyBean != null && surveyBean.getData() != null)
                    showSurveyDialog(surveyBean.getData().getResult());
            }
        });

    }

    //网络与服务弹窗
    private void showServiceDialog() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog updateDialog = new MyCustorDialog(mContext, R.style.Dialog);
        View updateDialogView = mLayoutInflater.inflate(R.layout.dialog_zx_service, null);

        final TextView serviceAbs = updateDialogView.findViewById(R.id.service_abs);
        CheckBox service_radio = updateDialogView.findViewById(R.id.service_radio);
        TextView agreement = updateDialogView.findViewById(R.id.service_agreement);
        TextView openNow = updateDialogView.findViewById(R.id.one_open);
        TextView noOpen = updateDialogView.findViewById(R.id.no_open);
        TextView openLater = updateDialogView.findViewById(R.id.open_later);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateDialog.addContentView(updateDialogView, layoutParams);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();

        service_radio.setSelected(true);
        service_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (true) {
                    service_radio.setSelected(false);
                } else {
                    service_radio.setSelected(true);
                }
            }
        });

        serviceAbs.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, WebActivity.class);
            intent.putExtra("url", Control.HTTP + "://weblink.example/weiInquiry/docMessageIntro.html");
            startActivity(intent);
        });

        agreement.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, WebActivity.class);
            intent.putExtra("url", Control.HTTP + "://weblink.example/weiInquiry/docAgreement.html");
            startActivity(intent);
        });

        openNow.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "dialog_main_lyzx_open_now");
            // Opening needs the agreement checkbox to be checked. Otherwise a toast asks for
            // consent and the dialog stays open.
            if (service_radio.isChecked()) {
                openService();
                updateDialog.dismiss();
            } else {
                showToast("请同意并遵循医生服务协议");
            }
        });

        noOpen.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "dialog_main_lyzx_no_open");
            // The stored "true" is checked by loadUserInfo, so this user never sees the service
            // dialog again.
            SPUtils.putString(mContext, "no_zx_dialog_" + AccHelper.getUserId(mContext), "true");
            updateDialog.dismiss();
            if (needShowSurvey) {
                showSurveyDialog(surveyBean.getData().getResult());
            }
        });

        openLater.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "dialog_main_lyzx_open_later");
            // Nothing is stored, so the dialog can appear again on the next chain.
            updateDialog.dismiss();
            if (needShowSurvey) {
                showSurveyDialog(surveyBean.getData().getResult());
            }
        });
    }

    //显示调查问卷对话框
    private void showSurveyDialog(String result) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog updateDialog = new MyCustorDialog(mContext, R.style.Dialog);
        View updateDialogView = mLayoutInflater.inflate(R.layout.dialog_survey, null);
        TextView content = updateDialogView.findViewById(R.id.content);
        TextView join = updateDialogView.findViewById(R.id.join_survey);
        RelativeLayout rlClose = updateDialogView.findViewById(R.id.rl_close);
        content.setText(result);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateDialog.addContentView(updateDialogView, layoutParams);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();

        // The counter rises on every display, before the user responds, and loadSurveyData reads
        // it as the cap.
        SPUtils.putInt(mContext, "survey_dialog_size" + AccHelper.getUserId(mContext), SPUtils.getInt(mContext, "survey_dialog_size" + AccHelper.getUserId(mContext), 0) + 1);

        join.setOnClickListener(v -> {
            // The survey URL opens only when it is non-empty. The dialog is dismissed either way.
            if (!TextUtils.isEmpty(surveyBean.getData().getUrl())) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", surveyBean.getData().getUrl());
                startActivity(intent);
            }
            updateDialog.dismiss();
        });

        rlClose.setOnClickListener(v -> updateDialog.dismiss());
    }

    //跳转实名认证
    private void goAtteActivity(int status, int id) {
        Intent intent = new Intent();
        String url = "";
        //如果状态为认证失败需传入id
        if (status == 0 || status == 3) {
            url = BaseUrl.AtteUrl0 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=0" + "&id=" + id;
        } else if (status == 1) {
            url = BaseUrl.AtteUrl1 + "?status=1";
        } else if (status == 2) {
            url = BaseUrl.AtteUrl1 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=2&id=" + id;
        }
        //跳转完善信息页面
        intent.setClass(mContext, AtteDoctorActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.task_slide_in_right, R.anim.task_slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // A null event or code 98386 is ignored. Codes 98385 and 78927 cast their data to int, so
        // senders must pass an Integer.
        if (eventCenter == null || eventCenter.getEventCode() == 98386) {
            return;
        }
        if (eventCenter.getEventCode() == 98385) { //健康管理未读消息
            int num = (int) eventCenter.getData();
            if (mFragmentList.size() > 3) {
                mFragmentList.get(3).setNewMsgCount(num);
            }
        } else if (eventCenter.getEventCode() == -1000) { //退出登录,跳转登录界面
            // setTagAndAlias runs before AccHelper.outLogin, so the alias is built from the user
            // id read before the login state is cleared.
            AppManager.getInstance().finishAll(SettingActivity.class);
            setTagAndAlias();
            //清除登录token等信息
            AccHelper.outLogin(mContext);
            // out_login "1" makes the next initViewsAndEvents skip the update check and start the
            // chain at getAtteData.
            SPUtils.putString(mContext, "out_login", "1");
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, LoginActivity.class);
            startActivity(mIntent);
        } else if (eventCenter.getEventCode() == 78927) { //收到新消息
            int num = (int) eventCenter.getData();
            mFragmentList.get(0).setNewMsgCount(num);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 清除tag和alias
     */
    private void setTagAndAlias() {
        // Removes the "doc_" plus user id alias of type "userId" from the push service. The
        // callback ignores the result.
        PushAgent.getInstance(mContext).deleteAlias("doc_" + AccHelper.getUserId(mContext), "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    //显示通知对话框
    private void showPush() {
        // Both buttons store pushClick "1", which the check in initViewsAndEvents reads to stop
        // showing this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("关闭消息通知您将收不到患者信息!");
        builder.setMessage("是否允许微胎心为您开启消息通知");
        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                gotoSet();
                SPUtils.putString(MainActivity.this,"pushClick","1");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                SPUtils.putString(MainActivity.this,"pushClick","1");
            }
        });
        builder.show();
    }
    //去设置
    private void gotoSet(){
        // NEW_TASK is added. API 9 and later open this package's app-details settings page. API 8
        // and earlier use the older settings class with the package name as an extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }
}
