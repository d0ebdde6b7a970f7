/*
 * Screen callbacks that deliver a JianHuBean, a ZiXunBean and a ZiXunDetailBean, while
 * loadDataFailed receives an error message string.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.JianHuBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;

public interface JianHuView extends BaseView{
    void loadDataSucess(JianHuBean bean);

    void loadDataFailed(String msg);

    void loadZiXunSuccess(ZiXunBean bean);

    void loadZiXunDetail(ZiXunDetailBean bean);
}
