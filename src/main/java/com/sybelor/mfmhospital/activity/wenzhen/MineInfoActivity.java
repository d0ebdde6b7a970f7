/*
 * Shows the logged-in doctor's profile and lets them open editors or change their avatar. onResume
 * reloads the profile through MineInfoPresenter each time, and loadDataSucess fills the views and
 * keeps the field description and notice text to hand to FieldDescActivity. Changing the avatar
 * runs from a choose dialog through a permission request to the camera or gallery, then
 * onActivityResult compresses the image and uploads it, and dealTagSuccess saves and shows the
 * returned picture URL. The camera file path is carried across recreation through the saved
 * instance state.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.DoctorInfoBean;
import com.sybelor.mfmhospital.bean.FieldTagBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.MineInfoPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SystemUtil;
import com.sybelor.mfmhospital.view.MineInfoView;
import com.sybelor.mfmhospital.weight.ChoosePictureDialog;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;

public class MineInfoActivity extends BaseActivity implements MineInfoView {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_header)
    CircleImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_level)
    TextView userLevel;

    @BindView(R.id.hos_name)
    TextView hosName;
    @BindView(R.id.hos_level)
    TextView hosLevel;
    @BindView(R.id.lingyu_tag)
    RelativeLayout lingyuTag;
    /**
     * Set to this activity in initViewsAndEvents; every request and image call below reads it.
     */
    private Context mContext;
    /**
     * Built and attached here rather than by the base class; getMineData and changeUserHead both
     * depend on initViewsAndEvents having run.
     */
    MineInfoPresenter mPresenter;
    @BindView(R.id.lingyu_desc)
    TextView lingyuDesc;
    /**
     * Field description from the last profile load, passed to FieldDescActivity with type 1.
     */
    String content;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Notice text from the last profile load, passed to FieldDescActivity with type 2.
     */
    String notice;

    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        title.setText("我的资料");
        mPresenter = new MineInfoPresenter();
        mPresenter.attachView(this);
    }


    /**
     * 获取我的数据
     */
    private void getMineData() {
        HttpParams httpParams = new HttpParams();
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams, mContext));
        httpParams.put("doc_id", AccHelper.getUserId(mContext));
        mPresenter.getMineData(BaseUrl.DoctorInfoUrl_find, httpParams);
    }

    @Override
    public void loadDataSucess(DoctorInfoBean bean) {
        if (bean == null || bean.getResult() == null)
            return;
        WtxImageLoader.getInstance().displayImage(mContext, bean.getResult().getHeadpic(), userHeader, R.mipmap.default_header);
        // content and notice are stored even when empty, so an editor opened afterwards starts
        // blank in that case.
        content = bean.getResult().getTerritory_describe();
        notice = bean.getResult().getNotice();

        if (!TextUtils.isEmpty(bean.getResult().getTerritory_describe())) {
            lingyuDesc.setText(bean.getResult().getTerritory_describe());
            lingyuDesc.setVisibility(View.VISIBLE);
        } else {
            lingyuDesc.setVisibility(View.GONE);
        }
        // Name, job title and hospital only overwrite their views when present, so an empty value
        // keeps what the view already shows.
        if (!TextUtils.isEmpty(bean.getResult().getUser_name())) {
            userName.setText(bean.getResult().getUser_name());
        }
        if (!TextUtils.isEmpty(bean.getResult().getJob_title())) {
            userLevel.setText(bean.getResult().getJob_title());
        }
        if (!TextUtils.isEmpty(bean.getResult().getHospital())) {
            hosName.setText(bean.getResult().getHospital());
        }
        // Only level 0 sets a text; any other level leaves the view unchanged.
        if (bean.getResult().getHospital_level() == 0) {
            hosLevel.setText("三甲");
        }
        if (!TextUtils.isEmpty(bean.getResult().getNotice())) {
            tvNotice.setText(bean.getResult().getNotice());
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadDataFailed(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets edits made in FieldDescActivity or FieldTagActivity
        // appear on return.
        getMineData();
    }

    @Override
    public void changeDescSucess(CodeBean bean) {

    }

    @Override
    public void loadTagSucess(FieldTagBean bean) {

    }

    @Override
    public void dealTagSuccess(CodeBean bean) {
        // The returned pic_url is stored locally and shown at once instead of waiting for the next
        // profile load.
        if (bean != null) {
            AccHelper.saveUserHead(mContext, bean.getPic_url());
            WtxImageLoader.getInstance().displayImage(mContext, bean.getPic_url(), userHeader, R.mipmap.default_header);
        }
    }

    @OnClick({R.id.header_layout, R.id.lingyu_desc_layout, R.id.lingyu_tag, R.id.lingyu_desc
            , R.id.re_back, R.id.tv_notice, R.id.notice_layout
    })
    public void onViewClicked(View view) {

        // One intent is shared by the branches that start a screen; the header and back cases
        // leave it unused.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.header_layout:
                MobclickAgent.onEvent(mContext, "mine_change_head_click");
                showChooseDialog();
                break;

            case R.id.notice_layout:
            case R.id.tv_notice:
                MobclickAgent.onEvent(mContext, "doctor_notice_click");
                intent.setClass(mContext, FieldDescActivity.class);
                // type 2 opens the editor for the notice; the description branch below uses type
                // 1.
                intent.putExtra("type", 2);
                intent.putExtra("content", notice);
                startActivity(intent);
                break;
            case R.id.lingyu_tag:
                MobclickAgent.onEvent(mContext, "qwz_tag_click");
                intent.setClass(mContext, FieldTagActivity.class);
                startActivity(intent);
                break;
            case R.id.lingyu_desc:
            case R.id.lingyu_desc_layout:
                MobclickAgent.onEvent(mContext, "qwz_desc_click");
                intent.setClass(mContext, FieldDescActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("content", content);
                startActivity(intent);
                break;
            case R.id.re_back:
                finish();
                break;
        }
    }

    /**
     * 展示更换头像的弹窗
     */
    private void showChooseDialog() {
        ChoosePictureDialog dialog = new ChoosePictureDialog(this, new ChoosePictureDialog.Listener() {
            @Override
            public void chooseCamera() {
                openCamera();
            }

            @Override
            public void choosePic() {
                openSDCard();
            }

            @Override
            public void cancle() {

            }
        });
        dialog.show();
    }

    /**
     * Matched in onActivityResult to tell camera results from gallery results.
     */
    private static final int REQUEST_CAMERA_GET = 1;
    private static final int REQUEST_IMAGE_GET = 0;

    /**
     * File the camera writes into; saved in onSaveInstanceState so the path survives the activity
     * being recreated while the camera is open.
     */
    private String mFilename;

    // 打开相机
    private void openCamera() {
        // 使用RxPermissions请求相机权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only onNext acts; errors and completion are ignored, so a failed permission stream shows
        // nothing.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean value) {
                // 1. 根据传值判断是否授权
                if (value) {
                    //已经有权限
                    // 2. 通过时,创建图片存储路径
                    mFilename = AppDir.CAMERA.path() +
                            DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
                    // 3. 创建开启系统相机的intent
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera is given a FileProvider content URI under the package name plus
                    // .provider rather than a raw file path.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(mContext, getPackageName() + ".provider", new File(mFilename)));
                    // 4. 开启activity
                    startActivityForResult(cameraIntent, REQUEST_CAMERA_GET);
                } else {
                    showToast("你没有授权相机权限");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 打开系统相册
    private void openSDCard() {
        // 请求读取存储权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean value) {
                // 判断回传是否有权限
                if (value) {
                    // 具备权限，打开相册
                    Intent photoPickerIntent;
                    // Below KitKat a generic image content picker is used; from KitKat on, a pick
                    // from the media store's external images.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        photoPickerIntent.setType("image/*");
                    } else {
                        photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(photoPickerIntent, REQUEST_IMAGE_GET);
                } else {
                    showToast("你没有授权相册权限");
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 获取相册或者相机的回传数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = "";
        // Cancelled or failed results do nothing, and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_GET) {
                // 从获得的data（uri）转换成真实路径并压缩
                String filePath = getFilePathFromContentUri(data.getData(), MineInfoActivity.this);
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                path = zipPic(filePath);
                changeUserHead(path);
            } else if (requestCode == REQUEST_CAMERA_GET) {
                // 读取相机拍摄的图片并压缩
                path = mFilename;
                path = zipPic(path);
                changeUserHead(path);
            }
        }
    }

    private void changeUserHead(String headUrl) {
        HttpParams httpParams = new HttpParams();
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams, mContext));
        // The image is sent as the doctorPic field, and the request URL ends with the user id.
        File file = new File(headUrl);
        httpParams.put("doctorPic", file);
        mPresenter.changeUserHead(BaseUrl.ChangeHeadUrl + AccHelper.getUserId(mContext), httpParams);
    }


    // 将图片的uri转换成真实地址,进行接口调用时候用到
    public static String getFilePathFromContentUri(Uri selectedVideoUri, Context context) {
        // Reads the DATA column of the first row the resolver returns for the URI. Returns null
        // when there is no cursor, no row or no such column, and closes the cursor in finally on
        // every path after the query.
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex < 0) {
                return null;
            }
            filePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        return filePath;
    }

    // 压缩图片，小于100k的不压缩
    private String zipPic(String path) {
        // Compresses the single image with Luban into the app cache directory and returns the new
        // file's path; the filter excludes empty paths and .gif files.
        List<String> listPhotos = new ArrayList<>();
        listPhotos.add(path);
        File fileCompressed;
        try {
            List<File> compressFiles = Luban.with(mContext)
                    .load(listPhotos)
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(SystemUtil.getCachePath(mContext))
                    .filter(path1 -> !(TextUtils.isEmpty(path1) ||
                            path1.toLowerCase().endsWith(".gif")))
                    .get();
            // Only the first result is read, since a single path was loaded.
            fileCompressed = compressFiles.get(0);
            path = fileCompressed.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the camera path below, so onActivityResult can still find the
        // photo after recreation.
        outState.putString("mFilename", mFilename);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start has no bundle and leaves mFilename null until openCamera sets it.
        if (savedInstanceState != null) {
            mFilename = savedInstanceState.getString("mFilename");
        }
        ButterKnife.bind(this);
    }

}
