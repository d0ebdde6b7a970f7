/*
 * Callback for a tap on one photo, given its view, position and camera flag.
 */
package com.sybelor.mfmhospital.photopickerwodget.event;

import android.view.View;

public interface OnPhotoClickListener {
    /**
     * 单选
     */
    void onClick(View view, int position, boolean showCamera);
}
