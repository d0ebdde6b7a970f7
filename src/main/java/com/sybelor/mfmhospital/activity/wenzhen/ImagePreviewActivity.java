/*
 * Previews the image file named by the "path" extra, scaled to fit the screen and rotated per its
 * EXIF orientation. onCreate binds the views, reads the path and calls showImage. The save view
 * returns the path and the isOri checkbox state as a RESULT_OK result; back just closes. The
 * checkbox label shows the file size as formatted by getFileSize.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends Activity {



    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Read once in onCreate. It is used both for display and as the returned result; an empty
     * string skips display.
     */
    private String path;
    /**
     * Looked up with findViewById rather than bound. Its checked state is what the caller receives
     * as "isOri".
     */
    private CheckBox isOri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        isOri = (CheckBox) findViewById(R.id.isOri);
        title.setText("图片预览");
        tvSave.setText("发送");
        tvSave.setVisibility(View.VISIBLE);
        showImage();
    }

    @SuppressWarnings("deprecation")
    private void showImage() {
        // An empty path shows nothing but keeps the screen open.
        if(path.equals("")) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // This first decode only fills in the dimensions of option and loads no pixels, so the
            // sample ratio can be chosen before the real load.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, option);
            // 刚才打开图片时仅获得宽和高，现在要缩放该图片为屏幕大小
            if(file.length() == 0 && option.outWidth == 0){
                // A zero-length file whose bounds could not be read closes the screen.
                finish();
                return;
            }
            long size = file.length();
            // When the length is 0 but bounds exist, the label uses width times height divided by
            // 3. For example, 900x600 gives 180000 bytes, shown as 175K.
            if (size == 0) {
                size = option.outWidth * option.outHeight / 3;
            }
            int pictureWidth = option.outWidth;
            int pictureHeight = option.outHeight;
            int screenWidth;
            int screenHeight;
            // Fits the longer side to the screen. A landscape 4000x3000 image on a 1080-wide
            // screen gets 1080x810; portrait images start from the screen height instead.
            if (pictureWidth > pictureHeight) {
                screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                screenHeight = screenWidth * pictureHeight / pictureWidth;
            } else {
                screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                screenWidth = screenHeight * pictureWidth / pictureHeight;
            }
            float widthScale = 1;
            float heightScale = 1;
            int ratio = 1;
            if (pictureHeight > screenHeight || pictureWidth > screenWidth) {
                ratio = 1;
                // Doubles ratio while half the image, divided by ratio, still exceeds the target
                // on both sides. For 4000x3000 into 1080x810: ratio 1 passes (1500>810 and
                // 2000>1080), giving 2; ratio 2 fails (750>810 is false), so ratio stays 2.
                while ((pictureHeight / 2) / ratio > screenHeight && (pictureWidth / 2) / ratio > screenWidth) {
                    ratio *= 2;
                }
            }
            isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + getFileSize(size) + ")");
                try {
                    // The second decode loads the bitmap ratio times smaller per side. For the
                    // example that is 2000x1500, and both scales become 0.54 to reach 1080x810.
                    option.inSampleSize = ratio;
                    option.inJustDecodeBounds = false;
                    widthScale = (float) screenWidth / (float) (pictureWidth / ratio);
                    heightScale = (float) screenHeight / (float) (pictureHeight / ratio);
                    Matrix matrix = new Matrix();
                    matrix.postScale(widthScale, heightScale);

                    Bitmap bitmap = BitmapFactory.decodeFile(path, option);
                    if (bitmap == null) {
                        Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the 90 and 180 degree tags add a rotation; any other value leaves the
                    // image unrotated.
                    ExifInterface exif = new ExifInterface(path);
                    int degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (degree) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            break;
                    }
                    // Applies the scale and the rotation in one pass to produce the displayed
                    // bitmap.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    ImageView image = (ImageView) findViewById(R.id.image);
                    image.setImageBitmap(bitmap);
                } catch (IOException e) {
                    Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                }
        } else {
            finish();
        }
    }


    /**
     * Integer division truncates each unit. For example, 500 gives 500B, 1500 gives 1K and 3500000
     * gives 3M.
     */
    private String getFileSize(long size) {
        StringBuilder sb = new StringBuilder();
        if (size < 1024) {
            sb.append(size);
            sb.append("B");
        } else if (size < (1024 * 1024)) {
            sb.append(size / 1024);
            sb.append("K");
        } else {
            sb.append((size / 1024) / 1024);
            sb.append("M");
        }
        return sb.toString();
    }


    @OnClick({R.id.re_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // The caller gets back the same path it passed in, plus whether the checkbox was
                // ticked.
                intent.putExtra("isOri", isOri.isChecked());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and, in onResume, resume of this page to Umeng analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
