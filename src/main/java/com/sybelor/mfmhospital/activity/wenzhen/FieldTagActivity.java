/*
 * Shows the doctor's field tags in a refreshable list with swipeable rows and lets the doctor
 * delete them. Tags are fetched through MineInfoPresenter on every onResume and on
 * pull-to-refresh. loadTagSucess hands them to FieldTagAdapter and appends an "add" placeholder
 * while there are fewer than ten. A delete reported by the adapter is sent to the server, and
 * dealTagSuccess then reloads the list and reports the result.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.FieldTagAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.DoctorInfoBean;
import com.sybelor.mfmhospital.bean.FieldTagBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.MineInfoPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.MineInfoView;
import com.sybelor.mfmhospital.weight.SwipeItemLayout;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FieldTagActivity extends BaseActivity implements MineInfoView{

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    EasyRecyclerView listView;
    /**
     * Created with the delete listener in initViewsAndEvents and refilled on every load.
     */
    private FieldTagAdapter adapter;
    private MineInfoPresenter mPresenter;
    private Context mContext;

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        title.setText("领域标签");
        mPresenter=new MineInfoPresenter();
        mPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        // listener is a field initialiser, so it is already set when the adapter receives it here.
        adapter = new FieldTagAdapter(mContext, listener);
        // mRefreshListener is also a field initialiser; pull-to-refresh simply refetches the tags,
        // the same way onResume does.
        listView.setRefreshListener(mRefreshListener);
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_field_tag;
    }


    //下拉刷新监听
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        getTagData();
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, not only on first display.
        getTagData();
    }

    private void getTagData(){
        HttpParams params=new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params,mContext));
        // The user id is appended to the URL path rather than sent as a parameter.
        mPresenter.getTagData(BaseUrl.FileTagUrl+AccHelper.getUserId(mContext),params);
    }

    private void deleteTag(int id) {
        HttpParams params=new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params,mContext));
        // The int passed in is appended to the delete URL as-is.
        mPresenter.deleteTag(BaseUrl.DeleteTagUrl+id,params);
    }

    //领域标签删除监听
    FieldTagAdapter.DeleteListener listener = new FieldTagAdapter.DeleteListener() {
        @Override
        public void delete(int position) {
            // The value the adapter reports goes straight to deleteTag and ends up in the request
            // URL.
            MobclickAgent.onEvent(mContext,"qwz_del_tag_click");
            deleteTag(position);
        }
    };


    @Override
    public void loadDataSucess(DoctorInfoBean bean) {

    }

    @Override
    public void loadDataFailed(String msg) {
    }

    @Override
    public void changeDescSucess(CodeBean bean) {

    }

    @Override
    public void loadTagSucess(FieldTagBean bean) {
        // Builds a fresh list each time, so a null or empty result still yields a list holding
        // just the add placeholder.
        List<FieldTagBean.ResultBean> data = new ArrayList<>();
        if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
            data.addAll(bean.getResult());
        }
        // With 3 tags the adapter gets 4 items, the last one flagged as add. With 10 tags it gets
        // exactly those 10 and no placeholder.
        if (data.size() < 10) {
            FieldTagBean.ResultBean bean0 = new FieldTagBean.ResultBean();
            bean0.setAdd(true);
            data.add(bean0);
        }
        adapter.setData(data);
    }

    @Override
    public void dealTagSuccess(CodeBean bean) {
        // Reloads before checking the code, so the list is refreshed whether the delete succeeded
        // or not.
        getTagData();
        if(bean!=null && bean.getCode()==0){
            showToast("删除成功");
        }else{
            showToast("删除失败");
        }
    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
