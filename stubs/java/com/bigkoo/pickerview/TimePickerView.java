package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project.
 * <p>
 * Date/time picker: one android.widget.NumberPicker per field of the {@link Type} (year, month,
 * day, hour, minute) inside the dialog of {@link BasePickerView}. Years run 1900–2100 unless
 * {@link Builder#setRangDate(Calendar, Calendar)} narrows them; months and days follow the range
 * and the month length. "确定" reports the picked moment (fields the type leaves out are 0, the
 * day is 1 for YEAR_MONTH), kept inside the range.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private final OnTimeSelectListener mListener;
    private final Type mType;
    private final Calendar mDate;
    private final Calendar mStart;
    private final Calendar mEnd;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;

    private TimePickerView(Builder builder) {
        super(builder);
        mListener = builder.mListener;
        mType = builder.mType;
        mStart = builder.mStartDate != null ? builder.mStartDate : calendar(1900, 0, 1, 0, 0);
        mEnd = builder.mEndDate != null ? builder.mEndDate : calendar(2100, 11, 31, 23, 59);
        mDate = builder.mDate != null ? (Calendar) builder.mDate.clone() : Calendar.getInstance();
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Calendar initial = clamp(mDate);
        mYear = addPicker(row, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), initial.get(Calendar.YEAR));
        mMonth = addPicker(row, 1, 12, initial.get(Calendar.MONTH) + 1);
        if (mType != Type.YEAR_MONTH) {
            mDay = addPicker(row, 1, 31, initial.get(Calendar.DAY_OF_MONTH));
        }
        if (mType == Type.YEAR_MONTH_DAY_HOUR_MIN) {
            mHour = addPicker(row, 0, 23, initial.get(Calendar.HOUR_OF_DAY));
            mMinute = addPicker(row, 0, 59, initial.get(Calendar.MINUTE));
        }
        updateLimits();
        return row;
    }

    private NumberPicker addPicker(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(contentTextSizePx());
            picker.setTextColor(mConfig.mTextColorCenter);
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLimits();
            }
        });
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Narrows the month and day pickers to what the range and the month length allow. */
    private void updateLimits() {
        int year = mYear.getValue();
        boolean startYear = year == mStart.get(Calendar.YEAR);
        boolean endYear = year == mEnd.get(Calendar.YEAR);
        mMonth.setMinValue(startYear ? mStart.get(Calendar.MONTH) + 1 : 1);
        mMonth.setMaxValue(endYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        if (mDay != null) {
            int month = mMonth.getValue();
            int monthLength = calendar(year, month - 1, 1, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            mDay.setMinValue(startYear && month == mStart.get(Calendar.MONTH) + 1 ? mStart.get(Calendar.DAY_OF_MONTH) : 1);
            mDay.setMaxValue(endYear && month == mEnd.get(Calendar.MONTH) + 1
                    ? Math.min(monthLength, mEnd.get(Calendar.DAY_OF_MONTH)) : monthLength);
        }
    }

    @Override
    protected void returnData(View submit) {
        int year = mYear.getValue();
        int month = mMonth.getValue() - 1;
        int day = 1;
        if (mDay != null) {
            int monthLength = calendar(year, month, 1, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            day = Math.min(mDay.getValue(), monthLength);
        }
        int hour = mHour != null ? mHour.getValue() : 0;
        int minute = mMinute != null ? mMinute.getValue() : 0;
        Date date = clamp(calendar(year, month, day, hour, minute)).getTime();
        if (mListener != null) {
            mListener.onTimeSelect(date, submit);
        }
    }

    private Calendar clamp(Calendar date) {
        if (date.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        if (date.after(mEnd)) {
            return (Calendar) mEnd.clone();
        }
        return date;
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.BaseBuilder<Builder> {

        private final OnTimeSelectListener mListener;
        private Type mType = Type.YEAR_MONTH_DAY;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            mListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        /** Text size of the wheels, sp. */
        public Builder setContentSize(int contentSize) {
            mContentSize = contentSize;
            return this;
        }

        /** Moment shown when the picker opens. */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        /** Earliest and latest moment that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
