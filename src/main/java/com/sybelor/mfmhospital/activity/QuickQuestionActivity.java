/*
 * A static help screen that fills two text views with numbered, HTML-formatted paragraphs and
 * closes on the back button; nothing is loaded or sent.
 */
package com.sybelor.mfmhospital.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;

public class QuickQuestionActivity extends BaseActivity {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quick_question;
    }

    @Override
    protected void initViewsAndEvents() {

        // Each paragraph has a bold lead-in and a plain body, both in the same #4A4A4A colour, so
        // only the weight sets the heading apart. Html.fromHtml turns the markup into styled text
        // for setText.
        tvTitleOne.setText(Html.fromHtml("<html>  " +
                "<strong><font color=\"#4A4A4A\">" +"  1 医生信息显示： "+"</font >" +
                "</strong> " +
                "<font color=\"#4A4A4A\">" +" 开启快速问答服务后，"+"医生的一些相关介绍会显示" +
                "在“微胎心（孕妇端）显示的内容" +
                "具体如下图： "+"</font > </html>"));

        tvTitleTwo.setText(Html.fromHtml("<html>  " +
                "<strong><font color=\"#4A4A4A\">" +"  2 设置价格： "+"</font >" +
                "</strong> " +
                "<font color=\"#4A4A4A\">" +" 平台会给出合理的价格区间，"+"医生在此价格区间内可进行自主定价。 " +
                "</font > </html>"));

    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
