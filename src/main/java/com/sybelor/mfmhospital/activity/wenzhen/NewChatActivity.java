/*
 * Runs a doctor's side of one patient consultation: it loads the patient's details and the chat
 * history over HTTP through ZiXunPresenter, and sends replies back the same way. The presenter
 * reports results through the ChatView callbacks, which update the views. The history is polled
 * every 3 seconds by a self-rescheduling Runnable on the main Handler. The consultation state
 * returned with the details decides whether the accept/refuse bar, the input panel and the
 * end-session label are shown. The fields isFirst, firstMessage and firstImg track the doctor's
 * first reply so that it can be pushed after the server confirms it. onCreate registers with
 * EventBus, and onDestroy stops polling, unregisters and releases the shared MediaPlayer.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.RefuseActivity;
import com.sybelor.mfmhospital.adapter.NoChatAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.EvaBean;
import com.sybelor.mfmhospital.bean.PatientBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.im.ui.ChatInput;
import com.sybelor.mfmhospital.im.utils.FileUtil;
import com.sybelor.mfmhospital.im.utils.RecorderUtil;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.ZiXunPresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.ChatView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewChatActivity extends BaseActivity implements ChatView {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
	 * launched screen is returning.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int IMAGE_STORE = 200;
	private static final int FILE_CODE = 300;
	private static final int IMAGE_PREVIEW = 400;
	private static final int VIDEO_RECORD = 500;
	/**
	 * Plays voice items with the MediaPlayer created in initViewsAndEvents; that player is
	 * released in onDestroy, so the adapter must not use it afterwards.
	 */
	NoChatAdapter adapter;
	private MediaPlayer mediaPlayer;
	private RecorderUtil recorder = new RecorderUtil();
	/**
	 * Path of the photo being captured, set in sendPhoto before the camera starts and read back
	 * when CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE returns.
	 */
	private String mFilename;
	private Uri fileUri;
	@BindView(R.id.patient_info_click)
	TextView patientInfoClick;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.list)
	RecyclerView mListView;
	@BindView(R.id.bottom)
	LinearLayout bottom;
	@BindView(R.id.input_panel)
	ChatInput input;
	@BindView(R.id.info_layout)
	LinearLayout infoLayout;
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
	@BindView(R.id.patient_info)
	TextView patientInfo;
	@BindView(R.id.iv_refresh_data)
	ImageView ivRefreshData;
	@BindView(R.id.tv_refuse)
	TextView tvRefuse;
	@BindView(R.id.tv_accept)
	TextView tvAccept;
	@BindView(R.id.ll_ra)
	LinearLayout llRa;
	@BindView(R.id.patient_info_layout)
	LinearLayout patientInfoLayout;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.re_back)
	ImageView reBack;
	@BindView(R.id.ll_refuse_reason)
	LinearLayout llRefuseReason;
	@BindView(R.id.tv_refuse_reason)
	TextView tvRefuseReason;
	private boolean isAccept = false;
	private String mChatStates;
	private String patientId;
	private String identify;
	private boolean showDialog;
	private ZiXunPresenter mPresenter;
	private Context mContext;
	private int evaID;
	private Animation rotateAnimation;
	private LinearLayoutManager manager;
	private Handler handler = new Handler();
	/**
	 * True while the doctor has not yet replied, i.e. state "未回复". While it is set, the text and
	 * image paths record firstMessage and firstImg. It is cleared only in loadFirstSuccess.
	 */
	private boolean isFirst = false;
	String firstImg;
	String firstMessage;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_chat1;
	}

	@Override
	protected void initViewsAndEvents() {
		mContext = this;
		identify = getIntent().getStringExtra("identify");
		patientId = getIntent().getStringExtra("patient_id");
		mPresenter = new ZiXunPresenter();
		mPresenter.attachView(this);
		input.setChatView(this);
		mediaPlayer = new MediaPlayer();
		adapter = new NoChatAdapter(mContext, mediaPlayer);
		manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		// Stacking from the end keeps a short history anchored at the bottom, next to the input,
		// with the newest message visible.
		manager.setStackFromEnd(true);
		mListView.setLayoutManager(manager);
		mListView.setAdapter(adapter);
		getInfoData();
		// post runs the first history fetch at once; after that, task keeps rescheduling itself
		// every 3000 ms until onDestroy removes it.
		handler.post(task);
		// Toggles the details panel, using the button's current label as the open/closed state, so
		// the two label strings must match exactly.
		patientInfoClick.setOnClickListener(view -> {
			MobclickAgent.onEvent(mContext, "qwz_chat_info_click");
			if(patientInfoClick.getText().toString().equals("展开")){
				patientInfoClick.setText("收起");
				infoLayout.setVisibility(View.VISIBLE);
			} else {
				patientInfoClick.setText("展开");
				infoLayout.setVisibility(View.GONE);
			}
		});


		infoLayout.setOnClickListener(view -> {
			patientInfoClick.setText("展开");
			infoLayout.setVisibility(View.GONE);
		});

		// Accepting only changes local UI: it hides the accept/refuse bar and shows the input. No
		// request is sent here.
		tvAccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isAccept = true;
				llRa.setVisibility(View.GONE);
				input.setVisibility(View.VISIBLE);
			}
		});

		// The refusal screen receives the question id under the "question" extra. It reports back
		// through EventBus, and onEventMainThread handles those codes.
		tvRefuse.setOnClickListener(view -> {
			Intent intent = new Intent(this, RefuseActivity.class);
			intent.putExtra("question", patientId);
			startActivity(intent);
		});

		//加载动画
		rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_anim);
		//匀速
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		// A manual refresh starts the spinner; the next tick of task cancels it, so it spins for
		// up to 3 seconds.
		ivRefreshData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getLocalHis();
				ivRefreshData.startAnimation(rotateAnimation);
			}
 		});

	}

	private void getInfoData() {
		// With no patient id there is nothing to fetch. The URL is the detail base plus the
		// doctor's user id, "/", and the patient id.
		if(!TextUtils.isEmpty(patientId)) {
			HttpParams params = new HttpParams();
			params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
			mPresenter.getInfoData(BaseUrl.ZiXunDetailUrl + AccHelper.getUserId(mContext) + "/" + patientId, params);
		}
	}

	private Runnable task = new Runnable() {
		// Rescheduling before doing the work keeps the 3-second cadence even when a tick does
		// nothing else.
		public void run() {
			handler.postDelayed(this, 3000);
			// Stops the spinner started by the refresh button; on plain ticks the animation has
			// not started, so this is skipped.
			if(rotateAnimation.hasStarted()){
				rotateAnimation.cancel();
				ivRefreshData.clearAnimation();
			}
			getLocalHis();

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback stops polling; without it, task would keep calling the presenter
		// after the activity is gone.
		handler.removeCallbacks(task);
		EventBus.getDefault().unregister(this);
		mediaPlayer.release();
	}

	private void getLocalHis() {
		// Type 2 and the group/question ids select this consultation's history; the reply arrives
		// in loadHisDataSuccess.
		HttpParams params = new HttpParams();
		params.put("groupId", identify);
		params.put("questionId", patientId);
		params.put("type", 2);
		params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
		mPresenter.getHisData(BaseUrl.FindHisChatUrl, params);
	}

	/**
	 * 获取数据异常时调用
	 *
	 * @param msg
	 */
	@Override
	public void loadDataFailed(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// Registration pairs with the unregister in onDestroy; onEventMainThread only receives
		// events while registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void loadDataSucess(PatientBean result) {
		if (result != null && result.getResult() != null) {
			//更新信息状态（是否回复）
			Log.e("loadDataSucess", "loadDataSucess: " + result.getResult().toString());
			mChatStates = result.getResult().getQuestion_state();
			// "咨询中", or any state containing "拒绝" or "退款", hides the accept/refuse bar and shows
			// the input. A refused state also shows the refund reason.
			if ("咨询中".equals(mChatStates) || mChatStates.contains("拒绝") || mChatStates.contains("退款")) {
				llRa.setVisibility(View.GONE);
				isAccept = false;
				if(mChatStates.contains("拒绝")){
					llRefuseReason.setVisibility(View.VISIBLE);
					tvRefuseReason.setText("原因："+result.getResult().getRefund_reason());
				}
				input.setVisibility(View.VISIBLE);
			} else if ("未回复".equals(mChatStates)) {
				llRa.setVisibility(View.VISIBLE);
				isAccept = true;
				input.setVisibility(View.GONE);
				isFirst = true;
			}

			// This second check can override the first block. For a state containing "退款", the
			// input is hidden again. For a state such as "已拒绝", which contains "拒绝", the input and
			// reason stay visible but the end label becomes code 2.
			if("咨询中".equals(mChatStates)||"未回复".equals(mChatStates)){
				input.setEndSessionText(1, "发起结束请求");
			} else if(mChatStates.contains("退款")){
				input.setVisibility(View.GONE);
			}else {
				input.setEndSessionText(2, "服务已结束");
			}
			String image = result.getResult().getHead_img();
			//设置患者头像
			if (adapter != null) {
				adapter.setHead(image);
			}

			title.setText(result.getResult().getNick_name());


			//基本病历
			if (!TextUtils.isEmpty(result.getResult().getNick_name())) {
				patientInfo.setText(result.getResult().getNick_name() + "基本资料");
			}
			patientName.setText(result.getResult().getNick_name());
			patientSex.setText(result.getResult().getSex());
			// Concatenating with "" turns the age into text, so a numeric age is not taken by
			// setText as a string resource id.
			patientAge.setText((result.getResult().getAge()) + "");

			String g = result.getResult().getIs_allergy();
			// Only the exact value "无" counts as no allergy; null or any other value shows the
			// allergy label, and the description is shown only when it is non-empty.
			if ("无".equals(g)) {
				guoMinType.setText("无过敏史");
				guoMinShi.setVisibility(View.GONE);
			} else {
				guoMinType.setText("有过敏史");
				if (!TextUtils.isEmpty(result.getResult().getAllergy_describe())) {
					guoMinShi.setText(result.getResult().getAllergy_describe());
					guoMinShi.setVisibility(View.VISIBLE);
				} else {
					guoMinShi.setVisibility(View.GONE);
				}
			}

			String p = result.getResult().getMedical_history();
			// Same rule as for allergies: only the exact value "无" means no history.
			if ("无".equals(p)) {
				bingShi.setText("无病史");
				bingShiTxt.setVisibility(View.GONE);
			} else {
				bingShi.setText("有病史");
				if (!TextUtils.isEmpty(result.getResult().getMedical_history_describe())) {
					bingShiTxt.setText(result.getResult().getMedical_history_describe());
					bingShiTxt.setVisibility(View.VISIBLE);
				} else {
					bingShiTxt.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void loadEvaSuccess(EvaBean eva) {

	}

	private List<LocalTimBean.ResultBean> result = new ArrayList<>();

	@Override
	public void loadHisDataSuccess(LocalTimBean localTimBean) {
		// Entries whose is_show is "pre" are dropped. The adapter is replaced only when the
		// filtered list is longer than what it holds, so a poll with the same count or fewer
		// causes no rebind or scroll. For example, if the adapter holds 5 items and the server
		// returns 6 with one "pre", 5 are kept and nothing changes.
		if (localTimBean != null) {
			if (localTimBean.getResult() != null) {
				int count = localTimBean.getResult().size();
				List<LocalTimBean.ResultBean> list = new ArrayList<LocalTimBean.ResultBean>();
				for (int i = 0; i < count; i++) {
					if("pre".equals(localTimBean.getResult().get(i).getIs_show())){
						continue;
					}else {
						list.add(localTimBean.getResult().get(i));
					}
				}
				if(list.size()>adapter.getAllData().size()){
					adapter.setData(list);
					// Jumps to the last item after new messages arrive, matching the
					// stack-from-end layout.
					manager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
				}
			}

		}
	}

	@Override
	public void loadEndSession(CodeBean codeBean) {

	}

	@Override
	public void loadFirstSuccess(CodeBean bean) {
		// Ends first-reply mode once the push succeeded and broadcasts event 98387 on EventBus for
		// other subscribers.
		isFirst = false;
		EventBus.getDefault().post(new EventCenter<>(98387));
	}


	@Override
	public void sending() {

	}

	@Override
	public void replySuccess(CodeBean bean) {
		// Hides the keyboard after any confirmed reply. While isFirst is still set, each confirmed
		// reply pushes the latest recorded first text and image, either of which may be null.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getEditText().getWindowToken(), 0); //强制隐藏键盘
		if (isFirst) {
			//第一次回复
			sedPushNews(firstMessage, firstImg);
		}
	}

	@Override
	public void startSendVoice() {

	}

	@Override
	public void cancelSendVoice() {

	}

	@Override
	public void endSendVoice() {

	}

	@Override
	public void sendImage() {
		// Asks for storage read permission and then opens an image picker. The pick goes through
		// onActivityResult, then the preview screen, then sendMessage.
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions
				.request(Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							Intent i = null;
							// Before KitKat a generic GET_CONTENT chooser limited to images is
							// used; from KitKat on, the MediaStore picker is used.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
								i = new Intent(Intent.ACTION_GET_CONTENT);
								i.setType("image/*");
							} else {
								i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							}
							startActivityForResult(i, IMAGE_STORE);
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
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions
				.request(Manifest.permission.CAMERA)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							// The camera starts only if some app handles capture. The timestamped
							// file name under the camera directory is exposed through the app's
							// ".provider" FileProvider authority, and the camera writes the photo
							// there.
							Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							if (cameraIntent.resolveActivity(getPackageManager()) != null) {
								mFilename = AppDir.CAMERA.path() + DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
								fileUri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", new File(mFilename));
								cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
								startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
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
	public void sendVideo(String url) {

	}

	@Override
	public void sendText() {
		// Empty input is refused. Otherwise the text is recorded as the first message when needed,
		// sent as a text element, and the field is cleared without waiting for the server.
		if (!TextUtils.isEmpty(input.getText())) {
			if (isFirst) {
				firstMessage = input.getText().toString();
			}
			sendMessage(input.getText().toString(), "TIMTextElem", new ArrayList<>());
			input.setText("");
		} else {
			showToast("输入内容不能为空");
		}

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void videoAction() {

	}

	@Override
	public void clearAllMessage() {

	}

	private void sendMessage(String contents, String type, List<File> file) {
		// Builds one reply request. Text types carry "content" and image types carry "fileList";
		// any other type sends neither. fromType "1" and serviceType "0" are sent on every reply.
		HttpParams params = new HttpParams();
		params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
		params.put("questionId", patientId);
		params.put("fromId", AccHelper.getUserId(mContext));
		params.put("type", type);
		params.put("fromType", "1");

		if (type.equals("TIMTextElem")) {
			params.put("content", contents);
		} else if (type.equals("TIMImageElem")) {
			params.putFileListParams("fileList", file);
		}
		params.put("serviceType", "0");
		mPresenter.replyData(BaseUrl.REPLY_MSG, params);
	}

	@Override
	public void endSession() {
		// Only the question id in the URL identifies the session; the outcome arrives in
		// loadEndSession.
		HttpParams params = new HttpParams();
		params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
		mPresenter.endSession(BaseUrl.EndSessionUrl + patientId, params);
	}

	@Subscribe
	public void onEventMainThread(EventCenter event) {
		if (event != null) {
			if (event.getEventCode() == 10010) {
				getInfoData();
			} else if (event.getEventCode() == 10011) {
				finish();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is redirected to setResult so the caller gets the patient id. Any exception is
		// printed and the key is still reported as consumed.
		try {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				setResult();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@OnClick(R.id.re_back)
	public void onViewClicked() {
		setResult();
	}

	/**
	 * Result code 2 with the patientId extra is used by both the back key and the back button
	 * before finishing.
	 */
	private void setResult() {
		Intent intent = new Intent();
		intent.putExtra("patientId", patientId);
		setResult(2, intent);
		finish();
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Camera and gallery results first go to the preview screen. Only IMAGE_PREVIEW and
		// FILE_CODE results lead to a send.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (mFilename != null) {
					showImagePreview(mFilename);
				}
			}
		} else if (requestCode == IMAGE_STORE) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				showImagePreview(FileUtil.getFilePath(this, data.getData()));
			}
		} else if (requestCode == FILE_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				sendFile(FileUtil.getFilePath(this, data.getData()));
			}
		} else if (requestCode == IMAGE_PREVIEW) {
			if (resultCode == Activity.RESULT_OK) {
				boolean isOri = data.getBooleanExtra("isOri", false);
				String path = data.getStringExtra("path");
				if (isFirst){
					// The path is recorded as the first image before the checks below, so it is
					// kept even if the file is then rejected.
					firstImg = path;
				}
				File file = new File(path);
				if (file.exists()) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// Bounds-only decoding fills outWidth without allocating a bitmap; outWidth
					// stays at or below zero when the file is not an image.
					opt.inJustDecodeBounds = true;

					BitmapFactory.decodeFile(path, opt);
					// The file is reported as missing when it is zero bytes long or has no
					// decodable width.
					if (file.length() == 0 || opt.outWidth <= 0) {
						Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
					} else if (file.length() > 10*1024*1024) {
						Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
					} else {
						List<File>files = new ArrayList<>();
						files.add(file);
						sendMessage("","TIMImageElem",files);
					}
				} else {
					Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private void showImagePreview(String path) {
		// A null path, for example when FileUtil cannot resolve a gallery Uri, silently skips the
		// preview.
		if (path == null) return;
		Intent intent = new Intent(this, ImagePreviewActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, IMAGE_PREVIEW);
	}



	/**
	 * 发送文件消息
	 */
	private void sendFile(String path) {
		// Unlike the preview path, this performs no image decode check. It still sends the file as
		// an image element under the same 10 MiB size limit.
		if (path == null) return;
		if (isFirst){
			firstImg = path;
		}
		File file = new File(path);
		if (file.exists()) {
			if (file.length() > 10*1024*1024) {
				Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
			} else {
				List<File>files = new ArrayList<>();
				files.add(file);
				sendMessage("", "TIMImageElem",files);
			}
		} else {
			Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
		}
	}

	private void sedPushNews(String text, String pic) {
		// Pushes the doctor's first reply for this group and question. Text or picture is added
		// only when non-null, and the Auth header is computed after all fields are in place.
		HttpParams params = new HttpParams();
		params.put("doctorId", AccHelper.getUserId(mContext));
		params.put("groupId", identify);
		params.put("questionId", patientId);
		if (text != null)
			params.put("text", text);
		if (pic != null)
			params.put("picture", pic);
		params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
		mPresenter.push(BaseUrl.FirstReplyPushUrl, params);
	}
}
