/*
 * Screen callbacks that deliver a RegardBean or, on failure, a message string.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.RegardBean;

public interface RegardView extends BaseView{
    void loadDataSucess(RegardBean bean);

    void loadDataFailed(String msg);
}
