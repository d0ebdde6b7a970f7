/*
 * Shows one patient's details as three swipeable tabs, each a WardDetailFragment that loads a URL
 * built from intent extras. onCreate binds the views and registers with EventBus, and onDestroy
 * unregisters. Two event codes lock or unlock page swiping and the back key together; while the
 * screen is locked, the back key is swallowed.
 */
package com.sybelor.mfmhospital.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.VoiceBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.fragment.WardDetailFragment;
import com.sybelor.mfmhospital.weight.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：病人详细信息
 */

public class WardActivity extends BaseActivity {

  @BindView(R.id.re_back)
  ImageView reBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.x_tab)
  XTabLayout xTab;
  @BindView(R.id.viewpager)
  XViewPager viewpager;

  /**
   * Tab titles in page order; each index matches the fragment at the same index in fragmentList.
   */
  private String[] mtitle = {"用户资料", "咨询", "套餐记录"};
  private List<Fragment> fragmentList = new ArrayList<>();
  /**
   * True while an event has locked the screen; the back key is ignored while it is set.
   */
  private boolean isback;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_platform;
  }

  @Override
  protected void initViewsAndEvents() {
    tvTitle.setText(getIntent().getStringExtra("title"));
    // Reads the "userid" and "url" extras through getExtras(), so the intent must carry them. The
    // first and third pages append the userId to fixed base URLs, and the second page uses "url"
    // as given.
    fragmentList.add(new WardDetailFragment(BaseUrl.JHUserUrl + "?userId=" + getIntent().getExtras().getString("userid")));
    fragmentList.add(new WardDetailFragment(getIntent().getExtras().getString("url")));
    fragmentList.add(new WardDetailFragment(BaseUrl.JHPackageRecordUrl + "?userId=" + getIntent().getExtras().getString("userid")));
    viewpager.setAdapter(new PlatformFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mtitle));
    // A limit of 3 covers every neighbour of any page, so with three pages none is destroyed while
    // switching tabs.
    viewpager.setOffscreenPageLimit(3);
    xTab.setupWithViewPager(viewpager);
    // Opens on index 1, the second tab.
    viewpager.setCurrentItem(1);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEventMainThread(EventCenter<VoiceBean> event) {
    if (null != event) {
      // 797912 locks the screen (swiping off, back blocked), 797913 undoes it, and any other code
      // is ignored.
      if (event.getEventCode() == 797912) {
        isback = true;
        viewpager.setEnableScroll(false);
      } else if (event.getEventCode() == 797913) {
        isback = false;
        viewpager.setEnableScroll(true);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // The back key is always consumed here: it finishes the activity only when the screen is
        // not locked, and does nothing while locked.
        if (isback) {

        } else {
          finish();
        }
        return true;
      default:
    }
    return super.onKeyDown(keyCode, event);
  }

  public class PlatformFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the same list object as fragmentList, so getItem and getCount read the activity's
     * pages.
     */
    List<Fragment> mList;

    String[] mTitle;

    public PlatformFragmentPagerAdapter(FragmentManager fm, List<Fragment> mList, String[] title) {
      super(fm);
      this.mList = mList;
      this.mTitle = mtitle;
    }

    @Override
    public Parcelable saveState() {
      return null;
    }

    @Override
    public Fragment getItem(int i) {
      return mList.get(i);
    }

    @Override
    public int getCount() {
      return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mTitle[position];
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Registers after the views are bound, because events change viewpager; it is paired with the
    // unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  @OnClick(R.id.re_back)
  public void onViewClicked() {
    finish();
  }
}
