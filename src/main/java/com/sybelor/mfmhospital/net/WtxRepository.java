package com.sybelor.mfmhospital.net;

/**
 * 数据仓库，作为Presenter的模型类型参数（RxPresenter<V, WtxRepository>）
 */
public class WtxRepository {
}
