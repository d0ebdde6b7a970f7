/*
 * The same result callbacks as NewChatView, with no send or voice actions: patient data, end of
 * session, history, evaluation, reply, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.im.model.LocalTimBean;

public interface ZiXunView extends BaseView{
    void loadDataSucess(PatientBean bean);

    void loadDataFailed(String msg);

    void loadEndSession(CodeBean bean);

    void loadHisDataSuccess(LocalTimBean bean);

    void loadEvaSuccess(EvaBean bean);
    void replySuccess(CodeBean bean);

}
