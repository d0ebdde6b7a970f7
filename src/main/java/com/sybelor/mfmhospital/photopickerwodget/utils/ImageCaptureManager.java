/*
 * Builds a camera-capture intent that writes the photo into a new JPEG file in the public Pictures
 * directory, and remembers that file's absolute path so the caller can read the photo back after
 * the camera returns. createImageFile sets mCurrentPhotoPath, and galleryAddPic,
 * getCurrentPhotoPath and onSaveInstanceState all read it. dispatchTakePictureIntent must
 * therefore succeed with a camera app present before those methods have a path to use. The save
 * and restore pair carries the path across activity recreation through a Bundle.
 */
package com.sybelor.mfmhospital.photopickerwodget.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.sybelor.mfmhospital.eventbus.EventCenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过拍照获取图片并返回路径
 */
public class ImageCaptureManager {

    private Context mContext;

    /**
     * Request code offered to callers for matching the camera result; nothing in this class reads
     * it.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Absolute path of the most recently created image file; null until createImageFile runs or a
     * saved path is restored.
     */
    private String mCurrentPhotoPath;

    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    private File createImageFile() throws IOException {

        // The prefix becomes JPEG_ plus a timestamp to the second plus an underscore, and
        // createTempFile inserts its own unique digits before .jpg, so two captures within one
        // second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // mkdir creates only the last missing directory level; if it fails, a message-less
        // IOException propagates out of dispatchTakePictureIntent.
        if (!storageDir.exists()) {
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is recorded before returning so every later call sees this file.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity handles the capture action, no file is created, EXTRA_OUTPUT is not set
        // and mCurrentPhotoPath keeps its previous value.
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // getUriForFile needs a FileProvider declared with authority package name plus
                // ".provider" whose paths cover this directory; otherwise it throws
                // IllegalArgumentException.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", photoFile));
            }
        }
        return takePictureIntent;
    }

    public void galleryAddPic(Context context) {
        // Requires mCurrentPhotoPath to be set. When the scan completes, an EventCenter built with
        // 9999 is posted on the default EventBus.
        MediaScannerConnection.scanFile(context, new String[]{new File(mCurrentPhotoPath).toString()}, null,
                (path, uri) -> EventBus.getDefault().post(new EventCenter<>(9999)));
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mCurrentPhotoPath != null) {
            outState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only an existing key overwrites the field, so a Bundle without it leaves any current
        // path in place.
        if (savedInstanceState != null && savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
    }
}
