/*
 * Search screen that looks up a paged list by user name. A typed keyword or a tapped history chip
 * sets key and resets mPage to 1, then getListData sends the request. The presenter replies
 * through loadZiXunSuccess, which replaces the list on page 1 and appends on later pages, or
 * through loadDataFailed. Up to 10 recent distinct keywords are kept in mSearchList and saved to
 * preferences under "zx_search_his"; they are shown as chips that are built once at startup.
 * Tapping a result opens a chat screen for a result. If it comes back with result code 2, that
 * item's detail is fetched again and loadZiXunDetail swaps it into the list.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.ZiXunAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.JianHuPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.KeyBoardUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.JianHuView;
import com.sybelor.mfmhospital.weight.base.OnItemClickListener;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZiXunSearchActivity extends BaseActivity implements JianHuView, View.OnClickListener {
  private JianHuPresenter mPresenter;
  @BindView(R.id.re_back)
  ImageView mReBack;
  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.re_cancle)
  TextView mReCancle;
  @BindView(R.id.list_view)
  EasyRecyclerView mListView;
  @BindView(R.id.his_view)
  FlowLayout mHisView;
  @BindView(R.id.search_his_layout)
  LinearLayout mSearchHisLayout;
  @BindView(R.id.no_data_layout)
  TextView noDataLayout;
  @BindView(R.id.clear_his)
  LinearLayout mClearHis;
  /**
   * The current search term. getListData, refresh, load-more and retry all reuse it, and it stays
   * null until the first search.
   */
  String key;
  @BindView(R.id.no_search_his)
  TextView noSearchHis;
  private ZiXunAdapter adapter;
  /**
   * Page number, starting at 1. A new search, refresh or retry resets it to 1; load-more
   * increments it. loadZiXunSuccess reads it to choose between replacing and appending.
   */
  private int mPage = 1;
  /**
   * Search history with the newest entry first, mirrored to preferences.
   */
  private List<String> mSearchList = new ArrayList<>();
  /**
   * Request code for the chat screens; onActivityResult acts only on this value.
   */
  private int REQUESTCODE = 1001;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_zi_xun_search;
  }

  @Override
  protected void initViewsAndEvents() {
    mPresenter = new JianHuPresenter();
    mPresenter.attachView(this);
    adapter = new ZiXunAdapter(mContext);
    KeyBoardUtils.showSoftInputFromWindow(this, mEtSearch);

    mListView.setLayoutManager(new LinearLayoutManager(mContext));
    mListView.setRefreshListener(mRefreshListener);
    mListView.setAdapter(adapter);
    // Footer layouts shown while a further page loads and when no further page comes.
    adapter.setMore(R.layout.view_more, mOnMoreListener);
    adapter.setNoMore(R.layout.view_nomore);

    InputFilter emojiFilter = new InputFilter() {


      Pattern emoji = Pattern
          .compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
              Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                 int dend) {
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
          showToast("不支持输入表情");
          return "";
        }
        return null;
      }


    };
    mEtSearch.setFilters(new InputFilter[]{emojiFilter});

    // The history chips are built only when the saved list exists and is non-empty. Otherwise the
    // "no history" text is shown instead.
    if (SPUtils.getStrListValue(mContext, "zx_search_his") != null && SPUtils
        .getStrListValue(mContext, "zx_search_his").size() > 0) {
      mSearchList.clear();
      mSearchList.addAll(SPUtils.getStrListValue(mContext, "zx_search_his"));
      noSearchHis.setVisibility(View.GONE);
      mHisView.setVisibility(View.VISIBLE);
      initFlowView();
    } else {
      noSearchHis.setVisibility(View.VISIBLE);
      mHisView.setVisibility(View.GONE);
    }
    initClick();

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object item, int position) {
        Intent intent = new Intent();

        ZiXunBean.ResultBean.ListBean ziXunBean =
            (ZiXunBean.ResultBean.ListBean) item;
        if (ziXunBean.getChoose() == 1) {
          intent.setClass(mContext, NoChatActivity.class);
        } else {
          intent.setClass(mContext, NewChatActivity.class);
        }
        // Sent as a String; the chat screen returns it as the String extra "patientId".
        intent.putExtra("patient_id", "" + ziXunBean.getId());
        // The extras are the fields of the tapped row.
        intent.putExtra("create_time", ziXunBean.getCreate_time_long());
        intent.putExtra("identify", ziXunBean.getGroup_id());
        startActivityForResult(intent, REQUESTCODE);
      }
    });
  }

  private void initFlowView() {
    // Each chip captures its own term. Tapping a chip searches that term but does not move it to
    // the front of the history.
    for (String his : mSearchList) {
      TextView textView = (TextView) LayoutInflater.from(mContext)
          .inflate(R.layout.item_his, null, false);
      textView.setText(his);
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mEtSearch.setText(his);
          key = his;
          mPage = 1;
          getListData();
        }
      });
      // Chips are added only here, at startup. Terms searched later in this session appear as
      // chips only the next time the screen opens.
      mHisView.addView(textView);
    }
  }

  private void initClick() {
    mReBack.setOnClickListener(this);
    mClearHis.setOnClickListener(this);
    mReCancle.setOnClickListener(this);
    findViewById(R.id.imbtn_search).setOnClickListener(this);
    // Returning false leaves the editor's default handling of the action in place.
    mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
      if (i == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“搜索”键
        checkEditTextData();
      }
      return false;
    });
  }

  private boolean checkEditTextData() {
    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
      // key keeps the raw text while the history stores the trimmed text. For example, " abc " is
      // searched as " abc " but saved as "abc".
      key = mEtSearch.getText().toString();

      // The new term is put at the front, and LinkedHashSet then removes duplicates while keeping
      // the first occurrence. For example, [b, a, c] plus a gives [a, b, a, c], which becomes [a,
      // b, c].
      mSearchList.add(0, mEtSearch.getText().toString().trim());

      //去重
      LinkedHashSet<String> hashSet;
      // The list is cut to 10 before duplicates are removed. So with 10 stored terms, re-searching
      // one of them gives 11 entries; the cut keeps 10, and removing the duplicate leaves 9.
      if (mSearchList.size() > 10) {
        hashSet = new LinkedHashSet<>(mSearchList.subList(0, 10));
      } else {
        hashSet = new LinkedHashSet<>(mSearchList);
      }
      List<String> newStrList = new ArrayList<>(hashSet);
      mSearchList.clear();
      mSearchList.addAll( newStrList);
      SPUtils.putStrListValue(mContext, "zx_search_his", newStrList);

      mPage = 1;
      getListData();
      // The history panel is hidden right away, before the response arrives.
      mSearchHisLayout.setVisibility(View.GONE);
      return true;
    } else {
      showToast("搜索关键字不能为空");
    }
    return false;
  }

  @Override
  public void loadDataSucess(JianHuBean bean) {

  }

  @Override
  public void loadZiXunSuccess(ZiXunBean bean) {
    mSearchHisLayout.setVisibility(View.GONE);
    // A null bean or null result shows the empty state, on any page.
    if (bean == null || bean.getResult() == null) {
      mListView.setVisibility(View.GONE);
      noDataLayout.setVisibility(View.VISIBLE);
    } else {
      // On page 1 the data is replaced, and an empty page 1 shows the no-data view. Later pages
      // are appended, so an empty later page changes nothing on screen.
      if (mPage == 1) {
        if (bean.getResult().getList().size() > 0) {
          adapter.setData(bean.getResult().getList());
          noDataLayout.setVisibility(View.GONE);
          mListView.setVisibility(View.VISIBLE);
        } else {
          noDataLayout.setVisibility(View.VISIBLE);
          mListView.setVisibility(View.GONE);
        }
      } else {
        adapter.addAll(bean.getResult().getList());
      }
    }
  }

  @Override
  public void loadZiXunDetail(ZiXunDetailBean bean) {
    if (bean.getCode() == 0) {// 请求成功
      if (bean.getResult() != null && adapter != null) {
        // 返回的数据和列表id一致，更新当前数据
        for (int i = 0; i < adapter.getAllData().size(); i++) {
          if (bean.getResult().getId() == adapter.getAllData().get(i).getId()) {
            adapter.getAllData().set(i, bean.getResult());
            adapter.notifyDataSetChanged();
          }
        }
      }
    }
  }


  @Override
  public void loadDataFailed(String reason) {
    // Any failure, including a failed load-more, hides the whole list and shows the no-data view.
    // Tapping that view calls onViewClicked, which retries page 1.
    mSearchHisLayout.setVisibility(View.GONE);
    mListView.setVisibility(View.GONE);
    noDataLayout.setVisibility(View.VISIBLE);
  }

  private void getListData() {

    HttpParams params = new HttpParams();
    params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
    params.put("page", mPage);
    // Pages hold 10 rows, and the user id is appended to the list URL's path.
    params.put("size", 10);
    params.put("userName", key);
    mPresenter.getZiXunData(BaseUrl.ZiXunUrl + AccHelper.getUserId(mContext), params);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.clear_his:
        SPUtils.removeStrList(mContext, "zx_search_his");
        // keep the in-memory history in sync so a later search doesn't save the cleared entries again
        mSearchList.clear();
        // The chips stay in the layout but are only hidden.
        if (mHisView != null) {
          mHisView.setVisibility(View.GONE);
        }
        break;
      case R.id.re_back:
      case R.id.re_cancle:
        finish();
        break;
      case R.id.imbtn_search:
        checkEditTextData();
        break;
    }
  }

  @OnClick(R.id.no_data_layout)
  public void onViewClicked() {
    // Retries the first page with the current key.
    mPage = 1;
    getListData();
  }

  private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = () -> {
    // The page is incremented before the request, and no rollback appears here if the request
    // fails.
    mPage++;
    getListData();
  };

  private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
    mPage = 1;
    getListData();
  };


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // The detail is refreshed only when this screen's request code comes back with result code 2.
    // The patient id is read as a String, the same type it was sent as.
    if (resultCode == 2 && requestCode == REQUESTCODE) {
      String patientId = intent.getStringExtra("patientId");
      HttpParams params = new HttpParams();
      params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
      mPresenter.getZiXunDetail(BaseUrl.WenYiDetail + patientId, params);
    }
  }
}
