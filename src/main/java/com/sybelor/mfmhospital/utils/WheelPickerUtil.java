/*
 * Static helpers that build and show wheel-style pickers from the pickerview library: date pickers
 * at several levels of detail and a one-column option picker. The class also holds a process-wide
 * photo-selection callback and offers a window-dimming helper. Every public date entry point
 * passes the current time as the starting wheel position to one of two private builders. The two
 * builders differ only in that the second limits the range of dates that can be picked. With no
 * listener from the caller, a default listener writes the picked value into the given TextView;
 * with one, the TextView is ignored. Nothing is cached, so each call builds a new picker.
 */
package com.sybelor.mfmhospital.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sybelor.mfmhospital.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelPickerUtil {

    /**
     * Distinct int values for the pick-photo and take-photo cases.
     */
    public static final int FLAG_PICK_PHOTO = 444;
    public static final int FLAG_TAKE_PHOTO = 333;
    /**
     * A single static slot shared by the whole process: it stays null until setListener is called,
     * and each call overwrites it, so only the most recently registered ISelectPhoto is held.
     */
    public static ISelectPhoto iSelectPhoto;

    /**
     * Uses the default listener, so the chosen day is written into textView as yyyy-MM-dd.
     */
    public static void showYearMonthDayPicker(Activity activity, final TextView textView) {
        showDatePicker(activity, TimePickerView.Type.YEAR_MONTH_DAY, textView, Calendar.getInstance(), null);
    }

    public static void showYearMonthDayPicker(Activity activity, TimePickerView.OnTimeSelectListener listener) {
        showDatePicker(activity, TimePickerView.Type.YEAR_MONTH_DAY, null, Calendar.getInstance(), listener);
    }

    /**
     * The same day picker, but it goes through showDatePickerCtrol, so only dates from 1900 up to
     * now can be picked.
     */
    public static void showYearMonthDayPickerControl(Activity activity, TimePickerView.OnTimeSelectListener listener) {
        showDatePickerCtrol(activity, TimePickerView.Type.YEAR_MONTH_DAY, null, Calendar.getInstance(), listener);
    }

    /**
     * Uses the default listener, which writes the value into textView as yyyy-MM-dd HH:mm.
     */
    public static void showYearMonthDayHourMinutePicker(Activity activity, final TextView textView) {
        showDatePicker(activity, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, textView, Calendar.getInstance(), null);
    }

    public static void showYearMonthDayHourMinPicker(Activity activity, TimePickerView.OnTimeSelectListener listener) {
        showDatePicker(activity, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, null, Calendar.getInstance(), listener);
    }

    /**
     * When listener is non-null, showDatePicker never builds the default listener, so textView is
     * not updated; it matters only when listener is null.
     */
    public static void showYearMonthDayPicker(Activity activity, TextView textView, TimePickerView.OnTimeSelectListener listener) {
        showDatePicker(activity, TimePickerView.Type.YEAR_MONTH_DAY, textView, Calendar.getInstance(), listener);
    }

    /**
     * Month-level picker; formatting the result is left entirely to the caller's listener.
     */
    public static void showYearMonthPicker(Activity activity, TimePickerView.OnTimeSelectListener listener) {
        showDatePicker(activity, TimePickerView.Type.YEAR_MONTH, null, Calendar.getInstance(), listener);
    }

    /**
     * Builds the picker with fixed styling and shows it at once; calendar sets the initial wheel
     * position, and no range limit is applied.
     */
    private static void showDatePicker(Activity activity, final TimePickerView.Type type, final TextView textView, Calendar calendar, TimePickerView.OnTimeSelectListener listener) {
        // A default listener is created only when the caller gives none; it captures type and
        // textView, which is why both parameters are final.
        if (listener == null) {
            listener = new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // With a null textView and no caller listener, a selection does nothing.
                    if (textView != null) {
                        String format = null;
                        // The format is chosen per type; for example, YEAR_MONTH gives a
                        // four-digit year and a two-digit month joined by a hyphen. Any other type
                        // leaves format null.
                        if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY)) {
                            format = "yyyy-MM-dd";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH)) {
                            format = "yyyy-MM";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)) {
                            format = "yyyy-MM-dd HH:mm";
                        }
                        // TextUtils.isEmpty treats null as empty, so for an unmatched type the
                        // text is left unchanged instead of reaching SimpleDateFormat.
                        if (!TextUtils.isEmpty(format)) {
                            // SimpleDateFormat here uses the default locale and time zone.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                            textView.setText(dateFormat.format(date));
                        }
                    }
                }
            };
        }
        TimePickerView pvTime = new TimePickerView.Builder(activity, listener)
                .setType(type)
                .setCancelColor(activity.getApplicationContext().getResources().getColor(R.color.black))
                .setSubmitColor(activity.getApplicationContext().getResources().getColor(R.color.black))
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleText("请选择")//标题文字
                .setTitleColor(activity.getApplicationContext().getResources().getColor(R.color.bluelogin))//标题文字颜色
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)
                .isDialog(false)
                .setDividerColor(Color.DKGRAY)
                .setDate(calendar)
                .build();
        // The method returns right after show without waiting; the selection arrives later through
        // listener.
        pvTime.show();
    }

    /**
     * Same as showDatePicker, but it also limits the selectable range to startDate through
     * endDate.
     */
    private static void showDatePickerCtrol(Activity activity, final TimePickerView.Type type, final TextView textView, Calendar calendar, TimePickerView.OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so (1900, 1, 1) means February 1 of 1900; the
        // time-of-day fields keep the current time.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // set(int, int, int) leaves the hour, minute and second as they were, so endDate stays at
        // the current moment; as the upper bound, it stops later days from being picked.
        endDate.set(endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH));
        // The default listener here matches the one in showDatePicker.
        if (listener == null) {
            listener = new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (textView != null) {
                        String format = null;
                        if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY)) {
                            format = "yyyy-MM-dd";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH)) {
                            format = "yyyy-MM";
                        } else if (type.equals(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)) {
                            format = "yyyy-MM-dd HH:mm";
                        }
                        if (!TextUtils.isEmpty(format)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                            textView.setText(dateFormat.format(date));
                        }
                    }
                }
            };
        }
        TimePickerView pvTime = new TimePickerView.Builder(activity, listener)
                .setType(type)
                .setCancelColor(activity.getApplicationContext().getResources().getColor(R.color.black))
                .setSubmitColor(activity.getApplicationContext().getResources().getColor(R.color.black))
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleText("请选择")//标题文字
                .setTitleColor(activity.getApplicationContext().getResources().getColor(R.color.bluelogin))//标题文字颜色
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)
                .isDialog(false)
                .setDividerColor(Color.DKGRAY)
                .setRangDate(startDate, endDate)
                .setDate(calendar)
                .build();
        pvTime.show();
    }

    /**
     * Starts on index 0, the first option.
     */
    public static void showOneLevelOptionPicker(Activity activity, List<String> options, TextView textView) {
        showOneLevelOptionPicker(activity, options, 0, textView, null);
    }

    /**
     * Uses the default listener, so the selected string is written into textView.
     */
    public static void showOneLevelOptionPicker(Activity activity, List<String> options, int position, TextView textView) {
        showOneLevelOptionPicker(activity, options, position, textView, null);
    }

    public static void showOneLevelOptionPicker(Activity activity, final List<String> options, OptionsPickerView.OnOptionsSelectListener listener) {
        showOneLevelOptionPicker(activity, options, 0, null, listener);
    }

    public static void showOneLevelOptionPicker(Activity activity, final List<String> options, int position, OptionsPickerView.OnOptionsSelectListener listener) {
        showOneLevelOptionPicker(activity, options, position, null, listener);
    }

    public static void showOneLevelOptionPicker(Activity activity, final List<String> options, int position, final TextView textView, OptionsPickerView.OnOptionsSelectListener listener) {
        if (listener == null) {
            listener = new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (textView != null) {
                        // options1 indexes the same list that is later passed to setPicker, so the
                        // text shown is the selected string itself; option2 and options3 are
                        // unused with a single column.
                        textView.setText(options.get(options1));
                    }
                }
            };
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, listener)
                .setContentTextSize(20)//设置滚轮文字大小
                .setTitleText("请选择")//标题文字
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(16)
                .setTitleColor(activity.getApplicationContext().getResources().getColor(R.color.bluelogin))
                .setSubmitColor(activity.getApplicationContext().getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(activity.getApplicationContext().getResources().getColor(R.color.black))//取消按钮文字颜色
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.DKGRAY)
                .isDialog(false)
                .setTextColorCenter(Color.BLACK)// 设置选中项文字颜色
                .setSelectOptions(position)// 默认选中项
                .build();
        // The data is attached after build and before show, so the wheel has items when it
        // appears.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * @desc: 回调接口
     */
    public interface ISelectPhoto {
        void onSelectPhoto(int type);
    }

    /**
     * Replaces any listener registered before; passing null clears the slot.
     */
    public static void setListener(ISelectPhoto listener) {
        iSelectPhoto = listener;
    }

    /**
     * @desc: 设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        // getAttributes returns the window's parameter object; changes to it take effect only once
        // written back with setAttributes below.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // bgAlpha is the window's opacity from 0 to 1; for example, 0.5f draws the activity half
        // transparent and 1f makes it fully opaque again.
        lp.alpha = bgAlpha;
        // The dim-behind flag is added on every call, including one that restores alpha to 1.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
