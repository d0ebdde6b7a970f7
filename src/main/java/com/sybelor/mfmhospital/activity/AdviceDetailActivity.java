/*
 * Shows one patient consultation as three swipeable pages (a user profile web page, a chat page
 * and a package record web page) and opens on the chat page. The patient, user, title and chat
 * variant come from intent extras. On start it posts for the session status, stores it in
 * self_over, and that value later decides what the end-consultation dialog shows and does: send an
 * end request, mark a state as read, or just close. The back icon and the back key both return
 * result code 2 with the patient id and finish. Touches outside a focused EditText hide the
 * keyboard, and EventBus events switch pager swiping off and on.
 */
package com.sybelor.mfmhospital.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.bean.ZiXunDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.fragment.ChatFragment;
import com.sybelor.mfmhospital.fragment.ChatNoFragment;
import com.sybelor.mfmhospital.fragment.WardDetailFragment;
import com.sybelor.mfmhospital.library.net.HttpCallback;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.library.net.HttpTools;
import com.sybelor.mfmhospital.utils.JSON;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.weight.MyCustorDialog;
import com.sybelor.mfmhospital.weight.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdviceDetailActivity extends BaseActivity {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_tab)
    XTabLayout xTab;

    @BindView(R.id.viewpager)
    XViewPager mViewpager;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_num)
    TextView tvNum;


    private String patientId;
    /**
     * Filled in a fixed order (profile, chat, package record); positions must match mTitle, so
     * reordering one means reordering the other.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    String[] mTitle = new String[]{"用户资料", "咨询", "套餐记录"};
    /**
     * Intent extra: "1" selects ChatNoFragment for the middle page and any other value selects
     * ChatFragment; equals is called on it, so the extra must be present.
     */
    private String choose;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advice_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Falls back to the default title when the extra is missing or empty.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvTitle.setText("图文咨询");
        } else {
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
        patientId = getIntent().getStringExtra("patient_id");
        choose = getIntent().getStringExtra("choose");
        // The URL is the base plus "?userId=" plus the userid extra; for example, userid "42"
        // gives JHUserUrl?userId=42.
        Fragment detailFragment = new WardDetailFragment(BaseUrl.JHUserUrl + "?userId=" + getIntent().getExtras().getString("userid"));

        fragmentList.add(detailFragment);


        if (choose.equals("1")) {
            ChatNoFragment beforeFragment = new ChatNoFragment();
            fragmentList.add(beforeFragment);
        } else {
            ChatFragment beforeFragment = new ChatFragment();
            fragmentList.add(beforeFragment);
        }
        Fragment afterFragment = new WardDetailFragment(BaseUrl.JHPackageRecordUrl + "?userId=" + getIntent().getExtras().getString("userid"));
        fragmentList.add(afterFragment);

        // The adapter holds the same list and title array objects, not copies made here.
        AdviceFragmentPagerAdapter adapter = new AdviceFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mTitle);
        mViewpager.setAdapter(adapter);
        // A limit of 1 keeps the pages next to the current one alive; with three pages and the
        // middle one selected, all three stay loaded.
        mViewpager.setOffscreenPageLimit(1);
        xTab.setupWithViewPager(mViewpager);
        // Index 1 is the chat page; it is set after setAdapter, because the pager needs an adapter
        // to select a page.
        mViewpager.setCurrentItem(1);
        reBack.setOnClickListener(view -> setResult());
        // self_over is read when the button is clicked, not when the listener is set, so the
        // dialog uses the latest getstatus result, or 0 if no response has arrived yet.
        tvEnd.setOnClickListener(view -> showStatuDialog(self_over));
        getstatus();

    }

    /**
     * Session status used by the end dialog; it stays 0 until getstatus succeeds, and the dialog
     * handles the values 0 to 5.
     */
    private int self_over;


    /**
     * Posts to WenYiDetail plus patientId with an Auth header built from the params. On success it
     * stores self_over and shows tvNum for 2 or 4; on failure only the base callback runs and
     * tvNum keeps its layout visibility.
     */
    private void getstatus() {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.WenYiDetail + patientId, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ZiXunDetailBean bean = JSON.parseObject(result, ZiXunDetailBean.class);
                self_over = bean.getResult().getSelf_over();
                if (self_over == 2 || self_over == 4) {
                    tvNum.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Posts to the self_over endpoint plus patientId and dismisses the dialog only on success, so
     * after a failure the dialog stays open.
     */
    private void getStatusRead(MyCustorDialog dialog) {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.self_over + patientId, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * status is a snapshot taken when the dialog opens; it chooses the content text, the button
     * label and background, and what both clickable views do.
     */
    private void showStatuDialog(final int status) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(
                mContext, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_advice_status, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.show();
        // Not cancelable, so only the close icon or the button can dismiss it, and each goes
        // through the status rules below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvEndButton = view.findViewById(R.id.tv_end);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For 2 or 4, closing also reports to the server and dismisses only after it
                // succeeds.
                if (status == 2 || status == 4) {
                    getStatusRead(dialog);
                } else {
                    dialog.dismiss();

                }
            }
        });
        // For status 0, the content text keeps its layout default.
        if (status == 0) {

            tvEndButton.setText("发起结束请求");
            tvEndButton.setBackground(getResources().getDrawable(R.drawable.corner_01cf97_41));
        }
        if (status == 1) {

            tvContent.setText("等待对方确认结束咨询");
            tvEndButton.setText("已发起结束请求");
            tvEndButton.setBackground(getResources().getDrawable(R.drawable.corner_01cf97_41));
        }
        if (status == 2 || status == 3) {
            tvEndButton.setText("结束咨询");
            tvEndButton.setBackground(getResources().getDrawable(R.drawable.corner_bg_gray));
        }
        if (status == 4 || status == 5) {
            tvContent.setText("对方不同意结束，\n待时间到期后会自动结束");
            tvEndButton.setText("发起结束请求");
            tvEndButton.setBackground(getResources().getDrawable(R.drawable.corner_01cf97_41));
        }
        // 0 sends the end request, 2 and 4 report through getStatusRead, and 1, 3 and 5 just
        // dismiss; any other value leaves the button doing nothing.
        tvEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 0) {
                    seEnd(dialog, status);
                }
                if (status == 1) {
                    dialog.dismiss();
                }
                if (status == 2) {

                    getStatusRead(dialog);
                }
                if (status == 3) {
                    dialog.dismiss();
                }
                if (status == 4) {
                    getStatusRead(dialog);
                }
                if (status == 5) {
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Posts to EndSessionUrl plus patientId. A response code of 0 shows the success toast, any
     * other code shows the server's msg, and both dismiss; on a network failure the dialog stays
     * open.
     */
    private void seEnd(MyCustorDialog dialog, int status) {
        HttpParams params = new HttpParams();
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        HttpTools.post(BaseUrl.EndSessionUrl + patientId, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CodeBean bean = JSON.parseObject(result, CodeBean.class);
                if (bean.getCode() == 0) {
                    showToast("发起结束会话请求成功");
                } else {
                    showToast(bean.getMsg());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views after super.onCreate; registration is needed for onEventMainThread to
        // receive events and is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * Pages come from the shared list by index and titles from the matching array; saveState
     * returns null, so the adapter keeps no saved state of its own.
     */
    public class AdviceFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mList;
        String[] mTitle;

        public AdviceFragmentPagerAdapter(FragmentManager fm, List<Fragment> mList, String[] title) {
            super(fm);
            this.mList = mList;
            this.mTitle = title;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * position must be below mTitle.length; there are three titles for the three fragments.
         */
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Back goes through setResult, like the back icon, and returning true stops the default
     * handling; an exception is also consumed by returning true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setResult();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Gives the caller result code 2 with the patientId extra, then closes the screen.
     */
    private void setResult() {
        Intent mIntent = new Intent();
        mIntent.putExtra("patientId", patientId);
        setResult(2, mIntent);

        finish();
    }

    /**
     * Only ACTION_DOWN with a focused EditText is checked, against the field's bounds in the
     * window. For example, a field at (0,1500) that is 1080 wide and 120 high spans up to x 1080
     * and y 1620, so a touch at raw y 1700 hides the keyboard. A touch inside posts event 79791.
     * The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                try {
                    if (v instanceof EditText) {
                        int[] leftTop = {0, 0};
                        //获取输入框当前的location位置
                        v.getLocationInWindow(leftTop);
                        int left = leftTop[0];
                        int top = leftTop[1];
                        int right = left + v.getWidth();
                        int bottom = top + v.getHeight();
                        if (ev.getRawX() < left || ev.getRawX() > right || ev.getY() < top || ev.getRawY() > bottom) {
                            // 点击的是输入框以外的区域，隐藏软键盘
                            IBinder windowToken = v.getWindowToken();
                            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);

                        } else {
                            // 点击的是输入框区域，发送通知
                            EventBus.getDefault().post(new EventCenter(79791));

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Code 797912 turns off pager swiping and 797913 turns it back on; any other code, or a null
     * event, is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 797912) {
                mViewpager.setEnableScroll(false);
            }
            if (eventCenter.getEventCode() == 797913) {
                mViewpager.setEnableScroll(true);
            }
        }
    }


    public void onPause() {
        super.onPause();
    }


}
