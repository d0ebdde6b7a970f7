package com.sybelor.mfmhospital.base;

/**
    1 泛型定义基类presenter
    2 一个虚拟的view接口
    3 一个虚拟的presenter接口
    实现mvp模式
    做适配器，使耦合性更小
 */
public interface BaseView {
}
