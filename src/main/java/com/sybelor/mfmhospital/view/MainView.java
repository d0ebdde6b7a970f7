/*
 * Callbacks for the main screen, each carrying one bean: mine data, a ZiXun list, update info, a
 * survey, a service opening result, an unread count, user info and system notices, plus a failure
 * message. Only loadSysNotice takes a second argument, an int loadType, alongside its bean.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.SurveyBean;
import com.sybelor.mfmhospital.bean.SysNoticeBean;
import com.sybelor.mfmhospital.bean.UpdateBean;
import com.sybelor.mfmhospital.bean.ZiXunBean;

public interface MainView extends BaseView{
    void loadMineSucess(MineBean bean);

    void loadZiXunSuccess(ZiXunBean bean);

    void loadDataFailed(String msg);

    void loadUpdate(UpdateBean bean);

    void loadSurveyData(SurveyBean bean);

    void oneOpenService(CodeBean bean);

    void loadJkUnReadNum(CodeBean bean);

    void loadUserInfo(ServiceBean bean);
    /**
     * 加载系统通知
     */
    void loadSysNotice(SysNoticeBean bean, int loadType);
}
