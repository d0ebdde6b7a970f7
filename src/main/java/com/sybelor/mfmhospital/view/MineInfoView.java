/*
 * Callbacks for a doctor-info screen: the info bean, field tags, CodeBean results for changing the
 * description and handling tags, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.DoctorInfoBean;
import com.sybelor.mfmhospital.bean.FieldTagBean;

public interface MineInfoView extends BaseView {
    void loadDataSucess(DoctorInfoBean bean);

    void changeDescSucess(CodeBean bean);

    void loadTagSucess(FieldTagBean bean);

    void dealTagSuccess(CodeBean bean);

    void loadDataFailed(String msg);

}
