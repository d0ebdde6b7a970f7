/*
 * Shows two tabs for one user, each a WardDetailFragment given a URL built from a base URL plus a
 * userId query taken from the launching intent. initViewsAndEvents needs the bound views, so
 * binding must happen before it runs. It fills fragmentList and hands that list with mTitle to a
 * pager adapter on the XViewPager, and the XTabLayout follows the pager for its tabs and labels.
 */
package com.sybelor.mfmhospital.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.fragment.WardDetailFragment;
import com.sybelor.mfmhospital.weight.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class GravidaManagerActivity extends BaseActivity {

    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x_tab)
    XTabLayout xTab;
    @BindView(R.id.viewpager)
    XViewPager mViewpager;
    /**
     * Titles pair with fragmentList by index, so the first title labels the first fragment added
     * and the second the second.
     */
    String[] mTitle = {"用户资料", "套餐记录"};
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gravidamanger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        reBack.setOnClickListener(v -> finish());
        // The "webViewUrl" extra holds the user id. With extra "42" the URL is JHUserUrl +
        // "?userId=42"; a missing extra gives "?userId=null", and an intent with no extras throws
        // here.
        fragmentList.add(new WardDetailFragment(BaseUrl.JHUserUrl + "?userId=" + getIntent().getExtras().getString("webViewUrl")));
        fragmentList.add(new WardDetailFragment(BaseUrl.JHPackageRecordUrl + "?userId=" + getIntent().getExtras().getString("webViewUrl")));
        // The adapter keeps the same list object, not a copy, so any later change to fragmentList
        // changes what the pager shows.
        mViewpager.setAdapter(new AdviceFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mTitle));
        xTab.setupWithViewPager(mViewpager);
    }

    public class AdviceFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mList;
        String[] mTitle;

        public AdviceFragmentPagerAdapter(FragmentManager fm, List<Fragment> mList, String[] mTitle) {
            super(fm);
            this.mList = mList;
            this.mTitle = mTitle;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab count comes from the list size, so mTitle must have at least as many entries as
            // fragmentList or this index throws.
            return mTitle[position];
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
