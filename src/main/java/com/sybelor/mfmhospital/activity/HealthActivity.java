/*
 * Hosts a JianKangFragment inside the fl_health container under a back button that closes the
 * screen. The fragment is added only when the container holds none, so a state restore that brings
 * the fragment back does not add a second copy.
 */
package com.sybelor.mfmhospital.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.fragment.JianKangFragment;

public class HealthActivity extends BaseActivity {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_health)
    FrameLayout flHealth;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_health;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        // If the fragment manager has already restored a fragment into fl_health, it is reused,
        // and adding here would stack a duplicate over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_health) == null) {
            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.fl_health, new JianKangFragment()).
                    commit();
        }
    }


    /**
     * Wired to re_back through the click binding; finishing ends this activity and the fragment it
     * holds.
     */
    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
