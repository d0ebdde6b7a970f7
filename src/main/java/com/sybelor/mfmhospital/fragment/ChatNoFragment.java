/*
 * Shows one consultation's chat for a doctor, reading "identify" and "patient_id" from the host
 * activity's intent and sending them as groupId and questionId. onViewCreated creates the
 * presenter, MediaPlayer, adapter and layout manager, then fires the patient-detail and history
 * requests; ZiXunPresenter answers through loadDataSucess, loadHisDataSuccess and loadEvaSuccess.
 * Text, voice and image sends all go through sendMessage; each success triggers replySuccess,
 * which refetches the history, and the merge appends only the new tail to list. Voice playback
 * shares one MediaPlayer with the adapter and is driven by EventBus codes 1004 and 1005, with
 * currentId and playStatus remembering the active item.
 */
package com.sybelor.mfmhospital.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sybelor.mfmhospital.R;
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
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.ZiXunPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.view.ChatView;
import com.sybelor.mfmhospital.view.NewChatView;
import com.sybelor.mfmhospital.weight.LineBreakLayout;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.MyRatingBar;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatNoFragment extends BaseFragment implements ChatView, NewChatView {

    /**
     * Request codes only tell results apart in onActivityResult, so their values just need to be
     * distinct.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int VIDEO_RECORD = 500;
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    EasyRecyclerView mListView;
    @BindView(R.id.input_panel)
    NewChatInput inputPanel;
    @BindView(R.id.voice_sending)
    VoiceSendingView voiceSending;
    @BindView(R.id.patient_info)
    TextView patientInfo;
    @BindView(R.id.patient_name)
    TextView patientName;
    @BindView(R.id.patient_sex)
    TextView patientSex;
    @BindView(R.id.patient_age)
    TextView patientAge;
    @BindView(R.id.guo_min_type)
    TextView guoMinType;
    @BindView(R.id.guo_min_shi)
    TextView guoMinShi;
    @BindView(R.id.bing_shi)
    TextView bingShi;
    @BindView(R.id.bing_shi_txt)
    TextView bingShiTxt;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.patient_info_click)
    TextView patientInfoClick;
    @BindView(R.id.patient_info_layout)
    LinearLayout patientInfoLayout;
    @BindView(R.id.rl_pingjia)
    RelativeLayout rlPingjia;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private ZiXunPresenter mPresenter;
    /**
     * Local copy of the displayed history, handed to the adapter by loadHisDataSuccess; it may
     * also hold one appended evaluation entry that the server history does not contain.
     */
    private List<LocalTimBean.ResultBean> list = new ArrayList<>();
    NoChatAdapter adapter;
    private String identify;
    /**
     * Taken from the patient detail; a value above zero enables the evaluation request, and zero
     * or less makes getPingJiaData skip it.
     */
    private int evaID;
    /**
     * Holds the recording length passed to endSendVoice, which checks it against the 1 to 60
     * range; sendMessage later reads it as audioDuration.
     */
    private int millis;
    /**
     * Blocks repeat evaluation requests from rl_pingjia clicks; only the dismiss listener in
     * showEvaDialog sets it back to false.
     */
    private boolean showDialog;
    private boolean isFirst = false;
    /**
     * Set once an evaluation entry has been appended to list, so the history merge leaves that
     * entry out of its count.
     */
    private boolean evaAdded;
    /**
     * Camera output path, chosen in sendPhoto and read back in onActivityResult, because the
     * capture result carries no path when EXTRA_OUTPUT is set.
     */
    private String mFilename;
    private Uri fileUri;
    private String patientId;
    private LinearLayoutManager manager;


    //语音播放
    private MediaPlayer mediaPlayer;

    /**
     * 0 means idle, 1 means playing and 2 means paused, as set through refreshData; the 1004
     * handler toggles only when this is not 0.
     */
    private int playStatus;

    /**
     * Last value passed to refreshData, which uses it as an adapter position, so voice ids must
     * match item positions.
     */
    private int currentId;

    /**
     * Cached root view, so a recreated view hierarchy reuses the same inflated layout.
     */
    private View view;
    Unbinder unbinder;
    EvaBean evaBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the cached root, while ButterKnife
        // still rebinds the fields each time.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_no_chat, container, false);
        }
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated, and registering twice with
        // EventBus throws, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        identify = getActivity().getIntent().getStringExtra("identify");
        patientId = getActivity().getIntent().getStringExtra("patient_id");
        mPresenter = new ZiXunPresenter();
        mPresenter.attachView(this);

        // A new player is created on every view creation, because onDestroyView releases the old
        // one and sets it to null; the adapter gets the same instance so item views can use it.
        mediaPlayer = new MediaPlayer();
        adapter = new NoChatAdapter(mContext,mediaPlayer);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(adapter);
        // Both requests start together, and their results arrive separately through the view
        // callbacks.
        getInfoData();
        getLocalHis();
    }


    private void getInfoData() {
        // Without a patient id no detail is requested, and the header, input panel and evaluation
        // stay unset. The URL appends the user id and patient id as path segments.
        if (!TextUtils.isEmpty(patientId)) {
            HttpParams params = new HttpParams();
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));

            mPresenter.getInfoData(BaseUrl.ZiXunDetailUrl + AccHelper.getUserId(mContext) + "/" + patientId, params);
        }
    }

    private void getLocalHis() {
        HttpParams params = new HttpParams();
        params.put("groupId", identify);
        params.put("questionId", patientId);
        params.put("type", 2);
        // The Auth value is computed only after groupId, questionId and type have been added, and
        // it receives the same params.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getHisData(BaseUrl.FindHisChatUrl, params);

    }


    @Override
    public void loadDataSucess(PatientBean bean) {

        // Every field below is read from getResult, so a missing result leaves the whole screen
        // unchanged.
        if (bean != null && bean.getResult() != null) {

            title.setText(bean.getResult().getNick_name());

            if (!TextUtils.isEmpty(bean.getResult().getNick_name()))
                patientInfo.setText(bean.getResult().getNick_name() + "基本资料");
            patientName.setText(bean.getResult().getNick_name());
            patientSex.setText(bean.getResult().getSex());

            // Appending "" turns the int age into a String, so the setText(int) resource-id
            // overload is not used.
            patientAge.setText(bean.getResult().getAge() + "");

            String h = bean.getResult().getHead_img();

            if (adapter != null) {
                adapter.setHead(h);
            }

            // The input panel is wired to this fragment only once the detail has loaded, so send
            // callbacks reach it only after that.
            inputPanel.setChatView(this);
            // When the text field gains focus after the plus button opened the more panel, the
            // panel is collapsed so it does not stay under the keyboard.
            inputPanel.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (inputPanel.isPlusBtnClick) {
                            inputPanel.getMorePanel().setVisibility(View.GONE);
                        }
                    }
                }
            });
            // The refusal check comes first, so a state containing both words shows the reason
            // row. Either word hides the input panel, and only the refusal branch shows the refund
            // reason.
            if (bean.getResult().getQuestion_state().contains("拒绝")){
                inputPanel.setVisibility(View.GONE);
                llRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setText("原因："+bean.getResult().getRefund_reason());
            }else if (bean.getResult().getQuestion_state().contains("退款")){
                inputPanel.setVisibility(View.GONE);
            }else {
                inputPanel.setVisibility(View.VISIBLE);
            }

            // Only the exact text "无" counts as no allergy; any other value, including null, is
            // shown as having an allergy history.
            if ("无".equals(bean.getResult().getIs_allergy())) {
                guoMinType.setText("无过敏史");
                guoMinShi.setVisibility(View.GONE);
            } else {
                guoMinType.setText("有过敏史");
                if (!TextUtils.isEmpty(bean.getResult().getAllergy_describe())) {
                    guoMinShi.setText(bean.getResult().getAllergy_describe());
                    guoMinShi.setVisibility(View.VISIBLE);
                }
            }
            // Works like the allergy block, except that an empty description also hides
            // bingShiTxt.
            if ("无".equals(bean.getResult().getMedical_history())) {
                bingShi.setText("无病史");
                bingShiTxt.setVisibility(View.GONE);
            } else {
                bingShi.setText("有病史");
                if (!TextUtils.isEmpty(bean.getResult().getMedical_history_describe())) {
                    bingShiTxt.setText(bean.getResult().getMedical_history_describe());
                    bingShiTxt.setVisibility(View.VISIBLE);
                }else {
                    bingShiTxt.setVisibility(View.GONE);
                }
            }
            // With an evaluation id present, the evaluation is fetched right away, and it arrives
            // in loadEvaSuccess.
            evaID = bean.getResult().getEvaluate_id();
            if (evaID > 0) {
                getPingJiaData();
            }

            if (bean.getResult().getShow_evaluate() == 1) {
                rlPingjia.setVisibility(View.GONE);
            } else {
                rlPingjia.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadHisDataSuccess(LocalTimBean bean) {
        if (bean != null && bean.getResult() != null) {
            // Entries whose is_show equals "pre" are dropped before display or merging.
            List<LocalTimBean.ResultBean> filterList = new ArrayList<>();
            for (int i = 0; i < bean.getResult().size(); i++) {
                if (!"pre".equals(bean.getResult().get(i).getIs_show())) {
                    filterList.add(bean.getResult().get(i));
                }
            }
            // The first load copies everything. Later loads treat the server list as the local one
            // plus new entries at the end, matching them by index only.
            if (list.size() == 0) {
                list.addAll(filterList);
            } else {
                // The merge leaves out the evaluation entry, if one was added, when comparing list
                // with the server history. With 5 local entries including an evaluation and 6
                // from the server, indices 4 and 5 are appended. With 4 from the server, nothing
                // changes.
                int base = list.size() - (evaAdded ? 1 : 0);
                // Equal counts mean nothing is new. A shorter server list also changes nothing,
                // since entries are only ever appended and never removed or replaced.
                if (filterList.size() == base) {

                } else if (filterList.size() > base) {
                    for (int i = base; i < filterList.size(); i++) {
                        list.add(filterList.get(i));
                    }
                }

            }

            adapter.setData(list);
            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so this acts as a
            // plain scroll to the last item.
            manager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);


        }


    }
    /**
     * Returns the elements of aList for which myListContains finds no equal element in bList,
     * keeping aList's order and its duplicates. For example, a=[1,1,3] and b=[3] give [1,1]. A
     * null bList returns every element, and null elements are always kept.
     */
    public static <E>List<E> getAddaListThanbList(List<E> aList,List<E> bList){

        List<E> addList = new ArrayList<>();
        for (int i=0;i<aList.size();i++)
        {
            if(!myListContains(bList, aList.get(i)))
            {
                addList.add(aList.get(i));
            }
        }

        return addList;
    }
    /**
     * Matches by equals with a linear scan. A null list or null element gives false even when the
     * list holds a null.
     */
    private static  <E>  boolean myListContains(List<E> list, E e){

        if(list!=null&&e!=null){//list，e不为空
            if(list.isEmpty()){//如果list为空，直接返回false
                return false;
            }else {
                for(E ele:list){//循环e集合，遇到相同元素返回true
                    if(e.equals(ele)){
                        return true;
                    }
                }
            }
        }
        return  false;//其他返回false
    }
    @Override
    public void loadEvaSuccess(EvaBean bean) {
        // && binds looser than the single &, so bean is checked first and then both conditions are
        // evaluated without short-circuit.
        if (bean != null && bean.getCode() == 0 & bean.getResult() != null) {
            LocalTimBean.ResultBean resultBean = new LocalTimBean.ResultBean();
            // The evaluation is stored as JSON in a chat entry of type "TIMEva", so the adapter
            // can render it as a list item.
            String json = new Gson().toJson(bean.getResult());
            resultBean.setEva(json);
            resultBean.setType("TIMEva");
            list.add(resultBean);
            evaAdded = true;
            adapter.getAllData().add(resultBean);
        }
    }

    @Override
    public void loadDataFailed(String err) {

    }

    @Override
    public void replySuccess(CodeBean bean) {
        // A successful send refetches the whole history, and the merge in loadHisDataSuccess
        // appends the new message.
        getLocalHis();
    }

    @Override
    public void loadEndSession(CodeBean bean) {
    }

    @Override
    public void loadFirstSuccess(CodeBean codeBean) {

    }

    @OnClick({R.id.patient_info_click, R.id.info_layout, R.id.rl_pingjia, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.patient_info_click:
                // The toggle state comes from the label itself: "展开" means collapsed, and clicking
                // flips the label and the visibility.
                if (patientInfoClick.getText().toString().equals("展开")) {
                    patientInfoClick.setText("收起");
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    patientInfoClick.setText("展开");
                    infoLayout.setVisibility(View.GONE);
                }
                break;
            // Tapping the expanded info area collapses it as well, matching the label reset.
            case R.id.info_layout:
                patientInfoClick.setText("展开");
                infoLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_pingjia:
                // Only the first click sends a request until showDialog is cleared.
                if (!showDialog) {
                    getPingJiaData();
                    showDialog = true;
                }
                break;
            case R.id.tv_save:
                break;
        }
    }

    private void getPingJiaData() {
        // The evaluation is fetched by id appended to the URL, and the response comes back through
        // loadEvaSuccess.
        if (evaID > 0) {
            HttpParams params = new HttpParams();
            params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
            mPresenter.getEvaluate(BaseUrl.FindEvaluateUrl + evaID, params);
        } else {
            showToast("评价ID错误");
        }


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AccHelper.saveOtherHead(mContext, "");
    }

    private void showEvaDialog(EvaBean.ResultBean bean) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View layout = inflater.inflate(R.layout.eva_layout, null);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The dialog sits at the bottom of the window with its content layout filling it.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        MyRatingBar mr_attitude = (MyRatingBar) layout.findViewById(R.id.mr_attitude);
        TextView tv_attitude = (TextView) layout.findViewById(R.id.tv_attitude);
        MyRatingBar mr_speed = (MyRatingBar) layout.findViewById(R.id.mr_speed);
        TextView tv_speed = (TextView) layout.findViewById(R.id.tv_speed);
        MyRatingBar mr_effect = (MyRatingBar) layout.findViewById(R.id.mr_effect);
        TextView tv_effect = (TextView) layout.findViewById(R.id.tv_effect);
        LineBreakLayout eva_tips = (LineBreakLayout) layout.findViewById(R.id.eva_tips);
        TextView eva_content = (TextView) layout.findViewById(R.id.eva_content);
        TextView eva_close = (TextView) layout.findViewById(R.id.eva_close);


        mr_attitude.setStar(bean.getService_attitude());
        // Integer scores are shown with one decimal place, so 4 becomes "4.0".
        tv_attitude.setText(bean.getService_attitude() + ".0");
        mr_effect.setStar(bean.getEffect());
        tv_effect.setText(bean.getEffect() + ".0");
        mr_speed.setStar(bean.getRecovery_speed());
        tv_speed.setText(bean.getRecovery_speed() + ".0");
        eva_content.setText(bean.getEvaluate_comment());
        if (!TextUtils.isEmpty(bean.getChoose_label())) {
            // Labels come as one comma-separated string, so "a,b" yields two labels. An empty
            // string hides the label row.
            eva_tips.setLables(Arrays.asList(bean.getChoose_label().split(",")));
            eva_tips.setVisibility(View.VISIBLE);
        } else {
            eva_tips.setVisibility(View.GONE);
        }

        dialog.show();

        eva_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Clearing showDialog here lets rl_pingjia request the evaluation again after the dialog
        // closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                showDialog = false;
            }
        });
    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void endSession() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void showToast(String toastMsg) {

    }

    @Override
    public void sendImage() {

        // The gallery opens only once the read-storage permission is granted; its result returns
        // under IMAGE_STORE.
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        if (aBoolean) {
                            Intent intent;
                            // Below KitKat a generic image content picker is used; on newer
                            // versions the MediaStore image picker is used.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                            } else {
                                intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

    @Override
    public void sendPhoto() {

        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        if (aBoolean) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The capture intent starts only if some app can handle it; otherwise
                            // nothing happens and no message is shown.
                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                // The file name is a timestamp, where kk is the 1 to 24 hour, and
                                // mFilename keeps it for onActivityResult.
                                mFilename = AppDir.CAMERA.path() + DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
                                // The FileProvider authority is the package name plus ".provider",
                                // which must match the provider declared for the app.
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

    @Override
    public void sendFile() {
    }

    @Override
    public void sendText() {
        // Empty input shows a toast. Otherwise the text is sent and the field is cleared at once,
        // before the server answers.
        if (!TextUtils.isEmpty(inputPanel.getText())) {
            sendMessage(inputPanel.getText().toString(), "TIMTextElem", new ArrayList<File>());
            inputPanel.setText("");
        } else {
            ToastUtil.show(mContext, "输入内容不能为空");
        }
    }


    /**
     * Builds one reply request for every message kind. The type string picks the payload: text
     * content, an image file list, or an audio file at the given path with millis as its duration.
     */
    private void sendMessage(String text, String type, List<File> images) {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        params.put("questionId", patientId);
        params.put("fromId", AccHelper.getUserId(mContext));
        params.put("type", type);
        params.put("fromType", "1");

        if (type.equals("TIMTextElem")) {
            params.put("content", text);
        } else if (type.equals("TIMImageElem")) {
            params.putFileListParams("fileList", images);
        } else if (type.equals("TIMAudioElem")) {
            params.put("audio", new File(text));
            params.put("audioDuration", millis + "");
        }
        params.put("serviceType", "0");
        mPresenter.replyData(BaseUrl.REPLY_MSG, params);


    }


    @Override
    public void sendVideo(String path) {
    }

    @Override
    public void startSendVoice() {
        // recording starts: notify other listeners
        EventBus.getDefault().post(new EventCenter(797912));
        voiceSending.setVisibility(View.VISIBLE);
        voiceSending.showRecording();
    }

    @Override
    public void endSendVoice(String path, int time) {

        // The recording overlay is removed before the length check, so it closes whether the clip
        // is sent or rejected.
        voiceSending.release();
        voiceSending.setVisibility(View.GONE);

        millis = time;

        Log.e("endSendVoice", "endSendVoice: " + millis + "s");
        // Lengths from 1 to 60 inclusive are sent: 0 gives the too-short toast, 60 is sent and 61
        // gives the too-long toast. The 797913 end event below is posted in every case, pairing
        // with the 797912 start event.
        if (millis < 1) {
            Toast.makeText(mContext, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        } else if (millis > 60) {
            Toast.makeText(mContext, getResources().getString(R.string.chat_audio_too_long), Toast.LENGTH_SHORT).show();
        } else {
            sendMessage(path, "TIMAudioElem", new ArrayList<File>());

        }

        // recording finished: notify other listeners
        EventBus.getDefault().post(new EventCenter(797913));
    }

    @Override
    public void endSendVoiceCancel() {
        voiceSending.release();
        voiceSending.setVisibility(View.GONE);
        // Cancelling posts the same end event as finishing, so listeners see every start matched
        // by an end.
        EventBus.getDefault().post(new EventCenter(797913));
    }

    private void showImagePreview(String path) {
        // The preview returns under IMAGE_PREVIEW with the chosen "path", and only then is the
        // image sent.
        if (path == null) return;
        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    private void sendFile(String filePath) {
        if (filePath == null) return;
        File file = new File(filePath);
        if (file.exists()) {
            // 10485760 bytes is 10 × 1024 × 1024, so files over 10 MiB are refused.
            if (file.length() > 10485760L) {
                Toast.makeText(mContext, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                return;
            }
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            sendMessage("", "TIMImageElem", fileList);
        } else {
            Toast.makeText(mContext, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from mFilename rather than from data, because the photo was
        // written to the EXTRA_OUTPUT location.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (mFilename != null) {
                    showImagePreview(mFilename);
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker returns a content URI, which FileUtil turns into a file path for
                    // the preview screen.
                    String filePath = FileUtil.getFilePath(mContext, data.getData());
                    showImagePreview(filePath);
                }
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = FileUtil.getFilePath(mContext, data.getData());
                sendFile(filePath);
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, only the image header is read, filling outWidth
                    // without allocating pixels; that width is the validity check below.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // A file is rejected here only when it is both empty and undecodable; the 10
                    // MiB cap then applies as in sendFile.
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(mContext, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (file.length() > 10485760L) {
                        Toast.makeText(mContext, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<File> fileList = new ArrayList<>();
                    fileList.add(file);
                    sendMessage("", "TIMImageElem", fileList);
                } else {
                    Toast.makeText(mContext, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            // hide the attachment panel
            if (eventCenter.getEventCode() == 79791) {
                if (inputPanel.isPlusBtnClick) {
                    inputPanel.getMorePanel().setVisibility(View.GONE);
                }
            }

            // reset the current voice item
            if (eventCenter.getEventCode() == 1005) {
                // Code 1005 sets the item at currentId back to idle without touching the player.
                refreshData(currentId, 0);
            }

            // play / pause a voice item
            if (eventCenter.getEventCode() == 1004) {
                // Tapping the active item toggles pause and resume. For example, tapping item 3
                // from idle prepares it, and onPrepared sets currentId 3 and status 1; the next
                // tap pauses it (status 2), and the next resumes it (status 1). Tapping item 5
                // then resets item 3 to 0 and prepares 5. currentId changes only in onPrepared, so
                // a second tap on an item that is still preparing starts it again.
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
                        // Preparation is asynchronous, and playback plus the status update happen
                        // in onPrepared. A failing setDataSource is caught below and shown as a
                        // toast.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                mediaPlayer.start();
                                refreshData(eventCenter.getData().getId(), 1);

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "语音播放失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A playing clip is paused when the fragment pauses, and its item is marked 2 so the list
        // shows it as paused.
        if (mediaPlayer.isPlaying()) {
            refreshData(currentId, 2);
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release the voice player
        if (mediaPlayer != null) {
            // The player is released with the view and set to null; onViewCreated creates a new
            // one and a new adapter when the view comes back.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Every status change goes through here, keeping currentId and playStatus in step with the
     * item shown.
     */
    private void refreshData(int position, int status) {
        currentId = position;
        playStatus = status;
        // position is used both as an index into the adapter's data and as the changed position.
        // R.id.voice is passed as the payload, so a partial bind can update just the voice view.
        adapter.getAllData().get(position).setPlayStatus(status);
        adapter.notifyItemChanged(position, R.id.voice);
    }
}
