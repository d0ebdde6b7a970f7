/*
 * Shows a finished consultation that needs no reply: a read-only chat history, the patient's
 * profile, a refusal reason when the question was refused, and on request the patient's evaluation
 * in a bottom dialog. Setup reads identify and patient_id from the intent, attaches a
 * ZiXunPresenter to this activity and sends two requests, one for the consultation details and one
 * for the stored chat history. The presenter answers through the ZiXunView callbacks, which fill
 * the views and the NoChatAdapter. The MediaPlayer is created here, shared with the adapter and
 * released in onDestroy. Leaving by the back view or the back key returns result code 2 with the
 * patient id.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.NoChatAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.ZiXunPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.ChatView;
import com.sybelor.mfmhospital.view.ZiXunView;
import com.sybelor.mfmhospital.weight.LineBreakLayout;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.MyRatingBar;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 不需要回复的页面
 */


public class NoChatActivity extends BaseActivity implements ZiXunView, ChatView {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    EasyRecyclerView mListView;
    @BindView(R.id.patient_info)
    TextView patientInfo;
    @BindView(R.id.patient_info_click)
    TextView patientInfoClick;
    @BindView(R.id.patient_info_layout)
    LinearLayout patientInfoLayout;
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
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.bing_shi_txt)
    TextView bingShiTxt;
    @BindView(R.id.rl_pingjia)
    RelativeLayout rlPingjia;
    private Context mContext;
    private ZiXunPresenter mPresenter;
    private String patientId;
    NoChatAdapter adapter;
    /**
     * Group id taken from the "identify" extra and sent as groupId when loading the history.
     */
    private String identify;
    /**
     * Evaluation id from the consultation details; it stays 0 until loadDataSucess runs, and
     * getPingJiaData only sends a request when it is above zero.
     */
    private int evaID;
    /**
     * Blocks a second evaluation request while one is open. It is cleared when the evaluation
     * dialog is dismissed or when no dialog can be shown.
     */
    private boolean showDialog;
    /**
     * Created in initViewsAndEvents and handed to the adapter; this activity releases it in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_no_chat;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        identify = getIntent().getStringExtra("identify");
        patientId = getIntent().getStringExtra("patient_id");
        mPresenter = new ZiXunPresenter();
        // The presenter reports back through this activity's view callbacks, so it is attached
        // before any request is sent.
        mPresenter.attachView(this);
        mediaPlayer = new MediaPlayer();
        adapter = new NoChatAdapter(mContext, mediaPlayer);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is in place before the requests go out, so the callbacks that call setHead
        // and setData find it set.
        mListView.setAdapter(adapter);
        getInfoData();
        getLocalHis();

    }

    //获取资讯详情
    private void getInfoData() {
        // Without a patient id no details request is made, and the profile, refusal and evaluation
        // views keep their layout defaults.
        if (!TextUtils.isEmpty(patientId)) {
            HttpParams httpParams = new HttpParams();
            httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams, mContext));
            // The path is the detail URL, then the signed-in user's id, a slash and the patient
            // id.
            mPresenter.getInfoData(BaseUrl.ZiXunDetailUrl + AccHelper.getUserId(mContext) + "/" + patientId, httpParams);
        }
    }

    //获取本地聊天数据
    private void getLocalHis() {
        HttpParams httpParams = new HttpParams();
        // groupId and questionId come straight from the intent extras and are null if those extras
        // were missing.
        httpParams.put("groupId", identify);
        httpParams.put("questionId", patientId);
        httpParams.put("type", 2);
        // The Auth header is built after the query fields are put, since getWTXAuth is given this
        // same params object.
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams, mContext));
        mPresenter.getHisData(BaseUrl.FindHisChatUrl, httpParams);
    }


    @Override
    public void loadDataSucess(PatientBean bean) {
        // Every step below reads the result object; a null bean or result leaves the screen as it
        // was.
        if (bean != null && bean.getResult() != null) {
            Log.e("loadDataSucess no", "loadDataSucess: " + bean.toString());
            title.setText(bean.getResult().getNick_name());
            if (!TextUtils.isEmpty(bean.getResult().getNick_name())) {
                // The info heading gets the nickname plus a "basic information" suffix only when a
                // nickname exists, while the title and name views take the nickname as is.
                patientInfo.setText(bean.getResult().getNick_name() + "基本资料");
            }
            patientName.setText(bean.getResult().getNick_name());
            patientSex.setText(bean.getResult().getSex());
            // Appending "" makes the age a string, so setText never treats a numeric age as a
            // resource id.
            patientAge.setText(bean.getResult().getAge() + "");
            String head_img = bean.getResult().getHead_img();
            if (adapter != null) {
                adapter.setHead(head_img);
            }
            // A question state containing "refused" reveals the refusal row with the refund
            // reason; otherwise the row keeps its layout visibility.
            if(bean.getResult().getQuestion_state().contains("拒绝")){
                llRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setText("原因："+bean.getResult().getRefund_reason());
            }
            // Only the exact value "none" counts as no allergy; any other value, null included,
            // shows as having an allergy history, and the description is shown only when
            // non-empty.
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


            // The same rule holds for medical history, except that an empty description hides the
            // text view here.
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
            evaID = bean.getResult().getEvaluate_id();
            // The evaluation entry is shown only when show_evaluate is 1; any other value hides
            // it.
            if (bean.getResult().getShow_evaluate() == 1) {
                rlPingjia.setVisibility(View.VISIBLE);
            } else {
                rlPingjia.setVisibility(View.GONE);
            }
        }
    }




    @Override
    public void loadDataFailed(String error) {
        // Clearing showDialog re-enables the evaluation entry when a request reported through this
        // callback fails.
        showDialog = false;
    }

    @Override
    public void loadFirstSuccess(CodeBean bean) {

    }

    @Override
    public void loadHisDataSuccess(LocalTimBean bean) {
        if (bean != null && bean.getResult() != null) {
            List<LocalTimBean.ResultBean> beans = new ArrayList<>();
            for (int i = 0; i < bean.getResult().size(); i++) {
                // Entries whose is_show is "pre" are dropped and null or any other value is kept;
                // for three entries marked "pre", null and "all", the adapter gets two.
                if (!"pre".equals(bean.getResult().get(i).getIs_show())) {
                    beans.add(bean.getResult().get(i));
                }
            }
            // A null bean or result skips setData entirely.
            adapter.setData(beans);
        }
    }

    @Override
    public void replySuccess(CodeBean bean) {

    }

    @Override
    public void loadEndSession(CodeBean bean) {

    }

    @Override
    public void loadEvaSuccess(EvaBean bean) {
        // The dialog opens only for code 0 with a result. Otherwise showDialog is cleared.
        if (bean != null && bean.getCode() == 0 & bean.getResult() != null) {
            // Reached only when bean is non-null, code is 0 and result is non-null; & groups the
            // last two tests, and the && before them keeps a null bean from reaching them.
            showEvaDialog(bean.getResult());
        } else {
            showDialog = false;
        }
    }


    @OnClick({R.id.patient_info_click, R.id.re_back, R.id.info_layout,R.id.rl_pingjia})
    public void onViewClicked(View view) {
        // A click on the info panel always collapses it, while the link text toggles it; the
        // link's label, "expand" or "collapse", is the only record of that state.
        switch (view.getId()) {
            case R.id.info_layout:
                patientInfoClick.setText("展开");
                infoLayout.setVisibility(View.GONE);
                break;
            case R.id.patient_info_click:
                // Only the exact "expand" label leads to expanding; any other label, including the
                // layout's initial one if it differs, collapses.
                if (patientInfoClick.getText().toString().equals("展开")) {
                    patientInfoClick.setText("收起");
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    patientInfoClick.setText("展开");
                    infoLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.re_back:
                setResult();
                break;
            case R.id.rl_pingjia:
                //评价
                if (!showDialog) {

                    // Set before getPingJiaData because that method clears it again at once when
                    // evaID is not positive.
                    showDialog = true;
                    getPingJiaData();
                }

                break;
        }
    }

    private void getPingJiaData() {
        // An evaID of 0 or less means the details gave no evaluation; the flag is cleared so a
        // later tap can try again.
        if (evaID > 0) {
            HttpParams httpParams = new HttpParams();
            httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams, mContext));
            // The evaluation URL has the id appended directly, with no separator added here.
            mPresenter.getEvaluate(BaseUrl.FindEvaluateUrl + evaID, httpParams);
        } else {
            showDialog = false;
            showToast("评价ID错误");
        }

    }

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("patientId", patientId);
        // Result code 2 carries the patient id back to the caller under the "patientId" key.
        setResult(2, intent);
        finish();
    }

    @Override
    public void sending() {

    }

    @Override
    public void sendText() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sendVideo(String path) {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void endSession() {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The other party's head stored through AccHelper is overwritten with an empty string when
        // this screen is destroyed.
        AccHelper.saveOtherHead(mContext, "");
        if (mediaPlayer != null) {
            // The adapter holds this same player, so releasing it here ends playback for the
            // adapter too; nulling the field keeps it from being released twice.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showEvaDialog(EvaBean.ResultBean data) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Content is added at match-parent size, and a tap outside closes the dialog, which also
        // clears showDialog through the dismiss listener below.
        final Dialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        final View view = inflater.inflate(R.layout.eva_layout, null);
        dialog.addContentView(view,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes=dialogWindow.getAttributes();
        attributes.width=LinearLayout.LayoutParams.MATCH_PARENT;

        MyRatingBar mrAttitude = (MyRatingBar) view.findViewById(R.id.mr_attitude);
        TextView tvAttitude = (TextView) view.findViewById(R.id.tv_attitude);
        MyRatingBar mrSpeed = (MyRatingBar) view.findViewById(R.id.mr_speed);
        TextView tvSpeed = (TextView) view.findViewById(R.id.tv_speed);
        MyRatingBar mrEffect = (MyRatingBar) view.findViewById(R.id.mr_effect);
        TextView tvEffect = (TextView) view.findViewById(R.id.tv_effect);
        LineBreakLayout tips = (LineBreakLayout) view.findViewById(R.id.eva_tips);
        TextView content = (TextView) view.findViewById(R.id.eva_content);
        TextView close = (TextView) view.findViewById(R.id.eva_close);

        //服务态度 service_attitude
        mrAttitude.setStar(data.getService_attitude());
        // For an integer score of 4 the label reads "4.0"; effect and recovery speed are shown the
        // same way.
        tvAttitude.setText( data.getService_attitude() + ".0");
        //疗效效果 effect
        mrEffect.setStar(data.getEffect());
        tvEffect.setText(data.getEffect() + ".0");
        //康复速度 recovery_speed
        mrSpeed.setStar(data.getRecovery_speed());
        tvSpeed.setText( data.getRecovery_speed() + ".0");
        //评价内容 evaluate_comment

        content.setText(data.getEvaluate_comment());

        //评价标签 choose_label（多选的标签，使用 , 分割）
        if (!TextUtils.isEmpty(data.getChoose_label())) {
            // Labels are split on commas, so "a,b" gives two tags; empty pieces between commas are
            // kept, while trailing empty pieces are dropped by String.split.
            String[] split = data.getChoose_label().split(",");
            tips.setLables(Arrays.asList(split));
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
        dialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Closing by the close text or by a tap outside ends here and clears the flag, allowing
        // the next evaluation request.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showDialog = false;
            }
        });

    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Key code 4 is KeyEvent.KEYCODE_BACK; the event's own code is checked rather than the
            // keyCode argument, and the back key is consumed after setResult finishes the
            // activity.
            if (event.getKeyCode() ==4) {
                setResult();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate; the BindView fields stay null until then.
        ButterKnife.bind(this);
    }
}
