package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sybelor.mfmhospital.im.utils.FileUtil;
import com.sybelor.mfmhospital.library.config.AppDir;

/**
 * 网页选择图片辅助：拍照目录和选取结果的本地路径
 */
public class ImageUtil {

    /**
     * Directory for photos taken for a web page (AppDir.CAMERA).
     */
    public static String getDirPath() {
        return AppDir.CAMERA.path();
    }

    /**
     * Local path of the chosen picture: the EXTRA_OUTPUT of the camera intent that was started
     * (sourceIntent), otherwise the Uri returned in data. "" when there is neither or it cannot be
     * resolved.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
        Uri uri = null;
        if (sourceIntent != null) {
            uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (uri == null && data != null) {
            uri = data.getData();
        }
        String path = uri == null ? null : FileUtil.getFilePath(context, uri);
        return path == null ? "" : path;
    }
}
