/*
 * Callbacks a chat screen implements. The result callbacks take a bean (PatientBean, CodeBean,
 * LocalTimBean or EvaBean) or a message string. The input actions carry no arguments, except for
 * sendVideo's path.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.im.model.LocalTimBean;

/**
 * Chat screen fed by ZiXunPresenter and driven by ChatInput. Unlike NewChatView, endSendVoice
 * carries no file path or length.
 */
public interface ChatView extends BaseView {
    void loadDataSucess(PatientBean bean);

    void loadDataFailed(String msg);

    void loadFirstSuccess(CodeBean bean);

    void loadHisDataSuccess(LocalTimBean bean);

    void loadEndSession(CodeBean bean);

    void loadEvaSuccess(EvaBean bean);

    void replySuccess(CodeBean bean);

    void showToast(String msg);

    void sending();

    void sendText();

    void sendImage();

    void sendPhoto();

    /**
     * The only input action that carries data, the chosen video's path.
     */
    void sendVideo(String path);

    void sendFile();

    void videoAction();

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void clearAllMessage();

    void endSession();
}
