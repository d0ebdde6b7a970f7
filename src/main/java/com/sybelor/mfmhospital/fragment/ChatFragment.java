/*
 * Runs the doctor's side of one consultation chat, for the question and group ids read from the
 * host activity's intent. On view creation it asks the presenter for the patient's details and
 * starts a handler loop that re-fetches the chat history every 3 seconds; the presenter answers
 * through the NewChatView callbacks, which set up the accept/refuse bar, the input panel and the
 * message list. Text, images and recorded voice all go out through sendMessage. While the question
 * is still unanswered, isFirst makes the first text and image get recorded and pushed after a
 * successful reply. Voice playback uses one MediaPlayer shared with the adapter and is driven by
 * EventBus events.
 */
package com.sybelor.mfmhospital.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.RefuseActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ImagePreviewActivity;
import com.sybelor.mfmhospital.adapter.NoChatAdapter;
import com.sybelor.mfmhospital.base.BaseFragment;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.im.ui.NewChatInput;
import com.sybelor.mfmhospital.im.ui.VoiceSendingView;
import com.sybelor.mfmhospital.im.utils.FileUtil;
import com.sybelor.mfmhospital.im.utils.RecorderUtil;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.NewZiXunPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.view.NewChatView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps its own mPresenter, created and attached in onViewCreated; every network call goes through
 * it and comes back through the NewChatView methods below.
 */
public class ChatFragment extends BaseFragment<NewZiXunPresenter> implements NewChatView {

