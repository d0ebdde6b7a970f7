/*
 * Screen callbacks for JianKang data: the list bean, a LocalTimBean detail and one JKDetailBean
 * record. A reply result and an unread count both arrive as CodeBean, and failures arrive as a
 * message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.JKDetailBean;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.im.model.LocalTimBean;

public interface JianKangView extends BaseView{
    void loadDataFailed(String msg);

    void loadDataSucess(JianKangBean bean);

    void loadDetail(LocalTimBean bean);

    void loadOneData(JKDetailBean bean);

    void replySuccess(CodeBean bean);

    void loadJkUnReadNum(CodeBean bean);
}
