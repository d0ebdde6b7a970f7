/*
 * Service screen callbacks: the service list bean, a detail bean, a CodeBean result after setting
 * a service, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.ServiceDetailBean;

public interface ServiceView extends BaseView{
    void loadServiceSucess(ServiceBean bean);

    void loadDataFailed(String msg);

    void loadSerSuccess(ServiceDetailBean bean);

    void setSerSuccess(CodeBean bean);
}
