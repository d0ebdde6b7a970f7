/*
 * Shows the outcome of a withdrawal. The result string in the starting intent picks either the
 * success screen or the failure screen, which also shows the message the server supplied. Both the
 * back icon and the bottom button simply close the activity.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;

public class CashResultActivity extends BaseActivity {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cash_img)
    ImageView cashImg;
    @BindView(R.id.cash_result)
    TextView cashResult;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.fail_msg)
    TextView failMsg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cash_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this bind call fills them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        title.setText("提现结果");
        String result = getIntent().getStringExtra("result");
        // Only the exact string "success" counts as success, and a missing extra or any other
        // value falls to the failure branch.
        if ("success".equals(result)) {
            title.setText("提现成功");
            cashImg.setImageResource(R.mipmap.cash_success );
            cashResult.setText("恭喜您，提现成功");
            tvFinish.setText("完成");
        } else {
            title.setText("提现失败");
            // The failure message view is revealed only here, so the success screen keeps whatever
            // visibility the layout gives it.
            failMsg.setVisibility(View.VISIBLE);
            failMsg.setText(getIntent().getStringExtra("msg"));
            cashImg.setImageResource(R.mipmap.cash_failed);
            cashResult.setText("抱歉，提现失败");
            tvFinish.setText("返回");
        }
    }

    @OnClick({R.id.re_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
