/*
 * Fills one health-consultation row from item_jian_kang. The type given to the constructor is
 * fixed for the holder's life and selects how setData composes the age and content lines. Type 0
 * shows 血压 and 心率, type 1 shows 血糖 labelled by record time period, and type 2 shows 黄疸值 with birth
 * week. The reply badge and red dot depend only on the question-state text, and the time and price
 * are set for every non-null record.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.bean.JianKangBean;
import com.sybelor.mfmhospital.weight.CircleImageView;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

public class JianKangViewHolder extends BaseViewHolder<JianKangBean.ResultBean.ListBean> {

    @BindView(R.id.red_point)
    CircleImageView redPoint;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.reply_type)
    TextView replyType;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;

    private Context mContext;
    /**
     * A type other than 0, 1 or 2 leaves age and content untouched, so a recycled row keeps its
     * previous text there.
     */
    private int type;

    public JianKangViewHolder(ViewGroup parent, Context context, int type) {
        super(parent, R.layout.item_jian_kang);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public void setData(JianKangBean.ResultBean.ListBean data) {
        super.setData(data);
        // A null record leaves every view exactly as the previous bind left it.
        if(data!=null){
            replyType.setText(data.getQuestionState());
            // Putting the literal first keeps a null state from throwing. Only the exact text 未回复
            // gets the red dot and white text on the green badge; anything else gets black1 text
            // on corner_gary7.
            if(("未回复").equals(data.getQuestionState())){
                redPoint.setVisibility(View.VISIBLE);
                replyType.setTextColor(mContext.getResources().getColor(R.color.white));
                replyType.setBackgroundResource(R.drawable.corner_jianhu_green);
            }else {
                redPoint.setVisibility(View.GONE);
                replyType.setTextColor(mContext.getResources().getColor(R.color.black1));
                replyType.setBackgroundResource(R.drawable.corner_gary7);
            }
            name.setText(data.getUserName());
            if (type == 0) {
                age.setText(data.getSex() + "，" + data.getAge() + "岁，孕" + data.getWeek() + "");
                content.setText("血压：" + data.getBloodPressure() + " mmHg。心率：" + data.getHeartRate() + "次/分钟。");
            } else if(type == 1){
                age.setText(data.getSex() + "，" + data.getAge() + "岁，孕" + data.getWeek() + "");
                // Periods 1 to 7 each pick a labelled reading. Any other period, such as 0, uses
                // the plain 血糖 label and prints 0 when the sugar value is null, whereas the
                // labelled cases would print "null".
                switch (data.getRecord_time_period()) {
                    case 1:
                        content.setText("空腹血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    case 2:
                        content.setText("早餐后血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    case 3:
                        content.setText("午餐前血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    case 4:
                        content.setText("午餐后血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    case 5:
                        content.setText("晚餐前血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    case 6:
                        content.setText("晚餐后血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    case 7:
                        content.setText("睡前血糖：" + data.getBloodSugar() + "mmol/L。");
                        break;
                    default:
                        content.setText("血糖：" + (data.getBloodSugar() == null ? 0 : data.getBloodSugar()) + "mmol/L。");
                        break;
                }
            }else if(type == 2){
                age.setText(data.getSex() + "  " + "出生孕周：" + data.getWeek());
                content.setText("黄疸值：" + data.getValue() +"mg/dl");
            }
            time.setText("咨询时间：" + data.getAskTime());
            // Appending "" forces the String overload of setText, whatever type getPrice returns.
            price.setText(data.getPrice() + "");
        }
    }
}
