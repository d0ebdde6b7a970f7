/*
 * Settings screen for the signed-in user: it opens password, notification, agreement and privacy
 * pages, shows the app version, measures and clears the image cache, signs out, and runs account
 * cancellation. Cache work runs on background threads that write mCacheSize and then post a
 * message to mHandler, which updates the label on the main thread. Cancellation is a chain of
 * calls: clearVerify, showClearDialog, sqzxDialog, sfrzDialog with getSmsCode, identityCheck,
 * sfrzDialog1, and finally clearPost. clearTime and clearSign carry the server's answer from the
 * first request to the last.
 */
package com.sybelor.mfmhospital.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sybelor.mfmhospital.AppContext;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.ClearAccountBean;
import com.sybelor.mfmhospital.bean.ModelBean;
import com.sybelor.mfmhospital.bean.SmsBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.library.config.AppManager;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CountDownTimerUtils;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.GetFileSizeUtil;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.utils.SystemUtil;
import com.sybelor.mfmhospital.utils.ToastUtil;
import com.sybelor.mfmhospital.weight.LikeIosDialog;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;

/**
 * 设置页面：包括：修改密码，清理缓存，消息通知，版本显示，用户协议，隐私政策，注销账号以及退出登录
 */
public class SettingActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields from the inflated layout; each id must
     * exist in activity_setting.
     */
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.change_psw)
    RelativeLayout changePsw;
    @BindView(R.id.clear_img)
    ImageView clearImg;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.clear_layout)
    LinearLayout clearLayout;
    @BindView(R.id.news_img)
    ImageView newsImg;
    @BindView(R.id.news_layout)
    RelativeLayout newsLayout;
    @BindView(R.id.version_img)
    ImageView versionImg;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.version_layout)
    LinearLayout versionLayout;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.rl_ys)
    RelativeLayout rlYs;
    @BindView(R.id.rl_syxy)
    RelativeLayout rlSyxy;
    @BindView(R.id.rl_clear_account)
    RelativeLayout rlClearAccount;
    @BindView(R.id.change_psw_img)
    ImageView changePswImg;

    /**
     * Layout resource this activity hands to BaseActivity.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        getCacheSize();
        appVersion.setText("V" + SystemUtil.getVersionName(mContext));
    }

    /**
     * One handler for the seven ids listed, dispatched on the view id; rl_clear_account is not in
     * this list and goes to the no-argument onViewClicked overload instead.
     */
    @OnClick({R.id.re_back, R.id.change_psw, R.id.news_layout, R.id.clear_layout, R.id.login_out,R.id.rl_syxy,R.id.rl_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.change_psw:
                Intent changePIntent = new Intent();
                changePIntent.setClass(mContext, ChangePwdActivity.class);
                startActivity(changePIntent);
                MobclickAgent.onEvent(mContext, "perdonal_setting_changepsw_click");
                break;
            case R.id.news_layout:
                Intent notifiIntent = new Intent();
                notifiIntent.setClass(mContext, NotifiActivity.class);
                startActivity(notifiIntent);
                MobclickAgent.onEvent(mContext, "perdonal_setting_notification_click");
                break;
            // The progress dialog shown here is dismissed by mHandler when clearCacheData posts
            // MSG_CLEAR_CACHE_MEMORY_SIZE.
            case R.id.clear_layout:
                CustomProgress.show(mContext, "", false, null);
                clearCacheData();
                break;
            case R.id.login_out:
                // Only a logged-in user gets the confirm dialog; the analytics event below is sent
                // whether or not the dialog was shown.
                if (AccHelper.isLogin(mContext)) {
                    LikeIosDialog exitDialog = new LikeIosDialog(mContext);
                    exitDialog.setmUserDefinedMsg("是否退出登录");
                    exitDialog.setCanceledOnTouchOutside(false);
                    exitDialog.setOnCertainButtonClickListener(new LikeIosDialog.OnCertainButtonClickListener() {
                        @Override
                        public void onCertainButtonClick() {
                            // Confirm runs in this order: AppManager.finishAll with this class,
                            // push alias removal, AccHelper.outLogin, the out_login flag set to
                            // "1", then LoginActivity. setTagAndAlias reads the user id from
                            // AccHelper, so it runs before outLogin.
                            AppManager.getInstance().finishAll(SettingActivity.class);
                            setTagAndAlias();
                            AccHelper.outLogin(mContext);
                            SPUtils.putString(mContext, "out_login", "1");
                            Intent i = new Intent();
                            i.setClass(mContext, LoginActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onCancleButtonClick() {

                        }
                    });
                    exitDialog.show();
                }
                MobclickAgent.onEvent(mContext, "perdonal_setting_exit_click");
                break;
            case R.id.rl_syxy:
                // Agreement and privacy pages both open WebActivity, passing the page title and
                // address as extras under Constants.TITLE and Constants.URL.
                Intent intent=new Intent(mContext,WebActivity.class);
                intent.putExtra(Constants.TITLE,"用户协议");
                intent.putExtra(Constants.URL,"http://ios.vendor.example/server/pages/page/about/agreement.html");
                startActivity(intent);
                break;
            case R.id.rl_ys:
                Intent intent2=new Intent(mContext,WebActivity.class);
                intent2.putExtra(Constants.TITLE,"隐私政策");
                intent2.putExtra(Constants.URL,"https://weblink.vendor.example/privacyDoc.html");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Cache label text, written by the worker threads in getCacheSize and clearCacheData and read
     * by mHandler on the main thread; each thread writes it before posting its message, so the
     * handler sees the new value.
     */
    String mCacheSize;
    //缓存大小
    private static final int MSG_CAL_CACHE_MEMORY_SIZE = 1;
    private static final int MSG_CLEAR_CACHE_MEMORY_SIZE = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CAL_CACHE_MEMORY_SIZE:
                    if (null != cacheSize) {
                        cacheSize.setText(mCacheSize);
                    }
                    break;
                case MSG_CLEAR_CACHE_MEMORY_SIZE:
                    if (null != cacheSize) {
                        cacheSize.setText(mCacheSize);
                    }
                    CustomProgress.dismissDia();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /***
     * 在子线程中计算缓存大小，结果通过 mHandler 显示
     */
    private void getCacheSize() {
        // Walks the AppDir.APP_CACHE directory off the UI thread and formats its byte total
        // through GetFileSizeUtil. If anything throws, mCacheSize becomes "" and no message is
        // sent, so the label keeps whatever text it had.
        new Thread() {
            @Override
            public void run() {
                try {
                    //磁盘缓存计算方法
                    File cacheDiskPath = new File(AppDir.APP_CACHE.path());
                    long cacheDiskMemeory = GetFileSizeUtil.getInstance().getFileSize(cacheDiskPath);
                    mCacheSize = GetFileSizeUtil.getInstance().FormetFileSize(cacheDiskMemeory);
                    mHandler.sendEmptyMessage(MSG_CAL_CACHE_MEMORY_SIZE);
                } catch (Exception e) {
                    mCacheSize = "";
                }
            }
        }.start();
    }

    private boolean mIsCacheEmpty;

    /***
     * 在子线程中清理图片磁盘缓存
     */
    private void clearCacheData() {
        new Thread() {
            @Override
            public void run() {
                // mIsCacheEmpty is set to true before the clear is attempted and is not reset if
                // it fails.
                mIsCacheEmpty = true;
                try {
                    //glide 清理磁盘缓存需要在子线程中执行
                    Glide.get(AppContext.getInstance()).clearDiskCache();
                    // The label is set to "0M" in both branches, but the message that updates the
                    // label and dismisses the progress dialog is posted only after a successful
                    // clear.
                    mCacheSize = "0M";
                    mHandler.sendEmptyMessage(MSG_CLEAR_CACHE_MEMORY_SIZE);
                } catch (Exception e) {
                    mCacheSize = "0M";
                }
            }
        }.start();
    }

    /***
     * 删除推送别名
     */
    private void setTagAndAlias() {
        // Removes the push alias of type "userId" built as "doc_" plus the user id; e.g. user id
        // 123 gives "doc_123". The callback result is ignored.
        PushAgent.getInstance(mContext).deleteAlias("doc_" + AccHelper.getUserId(mContext), "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_clear_account)
    public void onViewClicked() {
        clearVerify();
    }

    /**
     * Filled by clearVerify from the server's data and sent back unchanged by clearPost; time is
     * turned into a string by concatenation, e.g. 42 becomes "42".
     */
    private String clearTime;
    private String clearSign;

    /**
     * Asks the server whether the account may be cancelled, sending the is_legal value from
     * AccHelper. Status 1 stores time and sign and opens showClearDialog; any other status shows
     * the server's message. Network failure only gets the base HttpCallback handling.
     */
    private void clearVerify() {
        HttpParams params = new HttpParams();
        params.put("is_legal", AccHelper.getIs_legal(mContext));
        HttpTools.post(BaseUrl.DOC_ACCOUNT_CANCELLATION_JUDGE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ClearAccountBean clearAccountBean = JSON.parseObject(result, ClearAccountBean.class);
                if (clearAccountBean.getStatus() == 1) {
                    clearTime = clearAccountBean.getData().getTime() + "";
                    clearSign = clearAccountBean.getData().getSign();
                    showClearDialog();
                } else {
                    ToastUtil.show(SettingActivity.this, clearAccountBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String result) {
                super.onFailure(errorCode, result);
            }
        });
    }

    /**
     * Final cancellation request, sending is_legal plus the time and sign saved by clearVerify; it
     * must run after clearVerify has succeeded, or both values are still null. The server message
     * is shown whatever the status.
     */
    private void clearPost() {
        HttpParams params = new HttpParams();
        params.put("is_legal", AccHelper.getIs_legal(mContext));
        params.put("time", clearTime);
        params.put("sign", clearSign);
        HttpTools.post(BaseUrl.DOC_ACCOUNT_CANCELLATION, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ModelBean modelBean = JSON.parseObject(result, ModelBean.class);
                ToastUtil.show(SettingActivity.this, modelBean.getMsg());

            }

            @Override
            public void onFailure(int errorCode, String result) {
                super.onFailure(errorCode, result);
            }
        });
    }

    /**
     * First cancellation dialog: latter_return moves on to sqzxDialog and closes this one,
     * has_return just closes it, and tv_clear opens the closing policy page. The checkbox is reset
     * but never read here. Any exception while building the dialog is swallowed, so nothing is
     * shown.
     */
    private void showClearDialog() {
        try {
            LayoutInflater inflater1 = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
            View view = inflater1.inflate(R.layout.dialog_show_claer_account, null);
            TextView latterReturnView = (TextView) view.findViewById(R.id.latter_return);
            TextView hasReturnView = (TextView) view.findViewById(R.id.has_return);
            TextView clearView = (TextView) view.findViewById(R.id.tv_clear);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            checkBox.setChecked(false);
            dialog.addContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            latterReturnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sqzxDialog();
                    dialog.dismiss();
                }
            });
            hasReturnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra(Constants.TITLE, "协议");
                    intent.putExtra(Constants.URL, "https://weblink.vendor.example/closePolicy.html");
                    startActivity(intent);
                }
            });

            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The "get code" TextView of the most recent SMS dialog; sfrzDialog replaces it on every
     * opening and getSmsCode's countdown drives whichever view it holds when the reply arrives.
     */
    TextView code;

    /**
     * SMS verification step. Tapping tv_code asks for a code for the stored mobile number. tv_next
     * refuses empty input with a toast; otherwise it calls identityCheck and closes the dialog
     * before the reply arrives.
     */
    private void sfrzDialog() {
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = inflater1.inflate(R.layout.dialog_show_sfrz, null);
        EditText et_code = (EditText) view.findViewById(R.id.et_code);
        code = (TextView) view.findViewById(R.id.tv_code);
        TextView nextView = (TextView) view.findViewById(R.id.tv_next);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSmsCode(AccHelper.getMobile(SettingActivity.this));
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_code.getText())) {
                    ToastUtil.show(SettingActivity.this, "请输入验证码");
                } else {
                    identityCheck(et_code.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Verifies the SMS code against the stored mobile number; status 1 opens the final
     * confirmation sfrzDialog1, and any other status shows the server message and ends the flow.
     */
    private void identityCheck(String code) {
        HttpParams params = new HttpParams();
        params.put("tel", AccHelper.getMobile(this));
        params.put("smsCode", code);
        // getWTXAuth is given the params, so tel and smsCode are added before the Auth header is
        // computed.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, this));
        HttpTools.post(BaseUrl.CLEAR_ACCOUNT_VERIFY, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SmsBean modelBean = JSON.parseObject(result, SmsBean.class);
                if (modelBean.getStatus() == 1) {
                    sfrzDialog1();
                } else {
                    ToastUtil.show(SettingActivity.this, modelBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String result) {
                super.onFailure(errorCode, result);
            }
        });
    }

    /**
     * Sends a GET with smsType 11 and sendType 1; tel is read from AccHelper.getMobile(mContext),
     * not from the argument. The Auth header is computed after all three params are in place.
     */
    private void getSmsCode(String mobile) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("tel", AccHelper.getMobile(mContext));
        httpParams.put("smsType", 11);
        httpParams.put("sendType", 1);
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams, mContext));
        HttpTools.get(BaseUrl.ForPwdSmsUrl, httpParams, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SmsBean smsBean = JSON.parseObject(result, SmsBean.class);
                if (smsBean.getStatus() == 1) {
                    // A 60000 ms countdown ticking every 1000 ms, so 60 ticks on the code view;
                    // setData supplies the retry text and two colors.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(code, 60000, 1000);
                    mCountDownTimerUtils.setData("重新获取", R.color.green, R.color.gray6);
                    mCountDownTimerUtils.start();
                } else {
                    ToastUtil.show(SettingActivity.this, smsBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String result) {
                super.onFailure(errorCode, result);
            }
        });
    }

    /**
     * Final confirmation: latter_return requires the checkbox (accounts and assets settled) before
     * calling clearPost and closing; has_return closes without cancelling.
     */
    private void sfrzDialog1() {
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = inflater1.inflate(R.layout.dialog_show_sfrz1, null);
        TextView latterReturnView = (TextView) view.findViewById(R.id.latter_return);
        TextView hasReturnView = (TextView) view.findViewById(R.id.has_return);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setChecked(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        latterReturnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtil.show(getApplicationContext(), "请确认帐号财产是否已结清");
                } else {
                    clearPost();
                    dialog.dismiss();
                }
            }
        });
        hasReturnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Agreement step: tv_next requires the agreement checkbox, then closes this dialog and opens
     * sfrzDialog; tv_clear opens the closing policy page without closing the dialog.
     */
    private void sqzxDialog() {
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = inflater1.inflate(R.layout.dialog_show_sqzx, null);
        TextView clearView = (TextView) view.findViewById(R.id.tv_clear);
        TextView nextView = (TextView) view.findViewById(R.id.tv_next);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setChecked(false);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra(Constants.TITLE, "协议");
                intent.putExtra(Constants.URL, "https://weblink.vendor.example/closePolicy.html");
                startActivity(intent);
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the next one is shown, so only one cancellation
                // dialog is on screen at a time.
                if (checkBox.isChecked()) {
                    dialog.dismiss();
                    sfrzDialog();
                } else {
                    ToastUtil.show(getApplicationContext(), "请勾选注销协议");
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
