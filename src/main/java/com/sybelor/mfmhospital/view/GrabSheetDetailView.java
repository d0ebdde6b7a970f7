/*
 * Callbacks for a grab-sheet detail screen built on IBaseView: the detail data, a grab by id, a
 * reply, and a cancellation.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.IBaseView;
import com.sybelor.mfmhospital.bean.GrabSheetDetailBean;

public interface GrabSheetDetailView extends IBaseView {
    void grabSheetDetail(GrabSheetDetailBean.DataBean result);

    void grabSheet(String id);

    void reply();

    void cancelGrabSheet();
}
