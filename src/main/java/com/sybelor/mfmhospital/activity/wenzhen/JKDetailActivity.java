/*
 * Shows one consultation's message history and lets the doctor send a text reply.
 * initViewsAndEvents reads the question id, builds the list adapter around a MediaPlayer and asks
 * the presenter for the history; loadDetail then fills the list and decides whether the reply bar
 * is shown. Sending posts the text through the presenter, and on success replySuccess reloads the
 * history and posts a separate push request with the same text, which is why the text is kept in a
 * field between the two steps. onDestroy releases the player.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.NoChatAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.JKDetailBean;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.present.JKPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.view.JianKangView;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

/**
 * 健康咨询回复页面
 */
public class JKDetailActivity extends BaseActivity<JKPresenter> implements JianKangView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.send)
    TextView send;

    /**
     * 回复输入布局
     */
    @BindView(R.id.chat_layout)
    LinearLayout chatLayout;
    /**
     * Question id from the ques_id extra; 0 means none was passed.
     */
    private int id;

    /**
     * Shared with the adapter; created only when an id is present and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jk_detail;
    }

    @BindView(R.id.list_view)
    EasyRecyclerView mListView;

    private NoChatAdapter adapter;

    @Override
    protected void initViewsAndEvents() {
        id = getIntent().getIntExtra("ques_id", 0);
        title.setText("咨询详情");
        // With no id the presenter is not attached, no adapter or player is created and no request
        // is made, leaving only the title.
        if (id == 0) return;
        mPresenter.attachView(this);
        mediaPlayer = new MediaPlayer();
        adapter = new NoChatAdapter(mContext, mediaPlayer);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(adapter);
        getDetailData();
    }

    @Override
    public void loadDataSucess(JianKangBean bean) {

    }

    @Override
    public void loadDetail(LocalTimBean bean) {
        if (bean == null || bean.getResult() == null)
            return;
        //控制回复输入布局是否显示
        if (bean.getState() == 0 && bean.getResult().size() <= 1) {
            chatLayout.setVisibility(View.VISIBLE);
        } else {
            chatLayout.setVisibility(View.GONE);
        }
        adapter.setData(bean.getResult());
        // Jumps to the newest entry, the last one in the adapter.
        mListView.scrollToPosition(adapter.getCount() - 1);
    }

    @Override
    public void loadOneData(JKDetailBean bean) {

    }

    private void getDetailData() {

        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        // The same groupId form is built in sedPushNews, so both requests name the same group.
        params.put("groupId", Constants.group + id);
        params.put("questionId", id);
        params.put("type", "2");
        mPresenter.getDetailData(BaseUrl.FindHisChatUrl, params);
    }

    /**
     * Last sent text, held so replySuccess can hand it to sedPushNews after the reply request
     * returns.
     */
    private String msg;

    /**
     * 发送消息
     *
     * @param msg
     */
    private void sendMessage(String msg) {
        this.msg = msg;
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("questionId", id);
        params.put("fromId", AccHelper.getUserId(mContext));
        params.put("type", "TIMTextElem");
        params.put("fromType", "1");
        params.put("content", msg);
        mPresenter.replyData(BaseUrl.REPLY_MSG, params);
    }

    @Override
    public void replySuccess(CodeBean bean) {
        // Only code 0 triggers the reload and the push request; other codes are silently ignored.
        if (bean.getCode() == 0) {
            getDetailData();
            sedPushNews(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initViewsAndEvents returned early without creating
        // the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.re_back, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                goBack();
                break;
            case R.id.send:
                // Trimmed first, so input made only of spaces counts as empty and shows the toast
                // instead of sending.
                String msg = etChat.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    sendMessage(msg);
                    // Input is cleared as soon as the request is started, before its result is
                    // known.
                    clearFouce();
                } else {
                    ToastUtil.show(mContext, "回复内容不能为空");
                }
                break;
        }
    }

    private void goBack() {
        // Result code 102 is set for both the back view and the hardware back key, since onKeyDown
        // also goes through goBack.
        setResult(102);
        finish();
    }

    private void clearFouce() {
        etChat.setText("");
        // 隐藏输入法窗口
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        etChat.clearFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        // Other keys return false without calling super, so they are reported as not handled.
        return false;
    }

    @Override
    public void loadDataFailed(String msg) {

    }

    /**
     * 首次回复推送
     *
     * @param msg
     */
    private void sedPushNews(String msg) {
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.put("groupId", Constants.group + id);
        params.put("questionId", id);
        params.put("text", msg);
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        // The outcome is only logged; the history reload in replySuccess has already been started
        // either way.
        HttpTools.post(BaseUrl.FirstReplyPushUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("11111", "02220000");
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                super.onFailure(errorCode, errorInfo);
                Log.e("11111", "00001110");
            }
        });
    }

    @Override
    public void loadJkUnReadNum(CodeBean bean) {

    }
}
