/*
 * Shows a bottom popup with three NumberPicker wheels for year, month and day, set up through the
 * Builder; confirming passes the numbers and a zero-padded string to the listener. initView and
 * initPicker are static helpers that TimePickerPopWin reuses for the same layout and wheel setup.
 * Changing the year or month recomputes the month's last day, so an impossible date such as 31
 * February cannot be confirmed.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.stores.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 底部弹出的日期选择(年/月/日), 确定时回调 yyyy-MM-dd
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        // month is 1-12
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        /**
         * minYear defaults to 1970, and maxYear defaults to ten years after the current year, read
         * when the Builder is created.
         */
        private int minYear = 1970, maxYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
        private String textCancel = "取消", textConfirm = "确定";
        /**
         * Both sizes are in sp; the view size is turned into pixels in initPicker.
         */
        private int btnTextSize = 16, viewTextSize = 16;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    /**
     * Kept as fields because setDays reads them each time a wheel changes.
     */
    private NumberPicker yearNp, monthNp, dayNp;

    private DatePickerPopWin(final Builder builder) {
        super(builder.context);
        // initView has to run first, because the pickers are looked up inside the view it
        // inflates.
        View view = initView(this, builder.context, builder.textCancel, builder.textConfirm, builder.btnTextSize);
        Calendar today = Calendar.getInstance();
        yearNp = initPicker(view, R.id.picker1, builder.minYear, builder.maxYear, today.get(Calendar.YEAR), builder.viewTextSize);
        monthNp = initPicker(view, R.id.picker2, 1, 12, today.get(Calendar.MONTH) + 1, builder.viewTextSize);
        // The day wheel starts at 1..31 so today's day is always accepted; setDays then trims it
        // to the month's length.
        dayNp = initPicker(view, R.id.picker3, 1, 31, today.get(Calendar.DAY_OF_MONTH), builder.viewTextSize);
        // Trims the day wheel for the starting month; for example, in February 2024 the maximum
        // becomes 29.
        setDays();
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> setDays();
        yearNp.setOnValueChangedListener(change);
        monthNp.setOnValueChangedListener(change);
        view.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            // The month passed on is 1-12; for example, 2024, 3, 5 gives "2024-03-05".
            int year = yearNp.getValue(), month = monthNp.getValue(), day = dayNp.getValue();
            dismiss();
            builder.listener.onDatePickCompleted(year, month, day,
                    String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
        });
    }

    // The day wheel ends at the last day of the chosen month.
    private void setDays() {
        // The month wheel is 1-based and Calendar is 0-based; wheel 2 is February, giving 28 days
        // in 2023 and 29 in 2024. NumberPicker lowers a current day that is above the new maximum.
        dayNp.setMaxValue(new GregorianCalendar(yearNp.getValue(), monthNp.getValue() - 1, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Fills a bottom popup with the shared picker layout; cancel closes it. Also used by
     * TimePickerPopWin.
     */
    static View initView(PopupWindow win, Context context, String cancel, String confirm, int btnTextSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_picker, null);
        TextView cancelTv = view.findViewById(R.id.cancel_tv), sureTv = view.findViewById(R.id.sure_tv);
        cancelTv.setText(cancel);
        sureTv.setText(confirm);
        cancelTv.setTextSize(btnTextSize);
        sureTv.setTextSize(btnTextSize);
        // Cancel only dismisses the popup; the listener is not called.
        cancelTv.setOnClickListener(v -> win.dismiss());
        win.setContentView(view);
        win.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        win.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the empty ColorDrawable background, these let a touch outside the popup or
        // the back key close it.
        win.setFocusable(true);
        win.setOutsideTouchable(true);
        win.setBackgroundDrawable(new ColorDrawable());
        return view;
    }

    // textSize in sp, applied from API 29 on (NumberPicker.setTextSize).
    static NumberPicker initPicker(View view, int id, int min, int max, int value, int textSize) {
        NumberPicker picker = view.findViewById(id);
        // Blocks focus on the wheel's inner text field, so tapping a number does not start editing
        // or open the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Converts sp to pixels; for example, 16 sp at font scale 1 on a density-3 screen
            // gives 48 px.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    view.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    public void showPopWin(Activity activity) {
        // Anchored to the decor view so the popup sits at the bottom of the activity's window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
