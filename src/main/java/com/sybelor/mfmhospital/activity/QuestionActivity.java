/*
 * Hosts a single WenDaFragment in the fl_fragment container under a back button that closes the
 * screen; tvTitle is bound but not set here.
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
import com.sybelor.mfmhospital.fragment.WenDaFragment;

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViewsAndEvents() {

        // After recreation the fragment manager restores the fragment already in the container.
        // Adding one only when the container is empty avoids stacking a second copy on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new WenDaFragment()).commit();
        }

    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
