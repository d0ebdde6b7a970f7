/*
 * Shows a paged list of the user's answers and plays each item's voice clip through one shared
 * MediaPlayer. Loading starts in initViewsAndEvents, on pull-to-refresh, on load-more, or on a tap
 * on the empty view. Each of these sets the page and asks the presenter, which reports back
 * through getList or error. Playback requests arrive as EventBus events. currentId and playStatus
 * record which item is active and in what state, and refreshData copies that state into the
 * adapter rows so they redraw. The player is built before the adapter, which is given the same
 * instance, and is released in onDestroy.
 */
package com.sybelor.mfmhospital.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.MyAnswerAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.MyAnswerBean;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.MyAnswerPresenter;
import com.sybelor.mfmhospital.view.MyAnswerView;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAnswerActivity extends BaseActivity<MyAnswerPresenter> implements MyAnswerView {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    EasyRecyclerView mListView;
    @BindView(R.id.no_data_layout)
    TextView noDataLayout;
    /**
     * Player shared with the adapter; null after onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private MyAnswerAdapter adapter;
    /**
     * 1-based page of the latest request; error() steps it back when a later page fails.
     */
    private int mPage = 1;
    /**
     * State of the active row as refreshData sets it here: 0 after completion or reset, 1 after
     * start, 2 after pause.
     */
    private int playStatus;
    /**
     * Id of the item last touched; it starts at 0, so refreshData(0, …) before any play only
     * affects a row whose id is 0.
     */
    private int currentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("我的问答");
        // Registered here and unregistered in onDestroy; events that arrive between the two calls
        // drive playback.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViewsAndEvents() {
        Log.d("TAG", "initViewsAndEvents: -------1");
        mPresenter.attachView(this);
        // Created before the adapter because the adapter is constructed around this player.
        mediaPlayer = new MediaPlayer();
        adapter = new MyAnswerAdapter(mContext, mediaPlayer);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setRefreshListener(mRefreshListener);
        mListView.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        Log.d("TAG", "initViewsAndEvents: -------2");
        getListData(1);
    }

    /**
     * Restarts from page 1, so getList replaces the adapter contents instead of appending.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        mPage = 1;
        getListData(mPage);
    };

    /**
     * Advances the page before requesting; if that request fails, error() steps it back so the
     * next scroll asks for the same page again.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
        mPage++;
        getListData(mPage);
    };

    @OnClick(R.id.no_data_layout)
    public void onViewClicked() {
        mPage = 1;
        getListData(mPage);
    }
    //接收eventbus传过来的数据
    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        // Code 1005 marks the end of a clip and resets the current row to 0; code 1004 is a play
        // request for the VoiceBean carried in the event.
        if (eventCenter != null) {
            //播放结束
            if (eventCenter.getEventCode() == 1005) {
                refreshData(currentId, 0);
            }
            //开始播放音乐
            if (eventCenter.getEventCode() == 1004) {
                //如果点击的是同一条就
                if (currentId == eventCenter.getData().getId() && playStatus != 0) {
                    // The same item with a non-zero status toggles on the already prepared source:
                    // playing pauses to 2, otherwise resumes to 1.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getId(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getId(), 1);
                    }
                } else {
                    //先重置数据
                    refreshData(currentId, 0);
                    // For a new item the old row is reset first, then the new path loads;
                    // prepareAsync returns at once and onPrepared starts playback and marks the
                    // row 1. Example: with item 7 playing, a tap on item 9 sets row 7 to 0, then
                    // row 9 to 1 once prepared.
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                //先刷新数据
                                refreshData(eventCenter.getData().getId(), 1);
                            }
                        });
                    } catch (IOException e) {
                        // On failure the error is only printed; the old row already shows 0, so no
                        // row shows playing.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    //刷新数据
    private void refreshData(int id, int status) {
        // State is stored first so rows that arrive later are marked by getList's final
        // refreshData call.
        currentId = id;
        playStatus = status;
        // Rows are matched by id, not position, and every match is redrawn with R.id.la_voice as
        // the change payload.
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i).getId() == id) {
                adapter.getAllData().get(i).setPlayStatus(status);
                adapter.notifyItemChanged(i, R.id.la_voice);
            }
        }
    }
    private void getListData(int p) {
        Log.d("TAG", "initViewsAndEvents: -------3");
        // Stored so getList and error can tell whether a response belongs to page 1.
        mPage = p;
        HttpParams params = new HttpParams(mContext);
        params.put("page", mPage);
        mPresenter.getList(BaseUrl.MY_ANSWER, params);
        Log.d("TAG", "initViewsAndEvents: -------4");
    }
    @Override
    public void getList(MyAnswerBean bean) {
        Log.d("TAG", "initViewsAndEvents: -------5");
        // On page 1 the list is replaced or the empty view is shown; later pages append rows.
        if (null != bean) {
            if (mPage == 1) {
                //list为空的情况
                if (bean.getData() == null || bean.getData().getList().size() <= 0) {
                    if (null != noDataLayout) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                } else {
                    if (null != noDataLayout) {
                        noDataLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    //创建一个数据传到adapter里 显示在那些需要动态的数据上
                    MyAnswerBean.DataBean.ListBean listBean = new MyAnswerBean.DataBean.ListBean();
                    listBean.setCount("" + bean.getData().getCount());
                    listBean.setMoney(bean.getData().getMoney());
                    bean.getData().getList().add(0, listBean);
                    //刷新数据
                    adapter.setData(bean.getData().getList());
                }
            } else {
                if (bean.getData() != null) {
                    adapter.addAll(bean.getData().getList());
                }
            }
            // Reapplies the current play state so a newly bound row for the playing item shows it.
            refreshData(currentId, playStatus);
        } else {
            // A null bean hides the list whatever the page.
            mListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        Log.d("TAG", "initViewsAndEvents: -------6");
    }

    @Override
    public void error(String msg) {
        showToast(msg);
        Log.d("TAG", "initViewsAndEvents: -------7");
        // A failed later page keeps the rows already shown; only a failed first page switches to
        // the no-data view.
        if (mPage > 1) {
            mPage--;
            return;
        }
        mListView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses instead of releasing so the same item resumes from its position; the row is
        // marked 2.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            refreshData(currentId, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_answer;
    }
}
