/*
 * Lets the signed-in doctor edit one of two free-text entries, chosen by the intent's "type"
 * extra. Type 1 edits the field description with a 1000-character limit; any other value edits the
 * doctor notice with a 300-character limit. initViewsAndEvents sets the title, hint, counter and
 * emoji filter for that type and pre-fills existing text. Save sends the text through
 * MineInfoPresenter to the matching endpoint, and changeDescSucess closes the screen only on code
 * 0. The other MineInfoView callbacks are left empty here.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.content.Context;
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

public class FieldDescActivity extends BaseActivity implements MineInfoView {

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
     * Created and attached in initViewsAndEvents; changeDesc depends on that having already
     * happened.
     */
    MineInfoPresenter mPresenter;
    /**
     * Read once from the intent. Both the setup branch and changeDesc test for exactly 1.
     */
    private int type;
    /**
     * Limit handed to MaxLengthWatcher together with descSize, the view that shows the count.
     */
    private int maxSize;

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        mPresenter = new MineInfoPresenter();
        mPresenter.attachView(this);

        // A missing extra defaults to 1, so field-description mode is the fallback.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            maxSize = 1000;
            title.setText("领域描述");
            etDesc.setHint("编辑领域描述");
            descSize.setText("0/1000");
        } else {
            maxSize = 300;
            title.setText("医生公告");
            etDesc.setHint("可以简述自己的咨询回复时间，日常工作时间等信息。。。（如：周一、周二、周五坐班，不做医生回复，中午1-2点，下午5-6点，可以回复，若回复不及时，请谅解。祝大家安康。）");
            descSize.setText("0/300");
        }
        // Added before the pre-filled content is set below, so the watcher is already registered
        // when that text is inserted.
        etDesc.addTextChangedListener(new MaxLengthWatcher(maxSize, etDesc, descSize));
        InputFilter emojiFilter = new InputFilter() {
            // Matches characters in two supplementary emoji ranges, written as surrogate pairs,
            // plus the symbol range U+2600 to U+27FF.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted chunk is scanned, not the text already present. A match
                // rejects the whole chunk by returning an empty string, while returning null keeps
                // the input as typed. For example, pasting "ok☀" inserts nothing.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    showToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the EditText's whole filter array, so this emoji filter is the only
        // one installed.
        etDesc.setFilters(new InputFilter[]{emojiFilter});
        tvSave.setVisibility(View.VISIBLE);
        // Pre-fills only when the content is non-empty, so an empty or absent extra leaves the
        // hint showing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            etDesc.setText(getIntent().getStringExtra("content"));
        }
        KeyBoardUtils.showSoftInputFromWindow(this, etDesc);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_field_desc;
    }

    @Override
    public void loadDataSucess(DoctorInfoBean bean) {

    }

    @Override
    public void loadDataFailed(String msg) {

    }

    @Override
    public void changeDescSucess(CodeBean bean) {
        // The screen closes only on code 0. Any other code keeps the typed text so the user can
        // retry.
        if (bean.getCode() == 0) {
            showToast("保存成功");
            finish();
        } else {
            showToast("保存失败，请重试");
        }
    }

    @Override
    public void loadTagSucess(FieldTagBean bean) {

    }

    @Override
    public void dealTagSuccess(CodeBean bean) {

    }

    @OnClick({R.id.re_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                MobclickAgent.onEvent(mContext, "qwz_desc_back_click");
                finish();
                break;
            case R.id.tv_save:
                MobclickAgent.onEvent(mContext, "qwz_desc_save_click");
                changeDesc();
                break;
        }
    }

    /**
     * An empty box only shows a toast and sends nothing. Otherwise it builds params with an Auth
     * header and the doctor id, then posts the text under the key and URL that match the current
     * type.
     */
    private void changeDesc() {
        String content = etDesc.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            HttpParams params = new HttpParams();
            // The Auth value is computed from params at this point, before doctorId and the
            // content are added.
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            params.put("doctorId", AccHelper.getUserId(mContext));
            if (type == 1) {
                params.put("territoryDescribe", content);
                mPresenter.changeDesc(BaseUrl.ChangeMergeTerritoryUrl, params);
            } else {
                params.put("notice", content);
                mPresenter.changeDesc(BaseUrl.ChangeNoticeUrl, params);
            }
        } else {
            showToast("输入框不能为空");
        }
    }
}
