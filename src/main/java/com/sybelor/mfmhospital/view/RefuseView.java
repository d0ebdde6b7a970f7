/*
 * A success/failure pair for loading a RefuseBean of reasons and another for an answer; three of
 * the four receive a plain string.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.RefuseBean;

public interface RefuseView extends BaseView{
    void reasonSuccess(RefuseBean bean);

    void reasonFailed(String msg);

    void answerSuccess(String msg);

    void answerFailed(String msg);
}
