package com.sybelor.mfmhospital.im.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelor.mfmhospital.view.ChatView;

/**
 * The same input bar for screens that implement ChatView (NewChatActivity). It extends
 * NewChatInput so that one view in activity_chat1 serves both NewChatActivity (ChatInput) and
 * ChatFragment (NewChatInput): the layout names this class. Until a ChatView is set, actions go
 * to the NewChatView as in NewChatInput. A ChatView gets no voice file: endSendVoice has no
 * arguments.
 */
public class ChatInput extends NewChatInput {

    private ChatView chatView;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    protected void onSendText() {
        if (chatView == null) {
            super.onSendText();
            return;
        }
        chatView.sendText();
    }

    @Override
    protected void onSendImage() {
        if (chatView == null) {
            super.onSendImage();
            return;
        }
        chatView.sendImage();
    }

    @Override
    protected void onSendPhoto() {
        if (chatView == null) {
            super.onSendPhoto();
            return;
        }
        chatView.sendPhoto();
    }

    @Override
    protected void onSending() {
        if (chatView == null) {
            super.onSending();
            return;
        }
        chatView.sending();
    }

    @Override
    protected void onEndSession() {
        if (chatView == null) {
            super.onEndSession();
            return;
        }
        chatView.endSession();
    }

    @Override
    protected void onStartSendVoice() {
        if (chatView == null) {
            super.onStartSendVoice();
            return;
        }
        chatView.startSendVoice();
    }

    @Override
    protected void onEndSendVoice(String voicePath, int seconds) {
        if (chatView == null) {
            super.onEndSendVoice(voicePath, seconds);
            return;
        }
        chatView.endSendVoice();
    }

    @Override
    protected void onCancelSendVoice() {
        if (chatView == null) {
            super.onCancelSendVoice();
            return;
        }
        chatView.cancelSendVoice();
    }
}
