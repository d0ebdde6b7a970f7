/*
 * Shows one question, lets the doctor grab it, answer it or give it up, and redraws the screen
 * from each server response. initViewsAndEvents reads the question id, sets up the image grid and
 * the buttons, and starts the first getDetail. The presenter answers through the
 * GrabSheetDetailView callbacks: grabSheetDetail fills the screen, and the action callbacks toast,
 * then reload or finish. Voice answers share state across methods: voicePath/voiceDuration hold a
 * pending recording, playPath holds what the voice view plays, one MediaRecorder exists per
 * recording and one MediaPlayer lives as long as the activity. Image taps arrive over EventBus,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.sybelor.mfmhospital.activity;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.GrabSheetItemAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.GrabSheetDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.GrabSheetPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.PicPopWindow;
import com.sybelor.mfmhospital.view.GrabSheetDetailView;
import com.sybelor.mfmhospital.weight.CancelGrabSheetDialog;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.RecordPop;
import com.sybelor.mfmhospital.weight.ReplyTipsDialog;
import com.sybelor.mfmhospital.weight.VoiceView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 抢单详情：一个付费问题的标题、内容、图片和悬赏。未抢时可抢单；抢到后可用文字或录音回答，
 * 也可放弃（问题重新开放）；回答后显示自己的回答。
 * The question id comes as the String extra "questionId". Every action reloads the detail, so the
 * bottom bar always follows the server's is_rob / is_reply.
 */
