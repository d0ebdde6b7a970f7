package com.sybelor.mfmhospital.fragment;

import android.app.Activity;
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
import com.sybelor.mfmhospital.activity.GrabSheetActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.adapter.WenDaAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.badge.ShortcutBadger;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.present.WenDaPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.WenDaView;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WenDaFragment extends BaseFragment<WenDaPresenter> implements WenDaView {


    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    private WenDaAdapter adapter;
    private WenDaPresenter mPresenter;
    private int mPage = 1;
    Unbinder unbinder;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.tv_grab_sheet)
    TextView tvGrabSheet;
    private View view;
    private int authStatus;//认证状态（0：未认证；1：审核中；2：审核失败；3：审核通过）
    private int id;//认证id

    private void initData() {
        mPresenter = new WenDaPresenter();
        mPresenter.attachView(this);
        adapter = new WenDaAdapter(mContext);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        tvGrabSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext)) {
                    grabSheet(0, 1);
                } else {
                    showAuthDialog(1, authStatus, id);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        getListData(1);
        getNewsNum();
    }

    @Subscribe
    public void onEventMainThread(EventCenter<Integer> event) {
        if (event != null) {
            if (AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext)) {
                if (event.getEventCode() == 1001) {
                    grabSheet(event.getData(), 0);
                }
                if (event.getEventCode() == 1002) {
                    Intent intent = new Intent(mContext, GrabSheetActivity.class);
                    intent.putExtra("questionId", "" + event.getData());
                    startActivity(intent);
                }
            } else {
                showAuthDialog(1, authStatus, id);
            }

        }
    }

    private void grabSheet(int item, int grabSheet) {
        HttpParams params = new HttpParams(mContext);
        params.put("id", item);
        params.put("is_grab_sheet", grabSheet);
        mPresenter.grabSheet(BaseUrl.GRAB_SHEET_URL, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wen_da, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
    }

    private void getListData(int page) {
        this.mPage = page;
        HttpParams params = new HttpParams(mContext);
        params.put("page", page);
        mPresenter.getList(BaseUrl.ASK_QUESTION_URL, params);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListData(mPage);
    };
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListData(mPage);
    };

    @Override
    public void getList(WenDaHomeListBean result) {
        if (result != null) {
            if (mPage == 1) {
                if (result.getData() != null && result.getData().size() > 0) {
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }

                    adapter.setData(result.getData());
                } else {
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                }

            } else {
                adapter.addAll(result.getData());
            }
        } else if (noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

    }

    @Override
    public void grabSheet(String questionId) {
        showToast("抢单成功");
        Intent intent = new Intent(mContext, GrabSheetActivity.class);
        intent.putExtra("questionId", questionId);
        startActivity(intent);
    }

    @Override
    public void error(String msg) {
        showToast(msg);
        if (adapter.getAllData().size() == 0 && noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.no_data_layout})
    public void onViewClicked() {
        mPage = 1;
        getListData(mPage);
    }

    /**
     * 获取未读消息数量
     */
    private void getNewsNum() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.get(BaseUrl.MineInfoUrl + AccHelper.getUserId(mContext), params, new HttpCallback() {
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
                        ShortcutBadger.applyCount(mContext, bean.getData().getNoReadNum());
                    } else {
                        ShortcutBadger.removeCount(mContext);
                    }
                    authStatus = bean.getData().getAuthStatus();
                    id = bean.getData().getDoctorApproveId();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    private void showAuthDialog(int type, int authStatus, int id) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view;
        if (authStatus == 1) {
            view = inflater.inflate(R.layout.dialog_atte_doctor_ing, null);
        } else {
            view = inflater.inflate(R.layout.dialog_atte_doctor, null);
        }
        TextView cancleView = view.findViewById(R.id.cancle);
        TextView atteDoctorView = view.findViewById(R.id.atte_doctor);
        TextView txtView = view.findViewById(R.id.txt);
        if (authStatus == 1) {
            cancleView.setText("知道了");
        } else if (authStatus == 2) {
            atteDoctorView.setText("查看");
            txtView.setText("抱歉，您的医生认证失败");
        } else if (authStatus == 3 && type == 1) {
            atteDoctorView.setText("立即补充");
            txtView.setText("您的医生认证信息不完整，请补充完整");
        }

        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        atteDoctorView.setOnClickListener(v -> {
            goAtteActivity(authStatus, id);
            dialog.dismiss();
            MobclickAgent.onEvent(mContext, "certification_immediately_click");
        });

        cancleView.setOnClickListener(v -> {
            dialog.dismiss();
            MobclickAgent.onEvent(mContext, "authentication_cancel_click");
        });
    }

    /**
     * 跳转认证
     */
    private void goAtteActivity(int authStatus, int id) {
        Intent intent = new Intent();
        String url = "";
        if (authStatus == 0 || authStatus == 3) {
            url = BaseUrl.AtteUrl0 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=0&id=" + id;
        } else if (authStatus == 1) {
            url = BaseUrl.AtteUrl1 + "?status=1";
        } else if (authStatus == 2) {
            url = BaseUrl.AtteUrl1 + "?doctorid=" + AccHelper.getUserId(mContext) + "&status=2&id=" + id;
        }
        intent.setClass(mContext, AtteDoctorActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.task_slide_in_right, R.anim.task_slide_out_left);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
