/*
 * Shows the activity_mine_bing_li layout with no views bound and nothing set up after it loads.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;

public class MineBingLiActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_bing_li;
    }

    @Override
    protected void initViewsAndEvents() {

    }
}