public class GrabSheetActivity extends BaseActivity<GrabSheetPresenter> implements GrabSheetDetailView {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.item_recycle_view)
    RecyclerView itemRecycleView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_cancel_grab_sheet)
    TextView tvCancelGrabSheet;
    @BindView(R.id.tv_has_grab_sheet)
    TextView tvHasGrabSheet;
    @BindView(R.id.la_grab_sheet)
    LinearLayout laGrabSheet;
    @BindView(R.id.tv_grab_sheet)
    TextView tvGrabSheet;
    @BindView(R.id.la_record)
    FrameLayout laRecord;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.tv_grab_sheet_send_text)
    TextView tvGrabSheetSendText;
    @BindView(R.id.tv_answer_tips)
    TextView tvAnswerTips;
    @BindView(R.id.user_header)
    CircleImageView userHeader;
    @BindView(R.id.tv_voice)
    VoiceView tvVoice;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.la_voice)
    LinearLayout laVoice;

    /**
     * Read from the intent, and replaced by the id the server returns after a successful grab.
     * Every request sends it as "id".
     */
    private String questionId;
    /**
     * Also the lookup table for the 1003 image-tap event, which carries an image id, not a
     * position.
     */
    private GrabSheetItemAdapter adapter;
    /**
     * A single player reused for every playback. It is reset before each play, released in
     * onDestroy and then nulled, so nothing may touch it after destruction.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null only while a recording is running. stopRecord relies on null to do nothing.
     */
    private MediaRecorder mediaRecorder;
    /**
     * The voice to play: the recording not sent yet, or the answer's voice_path once answered.
     */
    private String playPath;
    /**
     * The recording waiting to be sent (null when there is none) and its length in seconds.
     */
    private String voicePath;
    /**
     * Seconds reported by RecordPop's save. This is the value sent as voice_duration.
     */
    private int voiceDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grab_sheet;
    }

    @Override
    protected void initViewsAndEvents() {
        // Attached before getDetail at the end of this method makes the first presenter call.
        mPresenter.attachView(this);
        tvTitle.setText("问题详情");
        // If the extra is absent this stays null, and null is sent as "id".
        questionId = getIntent().getStringExtra("questionId");
        mediaPlayer = new MediaPlayer();
        adapter = new GrabSheetItemAdapter(mContext);
        itemRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid is sized inside the page instead of scrolling on its own. It shows three images
        // per row.
        itemRecycleView.setNestedScrollingEnabled(false);
        itemRecycleView.setAdapter(adapter);

        reBack.setOnClickListener(view -> finish());
        tvGrabSheet.setOnClickListener(view -> grabSheet());
        tvCancelGrabSheet.setOnClickListener(view -> showCancelDialog());
        // Permission is asked on every tap. RxPermissions answers true at once when it is already
        // granted, so the pop opens without a prompt.
        laRecord.setOnClickListener(view -> new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        showRecordPop();
                    } else {
                        showToast("你没有授权录音权限");
                    }
                }));
        tvGrabSheetSendText.setOnClickListener(view -> {
            // A recording waiting in la_voice is sent in place of the text.
            if (voicePath == null && TextUtils.isEmpty(etReply.getText().toString().trim())) {
                showToast("请输入回答内容");
                return;
            }
            // Nothing is sent until the confirm dialog's sure. That callback checks voicePath
            // again to pick the reply type.
            showReplyDialog();
        });
        tvVoice.setOnClickListener(view -> playVoice());
        ivDelete.setOnClickListener(view -> deleteVoice());

        // The first load. Every later refresh also goes through getDetail.
        getDetail();
    }

    private void getDetail() {
        HttpParams params = new HttpParams(mContext);
        params.put("id", questionId);
        mPresenter.getSingleDetail(BaseUrl.GRAB_SHEET_SINGLE_DETAIL_URL, params);
    }

    private void grabSheet() {
        // The same rule as WenDaFragment's 抢单: only a certified doctor with full details may grab.
        if (!(AccHelper.hasAuth(mContext) && AccHelper.hasFinishInfo(mContext))) {
            showToast("您未完成医生认证，不能使用此功能");
            return;
        }
        HttpParams params = new HttpParams(mContext);
        params.put("id", questionId);
        params.put("is_grab_sheet", 0);
        mPresenter.grabSheet(BaseUrl.GRAB_SHEET_URL, params);
    }

    private void showCancelDialog() {
        CancelGrabSheetDialog dialog = new CancelGrabSheetDialog(this);
        dialog.setText("放弃后该问题将重新开放给其他医生，确定放弃吗？", "取消", "确定放弃");
        dialog.setOnClickListener(new CancelGrabSheetDialog.OnClickListener() {
            @Override
            public void sure() {
                HttpParams params = new HttpParams(mContext);
                params.put("id", questionId);
                // Only the confirm button sends the request. Its success callback closes the
                // screen instead of reloading.
                mPresenter.cancelGrabSheet(BaseUrl.GRAB_SHEET_CANCEL_URL, params);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void showReplyDialog() {
        ReplyTipsDialog dialog = new ReplyTipsDialog(this);
        dialog.setText("回答提交后不能修改，确定提交吗？", "再想想", "确定");
        dialog.setOnClickListener(new ReplyTipsDialog.OnClickListener() {
            @Override
            public void sure() {
                HttpParams params = new HttpParams(mContext);
                params.put("id", questionId);
                // A pending recording wins over typed text. For example, with voicePath set and
                // "abc" typed, reply_type 1 is sent with the file and the text is dropped. Without
                // a recording, reply_type 0 carries the trimmed text.
                if (voicePath != null) {
                    params.put("reply_type", 1);
                    params.put("voice", new File(voicePath));
                    params.put("voice_duration", voiceDuration);
                } else {
                    params.put("reply_type", 0);
                    params.put("content", etReply.getText().toString().trim());
                }
                mPresenter.replyGrabSheet(BaseUrl.GRAB_SHEET_REPLY, params);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * RecordPop only draws the wave and counts the seconds; the recording itself is made here and
     * kept when the pop's save fires (after 10 s at the earliest, or at 60 s).
     */
    private void showRecordPop() {
        // A new recording replaces the one waiting to be sent.
        deleteVoice();
        // The pop is built and its listener set before startRecord, and it is shown right after.
        // This way the pop's timer and the recorder start together.
        RecordPop recordPop = new RecordPop(this);
        recordPop.setSaveListener(new RecordPop.SaveListener() {
            @Override
            public void cancel() {
                stopRecord();
                deleteVoice();
            }

            @Override
            public void save(int recordTime) {
                stopRecord();
                // voicePath is null when startRecord failed, because its catch calls deleteVoice.
                // In that case no voice row is shown.
                if (voicePath == null) {
                    return;
                }
                voiceDuration = recordTime;
                showVoice(voicePath, voiceDuration, true);
            }
        });
        // If the start fails, the toast appears and the pop still opens. Its save then falls into
        // the early return above.
        startRecord();
        recordPop.show();
    }

    private void startRecord() {
        // A new cache file per recording, named by the current time. The previous one was already
        // deleted by the deleteVoice at the start of showRecordPop.
        voicePath = new File(getCacheDir(), "grab_sheet_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and output file, then
        // prepare, then start. Calls out of order throw IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(voicePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaRecorder.release();
            // Nulled so the later stopRecord from cancel or save returns at once.
            mediaRecorder = null;
            deleteVoice();
            showToast("录音失败");
        }
    }

    private void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded.
            e.printStackTrace();
        }
        // Released even when stop threw, so the microphone is always freed.
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * canDelete is true only for a local recording that has not been sent. The server's answer
     * voice is shown without the delete icon.
     */
    private void showVoice(String path, int duration, boolean canDelete) {
        playPath = path;
        laVoice.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        tvVoice.init();
        tvVoice.setDetailTime(duration);
    }

    private void deleteVoice() {
        stopVoice();
        if (voicePath != null) {
            // Only a local recording is deleted here. After an answer, grabSheetDetail has already
            // nulled voicePath, so the server's voice_path is never touched.
            new File(voicePath).delete();
            voicePath = null;
        }
        // Cleared together with hiding la_voice, so the voice view has nothing to play.
        playPath = null;
        laVoice.setVisibility(View.GONE);
    }

    /**
     * A tap while playing stops; otherwise the voice plays from the start.
     */
    private void playVoice() {
        if (mediaPlayer.isPlaying()) {
            stopVoice();
            return;
        }
        try {
            // The player is reused, so it must go back to the idle state before setDataSource will
            // accept a new path.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playPath);
            // Playback and the view's progress begin only once preparation finishes. prepareAsync
            // keeps the UI thread free while a remote voice_path loads.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                tvVoice.setMediaPlayer(mp);
                tvVoice.startPlay();
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopVoice() {
        // stop is called only while playing. The voice view is reset either way.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        tvVoice.init();
    }

    @Override
    public void grabSheetDetail(GrabSheetDetailBean.DataBean result) {
        WtxImageLoader.getInstance().displayImage(mContext, result.getUser_head(), userHeader, R.mipmap.head_other);
        tvItemTitle.setText(result.getTitle());
        if (TextUtils.isEmpty(result.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(result.getContent());
        }
        // A null or empty image list hides the grid entirely.
        if (result.getQuestion_img() != null && result.getQuestion_img().size() > 0) {
            itemRecycleView.setVisibility(View.VISIBLE);
            adapter.setData(result.getQuestion_img());
        } else {
            itemRecycleView.setVisibility(View.GONE);
        }
        tvPrice.setText(result.getMoney() + "元");

        // Examples: is_rob 1 with is_reply 0 shows the input row and the give-up button. is_rob 0
        // shows only la_grab_sheet. is_rob 1 with is_reply 1 hides the inputs and shows
        // tv_has_grab_sheet.
        int inputVisibility = result.getIs_rob() != 0 && result.getIs_reply() == 0 ? View.VISIBLE : View.GONE;
        laRecord.setVisibility(inputVisibility);
        etReply.setVisibility(inputVisibility);
        tvGrabSheetSendText.setVisibility(inputVisibility);
        tvCancelGrabSheet.setVisibility(inputVisibility);
        laGrabSheet.setVisibility(result.getIs_rob() == 0 ? View.VISIBLE : View.GONE);
        tvHasGrabSheet.setVisibility(result.getIs_reply() == 1 ? View.VISIBLE : View.GONE);

        // Before an answer, the tips show the server's answer_tips. After it, they show the
        // doctor's own text answer, or the voice row when reply_type is not 0.
        if (result.getIs_reply() == 0) {
            tvAnswerTips.setVisibility(View.VISIBLE);
            tvAnswerTips.setText(result.getAnswer_tips());
            // A recording waiting to be sent stays on screen.
            if (voicePath == null) {
                laVoice.setVisibility(View.GONE);
            }
        } else {
            // Dropped so that the send branch and deleteVoice no longer see a pending recording.
            voicePath = null;
            if (result.getReply_type() == 0) {
                tvAnswerTips.setVisibility(View.VISIBLE);
                tvAnswerTips.setText("我的回答：" + result.getReply_content());
                laVoice.setVisibility(View.GONE);
            } else {
                tvAnswerTips.setVisibility(View.GONE);
                showVoice(result.getVoice_path(), result.getVoice_duration(), false);
            }
        }
    }

    @Override
    public void grabSheet(String id) {
        showToast("抢单成功");
        // Later calls, including the reload below, use the id the server returned.
        questionId = id;
        getDetail();
    }

    @Override
    public void reply() {
        showToast("回答成功");
        // Both kinds of input are cleared before the reload, so the answered screen shows no
        // leftover draft.
        etReply.setText("");
        deleteVoice();
        getDetail();
    }

    @Override
    public void cancelGrabSheet() {
        showToast("已放弃该问题");
        // Closes the screen instead of reloading, since the question is no longer this doctor's.
        finish();
    }

    @Override
    public void error(String message) {
        showToast(message);
    }

    //图片点击：GrabSheetItemViewHolder 发出 1003，携带图片 id
    @Subscribe
    public void onEventMainThread(EventCenter<Object> eventCenter) {
        // 1003 is also the wallet-notice code, whose payload is a String.
        if (eventCenter.getEventCode() == 1003 && eventCenter.getData() instanceof Integer) {
            List<String> urls = new ArrayList<>();
            int position = 0;
            // Collects every image path and finds the tapped one's index. For example, ids 7, 9
            // and 12 with data 9 give position 1 and all three urls. If no id matches, the
            // position stays 0.
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                urls.add(adapter.getAllData().get(i).getPath());
                if (adapter.getAllData().get(i).getId() == (Integer) eventCenter.getData()) {
                    position = i;
                }
            }
            PicPopWindow.getInstance().showPopWindow(mContext, itemRecycleView, urls, position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground.
        stopVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops and frees the microphone if the screen closes in the middle of a recording.
        stopRecord();
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
