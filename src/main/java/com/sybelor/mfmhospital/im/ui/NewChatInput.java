package com.sybelor.mfmhospital.im.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelor.mfmhospital.view.NewChatView;

import java.io.File;

/**
 * Chat input bar, built in code: a row with the text field, a hold-to-talk button, a "+" button
 * and a send button, and under it a "more" panel (album, camera, end session) that "+" toggles.
 * Every action is passed to the NewChatView. A voice message is recorded here while the talk
 * button is held; sliding up out of the button before releasing cancels it.
 */
public class NewChatInput extends LinearLayout {

    /**
     * True while the "+" button has the more panel open.
     */
    public boolean isPlusBtnClick;

    private NewChatView chatView;
    private EditText editText;
    private TextView btnVoice;
    private TextView btnAdd;
    private TextView btnSend;
    private LinearLayout morePanel;
    private TextView btnEndSession;
    /**
     * 1 lets the end-session entry ask to end the consultation; 2 means the service has ended.
     */
    private int endSessionCode = 1;

    private MediaRecorder recorder;
    private String voicePath;
    private long voiceStart;
    private boolean voiceCancel;

    public NewChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(8), dp(6), dp(8), dp(6));

        editText = new EditText(getContext());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setMaxLines(4);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnVoice = addButton(bar, "按住说话");
        btnAdd = addButton(bar, "+");
        btnSend = addButton(bar, "发送");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        morePanel = new LinearLayout(getContext());
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setPadding(dp(8), dp(6), dp(8), dp(12));
        TextView btnImage = addButton(morePanel, "相册");
        TextView btnPhoto = addButton(morePanel, "拍照");
        btnEndSession = addButton(morePanel, "发起结束请求");
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnSend.setOnClickListener(v -> onSendText());
        btnImage.setOnClickListener(v -> onSendImage());
        btnPhoto.setOnClickListener(v -> onSendPhoto());
        btnEndSession.setOnClickListener(v -> {
            if (endSessionCode == 1) {
                onEndSession();
            }
        });
        btnAdd.setOnClickListener(v -> {
            isPlusBtnClick = morePanel.getVisibility() != VISIBLE;
            morePanel.setVisibility(isPlusBtnClick ? VISIBLE : GONE);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    onSending();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnVoice.setOnTouchListener(this::onVoiceTouch);
    }

    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(10), dp(8), dp(10), dp(8));
        parent.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Down starts recording, up sends it; up after sliding above the button, or a cancelled
     * gesture, drops it.
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                voiceCancel = false;
                btnVoice.setText("松开结束");
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                voiceCancel = event.getY() < 0;
                btnVoice.setText(voiceCancel ? "松开取消" : "松开结束");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                btnVoice.setText("按住说话");
                stopRecord(voiceCancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                break;
        }
        return true;
    }

    private void startRecord() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        voicePath = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voicePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone or no RECORD_AUDIO permission: nothing is recorded.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        voiceStart = System.currentTimeMillis();
        onStartSendVoice();
    }

    private void stopRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured, e.g. after a very short press.
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        if (cancel) {
            new File(voicePath).delete();
            onCancelSendVoice();
        } else {
            onEndSendVoice(voicePath, (int) ((System.currentTimeMillis() - voiceStart) / 1000));
        }
    }

    public void setChatView(NewChatView chatView) {
        this.chatView = chatView;
    }

    public EditText getEditText() {
        return editText;
    }

    public View getMorePanel() {
        return morePanel;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * code 1: the entry ends the session when tapped; code 2: the service has ended and the entry
     * only shows the text.
     */
    public void setEndSessionText(int code, String text) {
        endSessionCode = code;
        btnEndSession.setText(text);
    }

    // The actions below go to the NewChatView; ChatInput sends them to its ChatView instead.

    protected void onSendText() {
        chatView.sendText();
    }

    protected void onSendImage() {
        chatView.sendImage();
    }

    protected void onSendPhoto() {
        chatView.sendPhoto();
    }

    protected void onSending() {
        chatView.sending();
    }

    protected void onEndSession() {
        chatView.endSession();
    }

    protected void onStartSendVoice() {
        chatView.startSendVoice();
    }

    /**
     * seconds is the whole-second length of the recording at voicePath.
     */
    protected void onEndSendVoice(String voicePath, int seconds) {
        chatView.endSendVoice(voicePath, seconds);
    }

    protected void onCancelSendVoice() {
        chatView.endSendVoiceCancel();
    }
}
