/*
 * Builds the doctor's profile tab: it shows cached account details, then on each resume asks a
 * presenter for profile, wallet and service data and redraws the page from the callbacks. Requests
 * go through MinePresenter with an "Auth" header from NetUtil, and results come back through the
 * MineView methods below. Those callbacks store the certification status and approval id in fields
 * and push flags into AccHelper, and the click handlers and dialogs read them back to decide where
 * to go. One shared Intent field carries every navigation. getMineData passes an int along with
 * its request: 0 from onResume, 1 from the wallet and 2 from the certification image.
 */
package com.sybelor.mfmhospital.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MyAnswerActivity;
import com.sybelor.mfmhospital.activity.QrImgActivity;
import com.sybelor.mfmhospital.activity.RegardActivity;
import com.sybelor.mfmhospital.activity.SettingActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.helpfeed.HelpFedbkActivity;
import com.sybelor.mfmhospital.activity.news.NewsActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wattle.SetPsw1Activity;
import com.sybelor.mfmhospital.activity.wattle.WattleDetailActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineBingLiActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.adapter.ServiceAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.SurveyBean;
import com.sybelor.mfmhospital.bean.WattleBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Control;
import com.sybelor.mfmhospital.library.badge.ShortcutBadger;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.MinePresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.MineView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {


    @BindView(R.id.shenhe_img)
    ImageView shenheImg;
    /**
     * Whether the doctor has a payment password, as reported by the last loadDataSucess; the
     * wallet click uses it to pick between the wallet detail and the password setup screen.
     */
    private boolean hasPsw;
    /**
     * Survey settings parsed from the "survey_data" preference in initData; the survey banner
     * click reads its URL from here.
     */
    SurveyBean bean;
    @BindView(R.id.my_bingli)
    LinearLayout myBingli;
    @BindView(R.id.my_wallet)
    LinearLayout mWallet;
    @BindView(R.id.money_num)
    TextView moneyNum;
    @BindView(R.id.survey_banner)
    RelativeLayout surveyBanner;
    @BindView(R.id.red_point)
    TextView redPoint;
    private String TAG = "MineFragment";
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.hospital_name)
    TextView hospitalName;
    Intent intent;
    @BindView(R.id.setting)
    LinearLayout mSetting;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.ll_xinyi)
    LinearLayout llXinyi;
    @BindView(R.id.send_num)
    TextView sendNum;
    /**
     * Approval id from the latest profile response, used only as the id query parameter in
     * goAtteActivity.
     */
    private int id;
    @BindView(R.id.my_message)
    RelativeLayout mMess;
    @BindView(R.id.my_service)
    EasyRecyclerView mService;
    /**
     * Backing list for the horizontal service strip; it always holds either the server's services
     * or one entry flagged as "add".
     */
    List<ServiceBean.ResultBean.ServiceListBean> list = new ArrayList<>();
    private ServiceAdapter serviceAdapter;
    private MinePresenter mPresenter;
    /**
     * Stays 0 until a profile response arrives, so auth dialogs shown before then use the status-0
     * layout and text.
     */
    private int authType;//认证状态
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_qr)
    LinearLayout llQr;
    @BindView(R.id.service_info)
    TextView serviceInfo;
    @BindView(R.id.service_desc)
    RelativeLayout serviceDesc;
    Unbinder unbinder;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.doc_level)
    TextView docLevel;
    @BindView(R.id.my_doc_rank)
    LinearLayout myDocRank;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.paihang_icon)
    ImageView paihangIcon;

    /**
     * Kept across view recreations so the layout is inflated only once per fragment instance.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        // Binding runs on every call, even when the cached view is reused, so the @BindView fields
        // point at it again after onDestroyView has unbound them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service strip scrolls sideways; the adapter is attached here before initData fills
        // it.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mService.setLayoutManager(manager);
        mService.setHorizontalScrollBarEnabled(false);
        serviceAdapter = new ServiceAdapter(mContext);
        mService.setAdapter(serviceAdapter);
        initData();
    }


    /**
     * Prepares the request and click plumbing and shows placeholder content; real data arrives
     * later through the callbacks started in onResume.
     */
    private void initData() {
        intent = new Intent();
        // A new presenter is made and attached each time the view is created, so callbacks always
        // reach this fragment.
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
        list.clear();
        // Until loadServiceSucess replaces it, the strip shows a single entry flagged as "add".
        ServiceBean.ResultBean.ServiceListBean bean = new ServiceBean.ResultBean.ServiceListBean();
        bean.setAdd(true);
        list.add(bean);
        serviceAdapter.setData(list);
        // The banner is shown only when the cached survey parses to a non-null bean with non-null
        // data and is_open is exactly "1"; every other case hides it.
        this.bean = JSON.parseObject(SPUtils.getString(mContext, "survey_data", ""), SurveyBean.class);
        if (this.bean != null && this.bean.getData() != null) {
            if ("1".equals(this.bean.getData().getIs_open())) {
                surveyBanner.setVisibility(View.VISIBLE);
            } else {
                surveyBanner.setVisibility(View.GONE);
            }
        } else {
            surveyBanner.setVisibility(View.GONE);
        }

        serviceAdapter.setOnItemClickListener((holder, item, position) -> {

            MobclickAgent.onEvent(mContext, "qwz_set_service_click");//问诊设置服务

            // Opening service settings needs both the auth flag and the finished-info flag in
            // AccHelper; otherwise the dialog is shown with flag 1, which only changes its text
            // when the status is 3.
            if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext)) {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                mContext.startActivity(intent);
            } else {
                showAuthDialog(1, authType);
            }
        });
    }

    /**
     * Called from loadServiceSucess so that the next setUserInfo shows fresh values. Name and
     * hospital are overwritten only when non-empty, but head picture and job title are stored as
     * received, so an empty job title hides the level label on the next resume.
     */
    private void saveUserInfo(ServiceBean bean) {
        if (bean != null && bean.getResult() != null) {
            if (!TextUtils.isEmpty(bean.getResult().getUser_name())) {
                AccHelper.saveUserName(mContext, bean.getResult().getUser_name());
            }
            AccHelper.saveUserHead(mContext, bean.getResult().getHeadpic());
            if (!TextUtils.isEmpty(bean.getResult().getHospital())) {
                AccHelper.saveHospitalName(mContext, bean.getResult().getHospital());
            }
            AccHelper.saveJobTit(mContext, bean.getResult().getJob_title());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached values are drawn first so the page is filled before any response; the three
        // requests then refresh state in whatever order their callbacks arrive.
        setUserInfo();
        // Clicking the certification image disables it to avoid repeated requests; it is
        // re-enabled here on every resume.
        shenheImg.setClickable(true);
        getMineData(0);
        getWattleData();
        getServiceData();
        showPaihangIcon();
    }

    /**
     * Shows the ranking hint icon only on the first resume ever. The preference flips from 0 to 1
     * right away, and a 5000 ms timer with 1000 ms ticks (ticks ignored) hides it again. Every
     * later resume hides it at once.
     */
    private void showPaihangIcon() {
        if (SPUtils.getInt(mContext, "paihang_icon", 0) == 0) {
            SPUtils.putInt(mContext, "paihang_icon", 1);
            // The null checks cover callbacks that run after onDestroyView, when unbinding has
            // cleared the bound fields.
            if (paihangIcon != null) {
                paihangIcon.setVisibility(View.VISIBLE);
            }
            new CountDownTimer(1000 * 5, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (paihangIcon != null) {
                        paihangIcon.setVisibility(View.GONE);
                    }
                }
            }.start();
        } else {
            if (paihangIcon != null) {
                paihangIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * +-----------------------------------------------------------+
     * + Description: 设置个人信息
     * +
     * +-----------------------------------------------------------+
     **/
    private void setUserInfo() {
        userName.setText(AccHelper.getUserName(mContext));
        hospitalName.setText(AccHelper.getHospitalName(mContext));

        // The job title line is hidden entirely when none is stored, rather than shown blank.
        if (!TextUtils.isEmpty(AccHelper.getJobTit(mContext))) {
            if (docLevel != null) {
                docLevel.setText(AccHelper.getJobTit(mContext));
                docLevel.setVisibility(View.VISIBLE);
            }
        } else {
            if (docLevel != null) {
                docLevel.setVisibility(View.GONE);
            }
        }
        // The default header image is passed to the image loader for when the stored head URL
        // gives no picture.
        WtxImageLoader.getInstance().displayImage(mContext, AccHelper.getUserHead(mContext), userHeader, R.mipmap.default_header);
    }


    /**@Description: //钱包
    */
    private void getWattleData() {
        // The header value is computed from the params object, so the header is added after any
        // query values; here there are none.
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        // The user id is appended straight to the wallet URL path.
        mPresenter.getWattleData(BaseUrl.WallteUrl + AccHelper.getUserId(mContext), params);
    }

    /**@Description: //用户个人信息
    */
    private void getMineData(int i) {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        // The int is forwarded unchanged to the presenter alongside the request.
        mPresenter.getMineData(BaseUrl.MineInfoUrl + AccHelper.getUserId(mContext), params, i);
    }


    /**
     * +-----------------------------------------------------------+
     * + Description: 服务器请求数据
     * + 设置服务接口（获取服务列表)
     * +-----------------------------------------------------------+
     **/
    private void getServiceData() {
        // doctorId is put into params before the Auth header is made, so the header is built with
        // it present.
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getServiceData(BaseUrl.ServiceUrl, params);
    }

    @OnClick({R.id.my_wallet, R.id.my_message, R.id.setting, R.id.shenhe_img,
            R.id.feedback, R.id.my_bingli, R.id.user_header, R.id.service_info,
            R.id.service_desc, R.id.my_doc_rank, R.id.survey_banner,
            R.id.ll_qr, R.id.ll_xinyi, R.id.ll_answer
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                MobclickAgent.onEvent(mContext, "user_feedback_click");
                intent.setClass(mContext, HelpFedbkActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_answer:
                // Answers and the QR code need the same two AccHelper flags as service settings;
                // otherwise the auth dialog opens with flag 1.
                if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext)) {
                    MobclickAgent.onEvent(mContext, "send_answer_click");
                    intent.setClass(mContext, MyAnswerActivity.class);
                    startActivity(intent);
                } else {
                    showAuthDialog(1, authType);
                }
                break;
            case R.id.ll_qr:
                if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext)) {
                    // A stored QR URL is reused; only when none is stored is it requested, and
                    // loadDocQrImg then saves it and opens the viewer.
                    if (TextUtils.isEmpty(AccHelper.getDocQr(mContext))) {
                        getDocQRImg();
                    } else {
                        intent.setClass(mContext, QrImgActivity.class);
                        intent.putExtra("img", AccHelper.getDocQr(mContext));
                        startActivity(intent);
                    }
                } else {
                    showAuthDialog(1, authType);
                }
                break;
            case R.id.my_bingli:
                intent.setClass(mContext, MineBingLiActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xinyi:
                MobclickAgent.onEvent(mContext, "send_xinyi_click");
                intent.setClass(mContext, RegardActivity.class);
                startActivity(intent);
                break;
            case R.id.my_doc_rank:
                MobclickAgent.onEvent(mContext, "doctor_paihang_click");
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", Control.HTTP + "://h5.hospital.example/weiInquiry/html/index.html?selector="
                        + AccHelper.getUserId(mContext));
                startActivity(intent);
                break;
            case R.id.my_message:
                MobclickAgent.onEvent(mContext, "message_notification_click");
                intent.setClass(mContext, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_wallet:
                // With auth set, the last known hasPsw picks the screen. Without it, the profile
                // is fetched again with 1, so loadWattleSucess can check the fresh status before
                // opening anything.
                if (AccHelper.hasAuth(mContext)) {
                    if (hasPsw) {
                        intent.setClass(mContext, WattleDetailActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(mContext, SetPsw1Activity.class);
                        startActivity(intent);
                    }
                } else {
                    getMineData(1);
                }
                MobclickAgent.onEvent(mContext, "my_wallet_click");
                break;
            case R.id.service_desc:
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", Control.HTTP + "://h5.hospital.example/weiInquiry/docOptionsNotice.html");
                startActivity(intent);
                break;
            case R.id.service_info:
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", Control.HTTP + "://h5.hospital.example/weiInquiry/docAgreement.html");
                startActivity(intent);
                break;
            case R.id.setting:
                MobclickAgent.onEvent(mContext, "setting_click");
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            // Re-fetches the profile with 2 so loadShenHeSucess can send an uncertified doctor to
            // the certification page.
            case R.id.shenhe_img:
                shenheImg.setClickable(false);
                getMineData(2);
                MobclickAgent.onEvent(mContext, "doctor_state_click");
                break;
            case R.id.survey_banner:
                MobclickAgent.onEvent(mContext, "survey_banner_click");
                intent.setClass(mContext, WebActivity.class);
                // The URL comes from the survey bean parsed in initData; the banner is visible
                // only when that bean and its data were present.
                intent.putExtra("url", bean.getData().getUrl());
                startActivity(intent);
                break;
            case R.id.user_header:
                // The header click opens the profile editor when logged in, otherwise the login
                // screen.
                if (AccHelper.isLogin(mContext)) {
                    intent.setClass(mContext, MineInfoActivity.class);
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                }
                startActivity(intent);

                break;
        }
    }

    /**
     * +-----------------------------------------------------------+
     * + Description: 请求服务器获取二维码
     * +
     * +-----------------------------------------------------------+
     **/
    private void getDocQRImg() {
        // Requests the doctor's QR image; the reply is handled by loadDocQrImg.
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getDocQr(BaseUrl.getDocQrImg + AccHelper.getUserId(mContext), params);
    }

    @Override
    public void loadDataSucess(MineBean bean) {
        // Responses count only when status is 1 and data is present; anything else leaves the page
        // and stored flags unchanged.
        if (bean != null && bean.getStatus() == 1) {
            if (bean.getData() != null) {
                if (mWallet != null) {
                    mWallet.setVisibility(View.VISIBLE);
                }
                id = bean.getData().getDoctorApproveId();
                authType = bean.getData().getAuthStatus();
                // Status 3 is the only value that sets the auth flag; 0, 1 and 2 all clear it, and
                // setAtteBackground picks the matching image.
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
                setAtteBackground(bean.getData().getAuthStatus());

                if (bean.getData().getHasPayPwd() == 1) {
                    hasPsw = true;
                } else {
                    hasPsw = false;
                }

                // The unread count is saved for badge use elsewhere. The dot shows the number up
                // to 9 and "9+" above it: 5 shows "5", 12 shows "9+". A count of 0 or less hides
                // the dot and clears the launcher badge.
                SPUtils.putInt(mContext, "badgeCount", bean.getData().getNoReadNum());
                if (bean.getData().getNoReadNum() > 0) {
                    if (redPoint != null) {
                        redPoint.setVisibility(View.VISIBLE);
                        if (bean.getData().getNoReadNum() > 9) {
                            redPoint.setText("9+");
                        } else {
                            redPoint.setText("" + bean.getData().getNoReadNum());
                        }
                    }

                    ShortcutBadger.applyCount(mContext, bean.getData().getNoReadNum());
                } else {
                    ShortcutBadger.removeCount(mContext);
                    if (redPoint != null) {
                        redPoint.setVisibility(View.GONE);
                    }

                }
            }
        }
    }


    /**
     * Reply to the wallet click's re-fetch. It records the same state as loadDataSucess except
     * hasPsw and the unread count, and then acts on the fresh status at once.
     */
    @Override
    public void loadWattleSucess(MineBean bean) {
        if (bean != null && bean.getStatus() == 1) {
            if (bean.getData() != null) {
                id = bean.getData().getDoctorApproveId();
                authType = bean.getData().getAuthStatus();
                setAtteBackground(bean.getData().getAuthStatus());
                if (bean.getData().getHasFinishInfo() == 1) {
                    AccHelper.setFinishInfo(mContext, true);
                } else {
                    AccHelper.setFinishInfo(mContext, false);
                }
                // When certified, this opens the wallet detail, or the password setup when no
                // payment password is set. When not certified, it shows the dialog with flag 0.
                if (bean.getData().getAuthStatus() == 3) {
                    AccHelper.setAuth(mContext, true);
                    if (bean.getData().getHasPayPwd() == 1) {
                        intent.setClass(mContext, WattleDetailActivity.class);
                    } else {
                        intent.setClass(mContext, SetPsw1Activity.class);
                    }
                    startActivity(intent);
                } else {
                    AccHelper.setAuth(mContext, false);
                    showAuthDialog(0, bean.getData().getAuthStatus());
                }
            }
        }
    }


    /**
     * Reply to the certification image click; when the status is not 3 it skips the dialog and
     * goes straight to the certification page for that status.
     */
    @Override
    public void loadShenHeSucess(MineBean bean) {
        if (bean != null && bean.getStatus() == 1) {
            if (bean.getData() != null) {
                id = bean.getData().getDoctorApproveId();
                authType = bean.getData().getAuthStatus();
                setAtteBackground(bean.getData().getAuthStatus());
                if (bean.getData().getHasFinishInfo() == 1) {
                    AccHelper.setFinishInfo(mContext, true);
                } else {
                    AccHelper.setFinishInfo(mContext, false);
                }
                if (bean.getData().getAuthStatus() == 3) {
                    AccHelper.setAuth(mContext, true);
                } else {
                    AccHelper.setAuth(mContext, false);
                    goAtteActivity(bean.getData().getAuthStatus());
                }
            }
        }
    }


    @Override
    public void loadServiceSucess(ServiceBean bean) {
        // Counters update only when the result and both text views exist. A send count above zero
        // shows with its unit (3 shows "3次"); zero or less hides it.
        if (bean != null && bean.getResult() != null && followNum != null && sendNum != null) {
            followNum.setText("" + bean.getResult().getAttention_num());
            if (bean.getResult().getSend_money_number() > 0) {
                sendNum.setText(bean.getResult().getSend_money_number() + "次");
                sendNum.setVisibility(View.VISIBLE);
            } else {
                sendNum.setVisibility(View.GONE);
            }
        }

        // User info is saved even when the counter views are gone, since it only writes to
        // AccHelper.
        saveUserInfo(bean);

        // The list is rebuilt from scratch on every reply, so an empty or missing service list
        // brings back the single "add" entry.
        list.clear();
        if (bean != null && bean.getResult() != null && bean.getResult().getService_list() != null
                && bean.getResult().getService_list().size() > 0) {
            list.addAll(bean.getResult().getService_list());
        } else {
            ServiceBean.ResultBean.ServiceListBean bean1 = new ServiceBean.ResultBean.ServiceListBean();
            bean1.setAdd(true);
            list.add(bean1);
        }
        serviceAdapter.setData(list);
    }

    @Override
    public void loadMoneySucess(WattleBean bean) {
        if (bean != null && bean.getResult() != null) {
            if (moneyNum != null) {
                moneyNum.setVisibility(View.VISIBLE);
                // The balance and the second amount are added with sum, so decimal cents are not
                // skewed by double rounding.
                moneyNum.setText("" + sum(bean.getResult().getBalance_money(), bean.getResult().getQwz_money()));
            }
        } else {
            if (moneyNum != null) {
                moneyNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadDocQrImg(CommonBean bean) {
        if (bean != null) {
            // Only code "0" counts as success; the URL is stored first so later QR clicks skip the
            // request.
            if ("0".equals(bean.getCode())) {
                AccHelper.saveDocQr(mContext, bean.getQr_url());
                intent.setClass(mContext, QrImgActivity.class);
                intent.putExtra("img", AccHelper.getDocQr(mContext));
                startActivity(intent);
            }
        }
    }

    /////////网络请求回调//////////
    @Override
    public void loadDataFailed(String result) {
        // Failures are only logged; the page keeps whatever it last showed.
        Log.e(TAG, result);
    }


    /**
     * Maps status 0, 1, 2 and 3 to their image; any other value leaves the current image in place.
     */
    public void setAtteBackground(int state) {
        if (shenheImg == null) return;
        if (state == 0) {
            shenheImg.setImageResource(R.mipmap.renzheng_no);
        } else if (state == 1) {
            shenheImg.setImageResource(R.mipmap.renzheng_ing);
        } else if (state == 2) {
            shenheImg.setImageResource(R.mipmap.renzheng_failed);
        } else if (state == 3) {
            shenheImg.setImageResource(R.mipmap.renzheng_yes);
        }

    }

    /**
     * The layout depends only on authType: status 1 gets its own layout with "知道了" on the cancel
     * button. Status 2 gets failure text and a "查看" button. Status 3 changes text only when flag
     * is 1, asking the doctor to complete their details. Status 0 keeps the layout's own text.
     */
    private void showAuthDialog(int flag, int authType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View layout = null;
        if (authType == 1) {
            layout = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        } else {
            layout = inflater.inflate(R.layout.dialog_atte_doctor, null);
        }

        final TextView cancelHospital = (TextView) layout.findViewById(R.id.cancle);
        final TextView atteDoctor = (TextView) layout.findViewById(R.id.atte_doctor);
        final TextView txt = (TextView) layout.findViewById(R.id.txt);


        if (authType == 1) {
            cancelHospital.setText("知道了");
        } else if (authType == 2) {
            atteDoctor.setText("查看");
            txt.setText("抱歉，您的医生认证失败");
        } else if (authType == 3) {
            if (flag == 1) {
                atteDoctor.setText("立即补充");
                txt.setText("您的医生认证信息不完整，请补充完整");
            }
        }


        // The dialog can only be closed with its buttons, since touches outside are ignored.
        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        // The confirm button opens the certification page for the same status the dialog was built
        // with.
        atteDoctor.setOnClickListener(v -> {

            goAtteActivity(authType);
            dialog.dismiss();
            MobclickAgent.onEvent(mContext, "certification_immediately_click");
        });
        cancelHospital.setOnClickListener(v -> {
            dialog.dismiss();
            MobclickAgent.onEvent(mContext, "authentication_cancel_click");
        });

    }

    /**
     * Builds the certification page URL from the status, the user id and the last approval id. For
     * example, status 2 with user id 42 and id 7 gives AtteUrl1 + "?doctorid=42&status=2&id=7".
     * Statuses 0 and 3 share the AtteUrl0 form with status=0, and status 1 sends only "?status=1".
     */
    private void goAtteActivity(int authType) {
        String url = "";
        if (authType == 0 || authType == 3) {
            url = BaseUrl.AtteUrl0 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=0&id=" + id;
        } else if (authType == 1) {
            url = BaseUrl.AtteUrl1 + "?status=1";
        } else if (authType == 2) {
            url = BaseUrl.AtteUrl1 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=2&id=" + id;
        }
        // Any other status leaves url empty, but the page is still opened. The slide transition
        // casts mContext to Activity, so this needs the fragment hosted in an Activity.
        intent.setClass(mContext, AtteDoctorActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.task_slide_in_right, R.anim.task_slide_out_left);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why callbacks that can arrive later check their views
        // for null.
        unbinder.unbind();
    }

    /**
     * 精确的相加
     *
     * @param aResult 需要相加的值
     * @param bResult 被相加的值
     * @return 相加后的值
     */
    public static double sum(double aResult, double bResult) {
        // Going through Double.toString keeps each value's short decimal form, so 0.1 + 0.2
        // returns 0.3 instead of 0.30000000000000004.
        BigDecimal one = new BigDecimal(Double.toString(aResult));
        BigDecimal two = new BigDecimal(Double.toString(bResult));
        return one.add(two).doubleValue();
    }

}