    private boolean showDialog;
    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    private View view;
    /**
     * These request codes tell apart the results in onActivityResult: camera (100) and gallery
     * (200) results first open the preview screen (400), and only the preview's result sends the
     * image.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int VIDEO_RECORD = 500;
    /**
     * Both are set by sendPhoto just before the camera starts; mFilename is the local path that
     * the camera result later previews.
     */
    private Uri fileUri;
    private String mFilename;
    /**
     * Voice length in seconds, written by endSendVoice before it calls sendMessage, which reads it
     * for audioDuration.
     */
    private int millis;
    private RecorderUtil recorder = new RecorderUtil();
    private NewZiXunPresenter mPresenter;
    @BindView(R.id.input_panel)
    NewChatInput input;
    @BindView(R.id.voice_sending)
    VoiceSendingView voiceSending;
    /**
     * Also handed to the adapter; released and nulled in onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    private LinearLayoutManager manager;
    /**
     * From the "patient_id" extra; sent as questionId and appended to the detail URL path.
     */
    private String patientId;
    /**
     * From the "identify" extra; sent as groupId to the history and push endpoints.
     */
    private String identify;
    private String mChatStates;
    @BindView(R.id.patient_info_click)
    TextView patientInfoClick;
    @BindView(R.id.patient_name)
    TextView patientName;
    @BindView(R.id.patient_sex)
    TextView patientSex;
    @BindView(R.id.patient_age)
    TextView patientAge;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.patient_info_layout)
    LinearLayout patientInfoLayout;
    @BindView(R.id.guo_min_type)
    TextView guoMinType;
    @BindView(R.id.guo_min_shi)
    TextView guoMinShi;
    @BindView(R.id.bing_shi)
    TextView bingShi;
    @BindView(R.id.bing_shi_txt)
    TextView bingShiTxt;
    @BindView(R.id.patient_info)
    TextView patientInfo;
    @BindView(R.id.ll_ra)
    LinearLayout llRa;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    private boolean isAccept = false;
    private Handler handler = new Handler();
    /**
     * True while the question is unanswered; sendText and image sending then record
     * firstMessage/firstImg, and replySuccess sends the push. loadFirstSuccess clears it.
     */
    private boolean isFirst = false;
    /**
     * A single Runnable instance, so the removeCallbacks(task) in onDestroy removes the same
     * object that run keeps re-posting.
     */
    private Runnable task = this::run;
    @BindView(R.id.iv_refresh_data)
    ImageView ivRefreshData;

    // Polls the chat history every 3 seconds
    private void run() {
        // Re-posting before doing the work keeps the 3000 ms cycle going for as long as the task
        // stays queued.
        handler.postDelayed(task, 3000);
        // Stops the spin that the refresh button started, so each manual refresh shows at most
        // until the next poll.
        if (rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
            ivRefreshData.clearAnimation();
        }
        getLocalHis();
    }

    /**
     * Loaded in onViewCreated after handler.post(task); post only queues the task, so run sees it
     * already set.
     */
    private Animation rotateAnimation;
    /**
     * currentId is the voice item last touched; playStatus is 0 for idle, 1 while playing and 2
     * when paused, judging by how refreshData is called.
     */
    private int currentId;
    private int playStatus;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    String firstMessage;
    String firstImg;
    private int evaID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused if the fragment's view is created again;
        // ButterKnife still rebinds it each time.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_chat1, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check matters because EventBus throws if the same subscriber is registered twice,
        // which can happen when onViewCreated runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        identify = getActivity().getIntent().getStringExtra("identify");
        patientId = getActivity().getIntent().getStringExtra("patient_id");
        mPresenter = new NewZiXunPresenter();
        mPresenter.attachView(this);
        input.setChatView(this);
        // When the text field gains focus after the plus button was used, the extra-actions panel
        // is hidden so it does not stay open under the keyboard.
        input.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && input.isPlusBtnClick) {
                    input.getMorePanel().setVisibility(View.GONE);
                }
            }
        });
        // The player must exist before the adapter, which receives it in its constructor.
        mediaPlayer = new MediaPlayer();
        adapter = new NoChatAdapter(mContext, mediaPlayer);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(adapter);
        getInfoData();
        // The detail request and the first history poll start together; later polls follow every 3
        // seconds from run.
        handler.post(task);
        // The button's own label is the toggle state: "展开" (expand) opens the details, any other
        // label closes them.
        patientInfoClick.setOnClickListener(view1 -> {
            MobclickAgent.onEvent(mContext,"qwz_chat_info_click");
            if (patientInfoClick.getText().toString().equals("展开")) {
                patientInfoClick.setText("收起");
                infoLayout.setVisibility(View.VISIBLE);
            } else {
                patientInfoClick.setText("展开");
                infoLayout.setVisibility(View.GONE);
            }
        });
        infoLayout.setOnClickListener(view12 -> {
            patientInfoClick.setText("展开");
            infoLayout.setVisibility(View.GONE);
        });

        // Accepting only changes the UI here: it hides the accept/refuse bar and shows the input
        // panel; no request is sent.
        tvAccept.setOnClickListener(view13 -> {
            isAccept = true;
            llRa.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
        });
        // Refusing hands over to RefuseActivity with the question id under "question".
        tvRefuse.setOnClickListener(view14 -> {
            Intent i = new Intent(mContext, RefuseActivity.class);
            i.putExtra("question", patientId);
            startActivity(i);
        });
        rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // A manual refresh fetches history at once and starts the spin; the next run of task
        // cancels it.
        ivRefreshData.setOnClickListener(view15 -> {
            getLocalHis();
            ivRefreshData.startAnimation(rotateAnimation);
        });

    }

    /**
     * Skipped when patientId is null or empty; otherwise the URL is ZiXunDetailUrl + current user
     * id + "/" + patientId, with an Auth header built from the empty params.
     */
    private void getInfoData() {
        if (!TextUtils.isEmpty(patientId)) {
            HttpParams params = new HttpParams();
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            mPresenter.getInfoData(BaseUrl.ZiXunDetailUrl + AccHelper.getUserId(mContext) + "/" + patientId, params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(task);
        EventBus.getDefault().unregister(this);
    }

    /**
     * type 2 is sent together with the group and question ids; the answer arrives in
     * loadHisDataSuccess.
     */
    private void getLocalHis() {
        HttpParams params = new HttpParams();
        params.put("groupId", identify);
        params.put("questionId", patientId);
        params.put("type", 2);
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getHisData(BaseUrl.FindHisChatUrl, params);
    }

    /**
     * Maps the question state to the UI. For example "咨询中" (consulting) hides the bar, shows the
     * input and sets end type 1; "未回复" (not replied) shows the accept/refuse bar, hides the input
     * and sets isFirst; a state containing "拒绝" (refused) also shows the refund reason and ends
     * with type 2, "服务已结束".
     */
    @Override
    public void loadDataSucess(PatientBean bean) {

        if (bean != null && bean.getResult() != null) {
            Log.e("loadDataSucess", "loadDataSucess: " + bean.getResult().toString());
            mChatStates = bean.getResult().getQuestion_state();
            if ("咨询中".equals(mChatStates) || mChatStates.contains("拒绝") || mChatStates.contains("退款")) {
                llRa.setVisibility(View.GONE);
                isAccept = false;
                if (mChatStates.contains("拒绝")) {
                    llRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText("原因：" + bean.getResult().getRefund_reason());
                }
                input.setVisibility(View.VISIBLE);
            } else if ("未回复".equals(mChatStates)) {
                llRa.setVisibility(View.VISIBLE);
                isAccept = true;
                input.setVisibility(View.GONE);
                isFirst = true;
            }
            // Runs after the first chain, so a state containing "退款" (refund) first makes the
            // input visible above and then hides it here.
            if ("咨询中".equals(mChatStates) || "未回复".equals(mChatStates)) {
                input.setEndSessionText(1, "发起结束请求");
            } else if (mChatStates.contains("退款")) {
                input.setVisibility(View.GONE);
            } else {
                input.setEndSessionText(2, "服务已结束");
            }
            // The head image goes to the adapter so incoming messages can show the patient's
            // avatar.
            String head_img = bean.getResult().getHead_img();
            if (adapter != null) {
                adapter.setHead(head_img);
            }
            title.setText(bean.getResult().getNick_name());
            if (!TextUtils.isEmpty(bean.getResult().getNick_name())) {
                patientInfo.setText(bean.getResult().getNick_name() + "基本资料");
            }
            patientName.setText(bean.getResult().getNick_name());
            patientSex.setText(bean.getResult().getSex());
            // Concatenating with an empty string turns the age into text, so setText receives a
            // String.
            patientAge.setText(bean.getResult().getAge() + "");
            // Only the exact value "无" (none) counts as no allergy; anything else, null included,
            // shows "有过敏史" and the description when it has one.
            if ("无".equals(bean.getResult().getIs_allergy())) {
                guoMinType.setText("无过敏史");
                guoMinShi.setVisibility(View.GONE);
            } else {
                guoMinType.setText("有过敏史");
                if (!TextUtils.isEmpty(bean.getResult().getAllergy_describe())) {
                    guoMinShi.setText(bean.getResult().getAllergy_describe());
                    guoMinShi.setVisibility(View.VISIBLE);
                } else {
                    guoMinShi.setVisibility(View.GONE);
                }
            }
            // Same rule as allergies: only "无" means no history, and the description line shows
            // only when non-empty.
            if ("无".equals(bean.getResult().getMedical_history())) {
                bingShi.setText("无病史");
                bingShiTxt.setVisibility(View.GONE);
            } else {
                bingShi.setText("有病史");
                if (!TextUtils.isEmpty(bean.getResult().getMedical_history_describe())) {
                    bingShiTxt.setText(bean.getResult().getMedical_history_describe());
                    bingShiTxt.setVisibility(View.VISIBLE);
                } else {
                    bingShiTxt.setVisibility(View.GONE);
                }
            }
        }

    }

    private List<LocalTimBean.ResultBean> result = new ArrayList<>();
    NoChatAdapter adapter;

    @Override
    public void loadHisDataSuccess(LocalTimBean bean) {

        // Entries whose is_show is "pre" are dropped, and the adapter is refilled only when more
        // entries remain than it already holds. Example: the adapter has 5, the server returns 7
        // with one "pre", 6 > 5, so the list is replaced and scrolled to index 5; a poll bringing
        // 5 leaves the list and scroll position untouched.
        if (bean != null && bean.getResult() != null) {
            List<LocalTimBean.ResultBean> mBeans = new ArrayList<>();
            for (int i = 0; i < bean.getResult().size(); i++) {
                if (!"pre".equals(bean.getResult().get(i).getIs_show())) {
                    mBeans.add(bean.getResult().get(i));
                }
            }
            if (mBeans.size() > adapter.getAllData().size()) {
                adapter.setData(mBeans);
                // Offset 0 puts the newest message at the top edge of the scrolled-to position,
                // keeping it in view.
                manager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
            }
        }

    }

    @Override
    public void loadDataFailed(String msg) {

    }

    @Override
    public void loadEvaSuccess(EvaBean bean) {

    }

    /**
     * Clearing isFirst stops replySuccess from sending the push again; the event code 98387 is
     * then posted for other subscribers.
     */
    @Override
    public void loadFirstSuccess(CodeBean bean) {
        isFirst = false;
        EventBus.getDefault().post(new EventCenter<>(98387));
    }

    /**
     * Either recorded value may still be null; sedPushNews leaves out whichever is null.
     */
    @Override
    public void replySuccess(CodeBean bean) {
        if (isFirst)
            sedPushNews(firstMessage, firstImg);
    }

    @OnClick({R.id.re_back})
    public void onViewClicked() {
    }

    /**
     * Needs read-storage permission first. Below KitKat it asks for any image content; from KitKat
     * on it picks from the MediaStore images table. Either way the result comes back under
     * IMAGE_STORE.
     */
    @Override
    public void sendImage() {
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intent, IMAGE_STORE);
                } else {
                    showToast("你没有授权相册权限");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * With the camera permission granted and a camera app available, it builds a 14-digit
     * timestamp file name in the camera directory, wraps it in a FileProvider Uri under the
     * package name + ".provider" authority, and tells the camera to write there. With no camera
     * app nothing happens.
     */
    @Override
    public void sendPhoto() {
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        mFilename = AppDir.CAMERA.path() + DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
                        fileUri = FileProvider.getUriForFile(mContext, getActivity().getPackageName() + ".provider", new File(mFilename));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                    }
                } else {
                    showToast("你没有授权相机权限");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Empty input only shows a toast. In the first-reply state the text is also kept for the push
     * that follows a successful reply.
     */
    @Override
    public void sendText() {
        if (!TextUtils.isEmpty(input.getText())) {
            if (isFirst) {
                firstMessage = input.getText().toString();
            }
            sendMessage(input.getText().toString(), "TIMTextElem", new ArrayList<>());
            input.setText("");
        } else {
            ToastUtil.show(mContext, "输入内容不能为空");
        }
    }

    /**
     * Every message carries the question id, the current user as sender, fromType "1" and
     * serviceType "0". Text adds content; images add the file list; for audio, message is a file
     * path sent as a file with millis as audioDuration. Any other type sends only the common
     * fields.
     */
    private void sendMessage(String message, String type, List<File> files) {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("questionId", patientId);
        params.put("fromId", AccHelper.getUserId(mContext));
        params.put("type", type);
        params.put("fromType", "1");
        if (type.equals("TIMTextElem")) {
            params.put("content", message);
        } else if (type.equals("TIMImageElem")) {
            params.putFileListParams("fileList", files);
        } else if (type.equals("TIMAudioElem")) {
            File file = new File(message);
            params.put("audio", file);
            params.put("audioDuration", millis + "");
        }
        params.put("serviceType", "0");
        mPresenter.replyData(BaseUrl.REPLY_MSG, params);
    }


    // 开始发送语音
    @Override
    public void startSendVoice() {
        // Posts event 797912 before showing the recording view; endSendVoice and
        // endSendVoiceCancel both post 797913 to close the pair.
        EventBus.getDefault().post(new EventCenter<String>(797912));
        voiceSending.setVisibility(View.VISIBLE);
        voiceSending.showRecording();
    }

    // 发送录音
    @Override
    public void endSendVoice(String fileName, int duration) {
        voiceSending.release();
        voiceSending.setVisibility(View.GONE);

        millis = duration;
        Log.e("endSendVoice", "endSendVoice: " + millis + "s");

        // Only 1 to 60 seconds inclusive is sent: 0 gives the too-short toast, 61 the too-long
        // toast, 60 is sent.
        if (millis < 1) {
            Toast.makeText(mContext, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        } else if (millis > 60) {
            Toast.makeText(mContext, getResources().getString(R.string.chat_audio_too_long), Toast.LENGTH_SHORT).show();
        } else {
            sendMessage(fileName, "TIMAudioElem", new ArrayList<>());
        }

        // Posted whether or not the recording was sent, so whoever listens for 797913 always hears
        // it after 797912.
        EventBus.getDefault().post(new EventCenter<String>(797913));
    }

    // 取消录音发送
    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void endSendVoiceCancel() {
        voiceSending.release();
        voiceSending.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventCenter<String>(797913));
    }

    @Override
    public void videoAction() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendVideo(String filePath) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void endSession() {

    }

    @Override
    public void sending() {

    }

    /**
     * Camera and gallery results both lead to the preview screen; for the gallery, FileUtil turns
     * the returned content Uri into a file path first. The preview's result is then checked and
     * sent.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && mFilename != null) {
                showImagePreview(mFilename);
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showImagePreview(FileUtil.getFilePath(mContext, data.getData()));
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                sendFile(FileUtil.getFilePath(mContext, data.getData()));
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                // The path is recorded for the first-reply push before the file checks run.
                if (isFirst) {
                    firstImg = path;
                }
                File file = new File(path);
                if (file.exists()) {
                    // inJustDecodeBounds reads only the image size without loading pixels;
                    // outWidth stays 0 when the file cannot be decoded.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // Rejected as missing only when the file is empty and not decodable; the size
                    // limit is 10 * 1024 * 1024 = 10485760 bytes, so a 12 MB photo gets the
                    // too-large toast.
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(mContext, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    } else if (file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(mContext, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    } else {
                        List<File> mFiles = new ArrayList<>();
                        mFiles.add(file);
                        sendMessage("", "TIMImageElem", mFiles);
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * A null path, for example when the gallery Uri could not be resolved, quietly does nothing.
     */
    private void showImagePreview(String path) {
        if (path == null) {
            return;
        }

        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Same size check and image message as the preview path, but without the decode check.
     */
    private void sendFile(String path) {
        if (path == null) {
            return;
        }
        if (isFirst) {
            firstImg = path;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.length() > 10 * 1024 * 1024) {
                Toast.makeText(mContext, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                List<File> mFiles = new ArrayList<>();
                mFiles.add(file);
                sendMessage("", "TIMImageElem", mFiles);
            }
        } else {
            Toast.makeText(mContext, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the first-reply push with the doctor, group and question ids; text and picture are
     * added only when non-null, and picture is the local file path.
     */
    private void sedPushNews(String text, String picture) {
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.put("groupId", identify);
        params.put("questionId", patientId);
        if (text != null) {
            params.put("text", text);
        }
        if (picture != null) {
            params.put("picture", picture);
        }
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.push(BaseUrl.FirstReplyPushUrl, params);
    }

    @Subscribe
    public void onEventMainThread(EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            int eventCode = eventCenter.getEventCode();
            // 79791 hides the extra-actions panel if the plus button was used; 10010 reloads the
            // patient details; 10011 closes the host activity.
            if (eventCode == 79791 && input.isPlusBtnClick)
                input.getMorePanel().setVisibility(View.GONE);
            if (eventCode == 10010) {
                getInfoData();
            } else if (eventCode == 10011) {
                getActivity().finish();
            }
            // 1005 resets the current voice item to idle.
            if (eventCenter.getEventCode() == 1005) {
                refreshData(currentId, 0);
            }
            // 1004 toggles playback. The same item, not idle: pause and mark 2, or resume and mark
            // 1. Any other item: mark the old one idle, reset the player, load the new path and
            // start it when asynchronous preparation finishes, then mark it 1.
            if (eventCenter.getEventCode() == 1004) {
                if (currentId == eventCenter.getData().getId() && playStatus != 0) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getId(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getId(), 1);
                    }
                } else {
                    refreshData(currentId, 0);
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mp -> {
                            mediaPlayer.start();
                            refreshData(eventCenter.getData().getId(), 1);
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "语音播放失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Leaving the screen pauses playback and marks the current item paused, so the adapter shows a
     * paused state instead of playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            refreshData(currentId, 2);
            mediaPlayer.pause();
        }
    }


    /**
     * The player is freed with the view; the null check guards a second call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stores the id and status as current, then uses id as a position in the adapter's list,
     * updates that item and notifies it with R.id.voice as the change payload.
     */
    private void refreshData(int id, int status) {
        currentId = id;
        playStatus = status;
        adapter.getAllData().get(id).setPlayStatus(status);
        adapter.notifyItemChanged(id, R.id.voice);
    }

    @Override
    public void loadEndSession(CodeBean bean) {
    }
}
