/*
 * Intent aimed at PhotoPickerActivity that carries the picker's options as extras: the maximum
 * count under "MAX_COUNT", the camera flag under "SHOW_CAMERA" and the already selected paths
 * under "photos". Only the Context constructor is public, so every instance built outside this
 * class targets that activity.
 */
package com.sybelor.mfmhospital.photopickerwodget.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybelor.mfmhospital.photopickerwodget.fragment.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * Intent that open PhotoPickerActivity
 */
public class PhotoPickerIntent extends Intent {
  public PhotoPickerIntent(Context context) {
    super(context, PhotoPickerActivity.class);
  }

  private PhotoPickerIntent() {
    super();
  }

  private PhotoPickerIntent(Intent o) {
    super(o);
  }

  private PhotoPickerIntent(String action) {
    super(action);
  }

  private PhotoPickerIntent(String action, Uri uri) {
    super(action, uri);
  }

  private PhotoPickerIntent(Context packageContext, Class<?> cls) {
    super(packageContext, cls);
  }

  /**
   * Calling a setter again replaces the earlier extra of the same key.
   */
  public void setPhotoCount(int count) {
    this.putExtra("MAX_COUNT", count);
  }

  public void setShowCamera(boolean showCamera) {
    this.putExtra("SHOW_CAMERA", showCamera);
  }

  /**
   * @param paths already selected photo paths
   */
  public void setPhotoList(ArrayList<String> paths) {
    this.putStringArrayListExtra("photos", paths);
  }

}
