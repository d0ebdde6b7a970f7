/*
 * Renders one question card with its title, its price and an action button whose label and
 * background follow the grab and reply flags. Below these it shows either a three-column image
 * grid or the text content. Button clicks are posted on the default EventBus as EventCenter events
 * that carry the question id, and a tap on the card opens GrabSheetActivity.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.GrabSheetActivity;
import com.sybelor.mfmhospital.adapter.WenDaItemAdapter;
import com.sybelor.mfmhospital.bean.WenDaHomeListBean;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class WenDaViewHolder extends BaseViewHolder<WenDaHomeListBean.DataBean> {
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.item_recycle_view)
    RecyclerView itemRecycleView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_grab_sheet)
    TextView tvGrabSheet;


    private Context mContext;
    public WenDaViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_wen_da);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(WenDaHomeListBean.DataBean data) {
        super.setData(data);
        tvItemTitle.setText(data.getTitle());
        tvPrice.setText(data.getMoney() + "元");
        // data and its question_img list must be non-null. An is_rob of 0 gives the grab label and
        // background. Otherwise the label shows reply or replied according to is_reply, with the
        // reply background.
        if(data.getIs_rob() == 0){
            tvGrabSheet.setText("抢单");
            tvGrabSheet.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corner_grab_sheet));
        }else{
            if(data.getIs_reply() == 0){
                tvGrabSheet.setText("回复");
            }else{
                tvGrabSheet.setText("已回复");
            }

            tvGrabSheet.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corner_reply));
        }
        if(data.getQuestion_img().size() > 0){
            itemRecycleView.setVisibility(View.VISIBLE);
            // The grid is disabled and cannot scroll vertically, so it lays out all its tiles
            // inside the card instead of scrolling on its own.
            itemRecycleView.setEnabled(false);
            itemRecycleView.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
                // 禁止图片列表自身纵向滚动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            itemRecycleView.setLayoutManager(layoutManager);
            WenDaItemAdapter adapter = new WenDaItemAdapter(mContext);
            // Writes question_img_num into index 2 and the last index and zero everywhere else, so
            // the last shown tile carries the badge. With 5 images, indices 2 and 4 get the count
            // and only indices 0 to 2 are shown. With 2 images, only index 1 gets it. This changes
            // the bean itself.
            for (int i = 0; i < data.getQuestion_img().size(); i++) {
                if(i != data.getQuestion_img().size() - 1 && i != 2){
                    data.getQuestion_img().get(i).setNum(0);
                }else{
                    data.getQuestion_img().get(i).setNum(data.getQuestion_img_num());
                }
            }
            // At most three thumbnails are shown. subList is a view backed by the bean's list, not
            // a copy.
            if(data.getQuestion_img().size() > 3){
                adapter.setData(data.getQuestion_img().subList(0, 3));
            }else{
                adapter.setData(data.getQuestion_img());
            }
            itemRecycleView.setAdapter(adapter);
            // Text content is hidden whenever images are shown. Without images it appears only if
            // it is non-empty.
            tvContent.setVisibility(View.GONE);
        }else{
            itemRecycleView.setVisibility(View.GONE);
            if(TextUtils.isEmpty(data.getContent())){
                tvContent.setVisibility(View.GONE);
            }else{
                tvContent.setText(data.getContent());
                tvContent.setVisibility(View.VISIBLE);
            }
        }

        tvGrabSheet.setOnClickListener(view -> {
            // is_rob is read when the click happens. Code 1001 is posted for an ungrabbed question
            // and 1002 otherwise, and a subscriber elsewhere handles both.
            if(data.getIs_rob() == 0){
                EventBus.getDefault().post(new EventCenter<>(1001, data.getId()));
            }else{
                EventBus.getDefault().post(new EventCenter<>(1002, data.getId()));
            }

        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GrabSheetActivity.class);
                // The id is passed as a String extra under questionId.
                intent.putExtra("questionId", "" + data.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
