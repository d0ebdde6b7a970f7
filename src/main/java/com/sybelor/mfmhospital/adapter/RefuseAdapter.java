/*
 * Shows refusal reasons as tappable text rows. The caller's list is shared through
 * ListRecyclerViewAdapter's mList, which is read live on every bind and count. A tap is passed on
 * as a position through the setOnClick callback once one is registered.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.bean.RefuseBean;
import com.sybelor.mfmhospital.weight.base.ListRecyclerViewAdapter;

import java.util.List;

/**
 * Preset refusal reasons. The caller's list is kept by reference, so the caller fills it and
 * calls notifyDataSetChanged. A tap reports the row position.
 */
public class RefuseAdapter extends ListRecyclerViewAdapter<RefuseAdapter.ViewHolder, RefuseBean.ResultBean> {
    private Context mContext;
    /**
     * Null until setSetOnClick is called. Taps made while it is null are dropped.
     */
    private setOnClick listener;

    public RefuseAdapter(Context context, List<RefuseBean.ResultBean> list) {
        super(list);
        mContext = context;
    }

    public void setSetOnClick(setOnClick listener) {
        this.listener = listener;
    }

    /**
     * The row is a single TextView built in code.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // Converts 12 dp to pixels for the current screen, and the int cast truncates. For
        // example, at density 2.0 this gives 24 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        // The row is not inflated against the parent, so it carries no layout params of its own.
        // MATCH_PARENT width makes the whole row span the list and take taps.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes the shared list directly, so the list must not shrink without a notify,
        // or this lookup goes out of range.
        holder.tvReason.setText(mList.get(position).getRefund_reason());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, not at bind time, so registering it after rows
                // are bound still takes effect.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so an empty list shows no rows and no empty view.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvReason;

        public ViewHolder(TextView itemView) {
            super(itemView);
            // The holder's text view is the item view itself, with no child lookup.
            tvReason = itemView;
        }
    }

    /**
     * Receives the position that was bound when the row was last bound.
     */
    public interface setOnClick {
        void onClick(int position);
    }
}
