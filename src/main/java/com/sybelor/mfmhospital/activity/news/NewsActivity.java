package com.sybelor.mfmhospital.activity.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.AuthTypeBean;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.NewsBean;
import com.sybelor.mfmhospital.bean.NewsDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.NewsPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.NewsView;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the message centre summary: one row per message category with its latest content and an
 * unread badge. Each resume sends the user's id to the presenter, and loadNewsData updates
 * whichever rows appear in the answer. Types 1, 3 and 4 fill the system, jianhu and wenyi rows;
 * other types are ignored. Tapping a row opens the list screen for that type, and JHNewsActivity
 * is the one shown for type 3.
 */
public class NewsActivity extends BaseActivity implements NewsView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wenyi_txt)
    TextView wenyiTxt;
    @BindView(R.id.wenyi_num)
    TextView wenyiNum;
    @BindView(R.id.wenyi_next)
    RelativeLayout wenyiNext;
    @BindView(R.id.sys_news)
    TextView sysNews;
    @BindView(R.id.sys_news_num)
    TextView sysNewsNum;
    @BindView(R.id.sys_next)
    RelativeLayout sysNext;
    @BindView(R.id.jianhu_txt)
    TextView jianhuTxt;
    @BindView(R.id.jh_num)
    TextView jhNum;
    @BindView(R.id.jianhu_next)
    RelativeLayout jianhuNext;
    /**
     * Created and attached in initViewsAndEvents, before onResume first calls getData.
     */
    private NewsPresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news;
    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new NewsPresenter();
        mPresenter.attachView(this);
        title.setText("消息");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the rows and badges after returning from a list
        // screen.
        getData();
    }


    private void getData() {
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        // The Auth header is derived from the params, so doctorId must be put before it.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getNewsData(BaseUrl.NewsDataUrl, params);
    }

    @Override
    public void changeNewsState(CodeBean bean) {

    }

    @Override
    public void loadDataFailed(String msg) {

    }

    @Override
    public void loadNewsData(NewsBean bean) {
        // Answers with any other status or no data leave all rows as they were. A category missing
        // from the data also keeps its previous text and badge.
        if (bean.getStatus() == 1 && bean.getData() != null) {
            for (NewsBean.DataBean ent : bean.getData()) {
                if (ent.getMsgType() == 1) {
                    //系统消息
                    if (!TextUtils.isEmpty(ent.getContent())) {
                        sysNews.setText(ent.getContent());
                    } else {
                        sysNews.setText("目前您没有收到系统消息");
                    }
                    // Badge rule: 0 or less hides it, 1 to 9 shows the number, and more shows
                    // "9+"; for example 12 gives "9+" and 3 gives "3".
                    if (ent.getNoReadNum() > 0) {
                        sysNewsNum.setVisibility(View.VISIBLE);
                        if (ent.getNoReadNum() > 9) {
                            sysNewsNum.setText("9+");
                        } else {
                            // String concatenation turns the int count into text; passing the int
                            // itself to setText would be taken as a resource id.
                            sysNewsNum.setText("" + ent.getNoReadNum());
                        }
                    } else {
                        sysNewsNum.setVisibility(View.GONE);
                    }
                } else if (ent.getMsgType() == 3) {
                    //监护提醒
                    if (!TextUtils.isEmpty(ent.getContent())) {
                        jianhuTxt.setText(ent.getContent());
                    } else {
                        jianhuTxt.setText("目前您没有监护提醒");
                    }
                    // Same badge rule as the system row, for type 3.
                    if (ent.getNoReadNum() > 0) {
                        jhNum.setVisibility(View.VISIBLE);
                        if (ent.getNoReadNum() > 9) {
                            jhNum.setText("9+");
                        } else {
                            jhNum.setText("" + ent.getNoReadNum());
                        }
                    } else {
                        jhNum.setVisibility(View.GONE);
                    }
                } else if (ent.getMsgType() == 4) {
                    //问医提醒
                    if (!TextUtils.isEmpty(ent.getContent())) {
                        wenyiTxt.setText(ent.getContent());
                    } else {
                        wenyiTxt.setText("目前您没有问医提醒");
                    }
                    // Same badge rule again, for type 4.
                    if (ent.getNoReadNum() > 0) {
                        wenyiNum.setVisibility(View.VISIBLE);
                        if (ent.getNoReadNum() > 9) {
                            wenyiNum.setText("9+");
                        } else {
                            wenyiNum.setText("" + ent.getNoReadNum());
                        }
                    } else {
                        wenyiNum.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void loadAuthStatus(AuthTypeBean bean) {

    }

    @Override
    public void loadNewsList(NewsDetailBean bean) {

    }

    @OnClick({R.id.re_back, R.id.wenyi_next, R.id.sys_next, R.id.jianhu_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.wenyi_next:
                // Unlike the other two rows, this one logs no analytics event.
                goListActvivity(4);
                break;
            case R.id.sys_next:
                goListActvivity(1);
                MobclickAgent.onEvent(mContext, "system_message_click");
                break;
            case R.id.jianhu_next:
                goListActvivity(3);
                MobclickAgent.onEvent(mContext, "jianhu_remind_click");
                break;
        }
    }

    /**
     * Maps msgType to its list screen: 1 gives SysNewsActivity, 3 gives JHNewsActivity and 4 gives
     * WYNewsActivity; onViewClicked only passes these three values.
     */
    private void goListActvivity(int msgType) {
        Intent intent = new Intent();
        if (msgType == 1) {
            intent.setClass(mContext, SysNewsActivity.class);
        } else if (msgType == 3) {
            intent.setClass(mContext, JHNewsActivity.class);
        } else if (msgType == 4) {
            intent.setClass(mContext, WYNewsActivity.class);
        }
        startActivity(intent);
    }
}
