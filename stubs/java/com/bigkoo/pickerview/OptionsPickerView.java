package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project.
 * <p>
 * One-level option picker: the options given to {@link #setPicker(List)} are clickable rows in a
 * scrolling list inside the dialog of {@link BasePickerView}. Clicking a row selects it; "确定"
 * reports the selected index as {@code options1} (option2 and options3 are 0).
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final List<Object> mOptions = new ArrayList<>();
    private final List<TextView> mRows = new ArrayList<>();
    private int mSelected;

    private OptionsPickerView(Builder builder) {
        super(builder);
        mListener = builder.mListener;
        mSelected = builder.mOption1;
    }

    /**
     * Sets the options; each row shows the item's toString().
     */
    public void setPicker(List<?> options) {
        mOptions.clear();
        mOptions.addAll(options);
    }

    @Override
    protected View createContent() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        float textSize = contentTextSizePx();
        int verticalPadding = Math.round(textSize * (mConfig.mLineSpacingMultiplier - 1) / 2);
        mRows.clear();
        for (int i = 0; i < mOptions.size(); i++) {
            final int index = i;
            TextView row = new TextView(mContext);
            row.setText(String.valueOf(mOptions.get(i)));
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, verticalPadding, 0, verticalPadding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            mRows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        select(mSelected);

        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(list);
        return scrollView;
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mRows.size(); i++) {
            TextView row = mRows.get(i);
            row.setSelected(i == index);
            row.setTextColor(i == index ? mConfig.mTextColorCenter : mConfig.mTextColorOut);
        }
    }

    @Override
    protected void returnData(View submit) {
        if (mListener != null) {
            mListener.onOptionsSelect(mSelected, 0, 0, submit);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder extends BasePickerView.BaseBuilder<Builder> {

        private final OnOptionsSelectListener mListener;
        private int mOption1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            mListener = listener;
        }

        /** Text size of the options, sp. */
        public Builder setContentTextSize(int contentTextSize) {
            mContentSize = contentTextSize;
            return this;
        }

        /** Index selected when the picker opens. */
        public Builder setSelectOptions(int option1) {
            mOption1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
