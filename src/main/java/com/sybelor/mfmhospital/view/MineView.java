/*
 * Callbacks for the mine screen: MineBean arrives through three separate methods (data, Wattle and
 * ShenHe), along with a money WattleBean, a ServiceBean, a QR image CommonBean, and a failure
 * message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CommonBean;
import com.sybelor.mfmhospital.bean.MineBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.WattleBean;

public interface MineView extends BaseView {
    void loadDataSucess(MineBean mineBean);

    void loadDataFailed(String msg);

    void loadWattleSucess(MineBean mineBean);

    void loadShenHeSucess(MineBean mineBean);

    void loadMoneySucess(WattleBean bean);

    void loadServiceSucess(ServiceBean bean);

    void loadDocQrImg(CommonBean bean);
}
