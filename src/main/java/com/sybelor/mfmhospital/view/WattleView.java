/*
 * Wattle screen callbacks: the WattleBean data, CashBean results from two cash paths, a PwdBean
 * cash check, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CashBean;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.WattleBean;

public interface WattleView extends BaseView{
    void loadDataSucess(WattleBean bean);

    void loadDataFailed(String msg);

    void cashSucess(CashBean bean);

    void checkCash(PwdBean bean);

    void cashQWzSucess(CashBean bean);
}
