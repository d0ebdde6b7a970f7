/*
 * Screen for entering a label's text and saving it, either as a new label or as an edit of an
 * existing one. The "type" intent extra picks the mode. Save checks that the field is not empty,
 * builds the request parameters and hands them to MineInfoPresenter.addTag. The presenter answers
 * through dealTagSuccess, which shows a toast and closes the screen on success. The other
 * MineInfoView callbacks are left empty.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.DoctorInfoBean;
import com.sybelor.mfmhospital.bean.FieldTagBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.MineInfoPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.KeyBoardUtils;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.MineInfoView;
import com.sybelor.mfmhospital.weight.MaxLengthWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagAddActivity extends BaseActivity implements MineInfoView {
  MineInfoPresenter mPresenter;
  @BindView(R.id.re_back)
  ImageView reBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.desc_size)
  TextView descSize;
  @BindView(R.id.et_desc)
  EditText etDesc;
  private Context mContext;
  /**
   * Mode read from the intent once at startup. 1 shows the edit title and sends the tag id. 0, the
   * default, shows the add title. The toasts in dealTagSuccess and the analytics events check only
   * for 0.
   */
  private int type;

  /**
   * Set only in edit mode, and -1 when the "tag_id" extra is missing. It is sent as "id" only when
   * type is 1.
   */
  private int tagId;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_tag_add;
  }

  @Override
  protected void initViewsAndEvents() {
    mContext = this;

    // The presenter must be attached here, before any save tap can reach addTagData.
    mPresenter = new MineInfoPresenter();
    mPresenter.attachView(this);

    etDesc.addTextChangedListener(new MaxLengthWatcher(20, etDesc, descSize));
    InputFilter emojiFilter = new InputFilter() {


      // Matches characters in two surrogate-pair ranges and in the U+2600–U+27FF block.
      Pattern emoji = Pattern
          .compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
              Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                 int dend) {
        Matcher emojiMatcher = emoji.matcher(source);
        // Returning "" throws away the whole inserted chunk, not just the matching character. For
        // example, pasting "ab😀" inserts nothing at all. Returning null accepts the input
        // unchanged.
        if (emojiMatcher.find()) {
          showToast("不支持输入表情");
          return "";
        }
        return null;
      }


    };
    // setFilters replaces the field's filter array, so only this emoji filter applies to etDesc.
    etDesc.setFilters(new InputFilter[]{emojiFilter});

    tvSave.setVisibility(View.VISIBLE);

    Intent intent = getIntent();
    type = intent.getIntExtra("type", 0);

    if (type == 1) {
      title.setText("编辑标签");
      String content = intent.getStringExtra("content");
      tagId = intent.getIntExtra("tag_id", -1);
      etDesc.setText("" + content);
    } else {
      title.setText("新增标签");
    }

    KeyBoardUtils.showSoftInputFromWindow(this,etDesc);
  }

  @Override
  public void changeDescSucess(CodeBean bean) {

  }

  @Override
  public void loadDataSucess(DoctorInfoBean bean) {

  }

  @Override
  public void loadTagSucess(FieldTagBean bean) {

  }

  @Override
  public void dealTagSuccess(CodeBean bean) {
    // A result counts as success only when the bean is non-null and its code is 0. On failure the
    // screen stays open, so the user can edit and save again.
    if (bean != null && bean.getCode() == 0) {
      if (type == 0) {
        showToast("添加成功");
      } else {
        showToast("修改成功");

      }
      finish();
    } else {
      if (type == 0) {
        showToast("添加失败");
      } else {
        showToast("修改失败");

      }
    }
  }

  @Override
  public void loadDataFailed(String reason) {

  }

  @OnClick({R.id.re_back, R.id.tv_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.re_back:
        if (type == 0) {
          MobclickAgent.onEvent(mContext, "qwz_add_tag_back_click");
        } else {
          MobclickAgent.onEvent(mContext, "qwz_edit_tag_back_click");
        }
        finish();
        break;
      case R.id.tv_save:
        if (type == 0) {
          MobclickAgent.onEvent(mContext, "qwz_add_tag_save_click");
        } else {
          MobclickAgent.onEvent(mContext, "qwz_edit_tag_save_click");
        }
        addTagData();
        break;
    }
  }

  private void addTagData() {
    // Only fully empty text is rejected, because the text is not trimmed. Text made only of spaces
    // is sent.
    if (!TextUtils.isEmpty(etDesc.getText().toString())) {
      HttpParams params = new HttpParams();
      // The Auth header is computed from params while they hold no body fields yet.
      params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
      // Both modes post to the same URL. The only difference in the request is this "id" field in
      // edit mode.
      if (type == 1) {
        params.put("id", tagId);
      }
      params.put("doctorId", AccHelper.getUserId(mContext));
      params.put("labelName", etDesc.getText().toString());
      mPresenter.addTag(BaseUrl.AddTagUrl, params);
    } else {
      showToast("输入不能为空");
    }
  }
}
