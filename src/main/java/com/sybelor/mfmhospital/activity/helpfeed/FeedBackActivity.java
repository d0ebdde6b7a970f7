/*
 * Lets the user send feedback: a type picked from a server-fetched list, required text with emoji
 * input rejected, up to three optional photos, and optional QQ and phone fields. Requests go out
 * through FeedPresenter, and results come back through the FeedView callbacks on this activity.
 * The photo grid is driven by dataList, which holds the picked photos plus at most one trailing
 * placeholder marked isLastObject that shows the upload icon. uploadImgList holds the matching
 * local paths that get compressed and uploaded. The send button is made unclickable when a submit
 * starts and is made clickable again on each validation, network or callback outcome.
 */
package com.sybelor.mfmhospital.activity.helpfeed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.FeedBackAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.bean.FeedTypeBean;
import com.sybelor.mfmhospital.bean.UploadImageInfo;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.photopickerwodget.utils.PhotoPickerIntent;
import com.sybelor.mfmhospital.present.FeedPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SystemUtil;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.utils.WheelPickerUtil;
import com.sybelor.mfmhospital.view.FeedView;
import com.sybelor.mfmhospital.weight.FullyGridLayoutManager;
import com.sybelor.mfmhospital.weight.MaxLengthWatcher;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements FeedView {

    /**
     * Request code checked in onActivityResult; changeUploadPicture starts the picker with the
     * literal 100, so the two values must stay equal.
     */
    public static final int RESULT_LOAD_IMAGE = 100;

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.et_sug)
    EditText etSug;
    @BindView(R.id.tv_sug_count)
    TextView tvSugCount;
    @BindView(R.id.grid_photos)
    EasyRecyclerView mListView;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.send_sug)
    TextView sendSug;
    /**
     * Backing list of the photo grid: real photos first, then the placeholder when fewer than
     * three photos are picked, so it holds at most three entries.
     */
    private ArrayList<UploadImageInfo> dataList = new ArrayList<>();
    private FeedBackAdapter adapter;
    /**
     * Type names shown in the picker, kept index-aligned with typeBeanList so a picked index
     * selects both the name and its id.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private List<FeedTypeBean.DataBean> typeBeanList = new ArrayList<>();
    private FeedPresenter mPresenter;
    @BindView(R.id.select_type)
    TextView selectType;
    /**
     * Set only from the picker and sent as typeId; validation checks selectType's text, not this
     * field.
     */
    private String selectTypeId;
    /**
     * Local paths of the picked photos, equal to each non-placeholder item's attachment URL, which
     * is how the delete listener finds the path to drop.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();

    @Override
    protected void initViewsAndEvents() {
        title.setText("意见反馈");
        mPresenter = new FeedPresenter();
        mPresenter.attachView(this);

        // Replaces the list created at field initialisation; loadFeedType fills it later.
        typeList = new ArrayList<>();
        etSug.addTextChangedListener(new MaxLengthWatcher(200, etSug, tvSugCount));
        // dataList starts empty here, so the grid first shows only the upload placeholder.
        if (dataList == null || dataList.size() == 0) {
            dataList.add(getLastAddImage());
        }
        adapter = new FeedBackAdapter(mContext);
        adapter.setData(dataList);
        // Four-column grid, so one row fits the three photos plus the placeholder.
        FullyGridLayoutManager gm = new FullyGridLayoutManager(this, 4);
        mListView.setLayoutManager(gm);
        mListView.setAdapter(adapter);

        initAdapter();
        loadTypeData();

        // Rejects the whole inserted chunk when any character in it falls in the emoji or symbol
        // ranges below: U+1F000–U+1F3FF, U+1F400–U+1F7FF and U+2600–U+27FF. Returning "" drops the
        // chunk, and returning null keeps the input unchanged.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    showToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces every filter already on the field, including any length filter from
        // a layout maxLength.
        etSug.setFilters(new InputFilter[]{emojiFilter});
    }

    /**
     * Wires the grid's tap and delete callbacks to the shared dataList and uploadImgList.
     */
    private void initAdapter() {
        adapter.setPhotoDetailListener(new FeedBackAdapter.PhotoDetailListener() {
            @Override
            public void detail(View view, UploadImageInfo mUploadImageInfo) {
                // The tapped item is ignored; the picker is reopened with all real photos
                // preselected, and its result replaces the whole selection.
                ArrayList<String> photos = new ArrayList<>();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (!dataList.get(i).isLastObject()) {
                            photos.add(dataList.get(i).getAttachmentUrl());
                        }
                    }
                }
                changeUploadPicture(photos);
            }
        });
        adapter.setDeleteListener(new FeedBackAdapter.DeleteListener() {
            @Override
            public void delete(View view, UploadImageInfo mUploadImageInfo) {
                //删除
                dataList.remove(mUploadImageInfo);
                // Removed by path, which works because the path list and the attachment URLs hold
                // the same strings.
                uploadImgList.remove(mUploadImageInfo.getAttachmentUrl());
                // With three photos there is no placeholder; after one is deleted, a placeholder
                // is appended so the user can add again, giving 2 photos + placeholder.
                if (!ifHasRemoveExtraImg()) {
                    dataList.add(getLastAddImage());
                }
                adapter.setData(dataList);
            }
        });
    }

    @OnClick({R.id.re_back, R.id.choose_type, R.id.send_sug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.choose_type:
                // Hides the keyboard first so the wheel picker is not covered.
                SystemUtil.hideBoard(mContext, selectType);
                // Until loadFeedType has filled the list, for example when offline, tapping does
                // nothing.
                if (typeList != null && typeList.size() > 0) {
                    WheelPickerUtil.showOneLevelOptionPicker(this, typeList, 0, selectType, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int option3, View v) {
                            selectType.setText(typeList.get(options1));
                            selectTypeId = String.valueOf(typeBeanList.get(options1).getId());
                        }
                    });
                }
                break;
            case R.id.send_sug:
                // Blocks double submission; each exit path of sendMess or a presenter callback
                // makes it clickable again.
                sendSug.setClickable(false);
                sendMess();
                // Recorded on every tap, whether or not validation passes.
                MobclickAgent.onEvent(mContext, "submit_feedback_click");
                break;
        }
    }

    /**
     * Validates the type and content, builds the request, and posts it either directly or through
     * addNewPics when photos were picked.
     */
    private void sendMess() {
        boolean typeId = TextUtils.isEmpty(selectType.getText().toString());
        if (typeId) {
            ToastUtil.show(getApplicationContext(), "请选择反馈类型");
            sendSug.setClickable(true);
            return;
        }
        String content = etSug.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getApplicationContext(), "请输入这一刻你的想法...");
            sendSug.setClickable(true);
            return;
        }
        if (NetUtil.isNetworkAvailable(mContext)) {
            CustomProgress.show(mContext, "反馈提交中...", false, null);
            boolean isAddNewImg = false;
            HttpParams params = new HttpParams();
            params.put("userId", AccHelper.getUserId(this));
            params.put("content", content);
            params.put("typeId", selectTypeId);
            // Concatenating with "" means both optional fields are always sent, as empty strings
            // when left blank.
            params.put("qq", "" + etQq.getText().toString());
            params.put("mobile", "" + etPhone.getText().toString());
            params.put("mobileVersion", Build.VERSION.RELEASE);
            params.put("mobileType", Build.BRAND + ":" + Build.MODEL);
            params.put("appVersion", SystemUtil.getVersionName(mContext));
            params.put("appType", 1);
            // With photos, addNewPics compresses them and posts the request itself.
            if (uploadImgList != null && uploadImgList.size() > 0) {
                isAddNewImg = true;
                addNewPics(uploadImgList, params);
            }


            // Only when no photos were picked: add the Auth header computed from the params and
            // post here.
            if (!isAddNewImg) {
                params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
                mPresenter.postFeedData(BaseUrl.SUBMIT_FEED_Url, params);
            }
        } else {
            showToast("网络异常，请重试");
            sendSug.setClickable(true);
        }
    }

    /**
     * Compresses the picked photos with Luban, attaches every resulting file under the same "imgs"
     * key, then posts.
     */
    private void addNewPics(ArrayList<String> paths, HttpParams params) {
        try {
            // get() runs the compression on the calling thread and returns the files directly, so
            // the empty listener callbacks carry no results.
            List<File> files = Luban.with(mContext)
                    .load(paths)                                   // 传入要压缩的图片列表
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .setFocusAlpha(false)
                    .setTargetDir(SystemUtil.getCachePath(mContext))             // 设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning false skips compression for empty paths and for GIFs.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).get();
            for (File f : files) {
                params.put("imgs", f);
            }
            mPresenter.postFeedData(BaseUrl.SUBMIT_FEED_Url, params);
        } catch (IOException e) {
            e.printStackTrace();
            sendSug.setClickable(true);
            CustomProgress.dismissDia();
        }
    }

    public UploadImageInfo getLastAddImage() {
        UploadImageInfo info = new UploadImageInfo();
        info.setLastObject(true);
        info.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);

        info.setShowDeleteImg(false);
        info.setcAttachmentUrl("drawable://" + R.mipmap.icon_upload_pic);
        info.setAttachmentUrl("drawable://" + R.mipmap.icon_upload_pic);

        return info;
    }

    /**
     * Offline, nothing is requested and no message is shown, so the type picker stays empty.
     */
    private void loadTypeData() {
        if (NetUtil.isNetworkAvailable(mContext)) {
            HttpParams params = new HttpParams();
            params.put("type", 1);
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            mPresenter.getFeedTypeData(BaseUrl.FeedTypeUrl, params);
        }
    }

    @Override
    public void loadFeedBack(FeedBean feedBean) {
    }

    @Override
    public void loadHisData(FeedHisBean feedHisBean) {

    }

    /**
     * Status 1 means success; both lists are cleared and refilled from the same data in the same
     * order, which keeps their indices aligned for the picker.
     */
    @Override
    public void loadFeedType(FeedTypeBean feedTypeBean) {
        if (feedTypeBean.getStatus() == 1) {
            typeBeanList.clear();
            typeBeanList.addAll(feedTypeBean.getData());
            typeList.clear();
            for (FeedTypeBean.DataBean bean : feedTypeBean.getData()) {
                typeList.add(bean.getName());
            }
        } else {
            showToast(feedTypeBean.getMsg());
        }
    }

    /**
     * Status 1 shows the success dialog, whose button resets the form; any other status keeps the
     * form so the user can resend.
     */
    @Override
    public void postFeedSuccess(FeedBean feedBean) {
        sendSug.setClickable(true);
        CustomProgress.dismissDia();
        if (feedBean.getStatus() == 1) {
            showSuccessDialog();
        } else {
            showToast("提交失败，请重试");
        }
    }

    /**
     * Resets the button and progress dialog; the result text is not shown.
     */
    @Override
    public void loadDataFailed(String result) {
        sendSug.setClickable(true);
        CustomProgress.dismissDia();
    }

    /**
     * The binding looks up every view from the window's decor view, so the layout must already be
     * set when binding runs; a missing id makes the binding throw.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    /**
     * 提示反馈成功
     */
    private void showSuccessDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_content, null);
        TextView posbutton = (TextView) layout.findViewById(R.id.posButton);
        ((TextView) layout.findViewById(R.id.title)).setText("反馈提交成功");
        ((TextView) layout.findViewById(R.id.message)).setText("您反馈的内容我们会在1个工作日内做出回复，您的支持就是我们的动力。");
        dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        posbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setEmpty();
            }
        });
        dialog.setContentView(layout);
        // Touching outside does not close it, so the form is cleared through the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Resets the form after a successful submit. The grid goes back to the placeholder alone, and
     * selectTypeId keeps its old value until a new type is picked.
     */
    private void setEmpty() {
        selectType.setText("");
        etPhone.setText("");
        etPhone.setText("");
        etSug.setText("");
        etQq.setText("");
        dataList.clear();
        uploadImgList.clear();
        dataList.add(getLastAddImage());
        adapter.setData(dataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under request code 100 with result data changes the selection; a
        // null photo list also leaves it untouched.
        if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMAGE && data != null) {
            ArrayList<String> photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photoList != null) {
                uploadImgList.clear();
                dataList.clear();
                // An empty list or more than three paths clears the whole selection. For example,
                // 2 paths become 2 photo items plus a placeholder, while 3 paths fill the grid
                // with no placeholder.
                if (photoList.size() > 0 && photoList.size() <= 3) {
                    for (int i = 0; i < photoList.size(); i++) {
                        UploadImageInfo uploadImageInfo = new UploadImageInfo();
                        uploadImageInfo.setcAttachmentUrl(photoList.get(i));
                        uploadImageInfo.setAttachmentUrl(photoList.get(i));
                        uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
                        uploadImageInfo.setLastObject(false);
                        uploadImageInfo.setShowDeleteImg(true);
                        dataList.add(uploadImageInfo);
                    }
                    uploadImgList.addAll(photoList);
                }
                // The lists were just cleared, so no placeholder is present at this point.
                removeExtraImg();
                if (dataList.size() < 3) {
                    dataList.add(getLastAddImage());
                }
                adapter.setData(dataList);
            }
        }
    }

    /**
     * Drops placeholder entries from dataList.
     */
    private void removeExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }

    /**
     * True when the placeholder is present, meaning fewer than three photos are shown.
     */
    private boolean ifHasRemoveExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the picker allowing three photos and the camera, with the given paths preselected; the
     * result arrives in onActivityResult.
     */
    public void changeUploadPicture(ArrayList<String> data) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(3);
        intent.setShowCamera(true);
        intent.setPhotoList(data);
        startActivityForResult(intent, 100);

    }
}
