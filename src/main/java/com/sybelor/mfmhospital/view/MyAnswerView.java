/*
 * A single callback that delivers a MyAnswerBean to a screen built on IBaseView.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.IBaseView;
import com.sybelor.mfmhospital.bean.MyAnswerBean;

public interface MyAnswerView extends IBaseView{
    void getList(MyAnswerBean bean);
}
