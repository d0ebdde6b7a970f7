/*
 * Chat screen contract with two kinds of callbacks. Result callbacks receive beans (patient data,
 * LocalTimBean history, evaluation, reply, end of session, first result) or an error string.
 * Action hooks take no data or simple arguments to send text, images, photos, files and video.
 * Voice has start, end (carrying the file path and duration) and cancel callbacks.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.im.model.LocalTimBean;

public interface NewChatView extends BaseView{
    void loadDataSucess(PatientBean bean);

    void loadDataFailed(String msg);

    void showToast(String msg);

    void cancelSendVoice();

    void clearAllMessage();

    void endSession();

    void loadEndSession(CodeBean bean);

    void loadHisDataSuccess(LocalTimBean bean);

    void loadEvaSuccess(EvaBean bean);

    void replySuccess(CodeBean bean);

    void sending();

    void loadFirstSuccess(CodeBean bean);

    void startSendVoice();

    void endSendVoice(String voicePath, int voiceTime);

    void endSendVoiceCancel();

    void sendText();

    void sendImage();

    void sendPhoto();

    void videoAction();

    void sendFile();

    void sendVideo(String thumb);
}
