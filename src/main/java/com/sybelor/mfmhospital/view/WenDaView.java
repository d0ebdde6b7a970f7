/*
 * Callbacks for a list screen: a WenDaHomeListBean, an error string, and a grab by id.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;

public interface WenDaView extends BaseView{
    void getList(WenDaHomeListBean bean);

    void error(String msg);

    void grabSheet(String id);
}
