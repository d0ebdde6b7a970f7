/*
 * Shows the signed-in doctor's card (avatar, name, job title with hospital, and a QR image whose
 * address comes from the "img" intent extra) and lets the user save it. initViewsAndEvents fills
 * the views from AccHelper and the image loader. onViewClicked either closes the screen or
 * requests storage permissions and then hands the layout container to FileUtils to be saved as an
 * image. The mContext field is set in initViewsAndEvents and read later by the permission
 * callback, so that setup has to run before any click.
 */
package com.sybelor.mfmhospital.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.FileUtils;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class QrImgActivity extends BaseActivity {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.download_img)
    ImageView downloadImg;
    @BindView(R.id.doc_head)
    CircleImageView docHead;
    @BindView(R.id.doc_name)
    TextView docName;
    @BindView(R.id.doc_content)
    TextView docContent;
    @BindView(R.id.doc_qr_img)
    ImageView docQrImg;
    @BindView(R.id.layout)
    LinearLayout layout;


    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qr_img;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        String img = getIntent().getStringExtra("img");
        docName.setText(AccHelper.getUserName(mContext));
        // Joins title and hospital with a spaced bar: "Attending" and "City Hospital" give
        // "Attending   |   City Hospital".
        docContent.setText(AccHelper.getJobTit(mContext)+"   |   "+AccHelper.getHospitalName(mContext));
        // The avatar gets the default header as its placeholder drawable; the QR load below is
        // given none.
        WtxImageLoader.getInstance().displayImage(mContext,AccHelper.getUserHead(mContext),docHead,R.mipmap.default_header);
        WtxImageLoader.getInstance().displayImage(mContext,img,docQrImg);
    }


    @OnClick({R.id.re_back, R.id.download_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.download_img:
                // requestEach emits one Permission per requested name, so the callback runs twice
                // per click. Acting only on the write-storage emission means the image is saved
                // once instead of twice.
                new RxPermissions(this)
                        .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // The whole LinearLayout container is what gets saved; the
                                    // toast appears only when the save reports true, and a false
                                    // result shows nothing.
                                    if (FileUtils.viewSaveToImage(mContext,layout)) {
                                        ToastUtil.show(mContext,"保存成功");
                                    }
                                }
                            }
                        });
                break;
        }
    }
}
