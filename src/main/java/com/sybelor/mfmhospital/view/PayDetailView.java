/*
 * Screen callbacks that deliver a PayDetailBean or, on failure, a message string.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.PayDetailBean;

public interface PayDetailView extends BaseView{
    void loadDataSucess(PayDetailBean bean);
    void loadDataFailed(String msg);
}
