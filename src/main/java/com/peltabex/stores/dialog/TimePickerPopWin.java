/*
 * Reuses DatePickerPopWin's layout and wheel helpers for hour, minute and second wheels that each
 * show two digits. The Builder's isHours switch hides the second wheel and fixes the second at
 * "00". On confirm the popup closes and the listener gets each part as a two-digit string plus the
 * joined time.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.peltabex.stores.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的时间选择(时/分/秒, 24 小时制), 回调两位数的时、分、秒
 */
public class TimePickerPopWin extends PopupWindow {

    public interface OnTimePickListener {
        // timeString is "HH:mm" for an hour-and-minute picker, else "HH:mm:ss"
        void onTimePickCompleted(String hour, String minite, String second, String timeString);
    }

    public static class Builder {
        private Context context;
        private OnTimePickListener listener;
        private boolean hours;

        public Builder(Context context, OnTimePickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * true: hours and minutes only (second is "00"); false: also seconds.
         */
        public Builder isHours(boolean hours) {
            this.hours = hours;
            return this;
        }

        public TimePickerPopWin build() {
            return new TimePickerPopWin(this);
        }
    }

    private TimePickerPopWin(final Builder builder) {
        super(builder.context);
        View view = DatePickerPopWin.initView(this, builder.context, "取消", "确定", 16);
        Calendar now = Calendar.getInstance();
        // The hour and minute wheels start at the current time; seconds always start at 0.
        final NumberPicker hourNp = picker(view, R.id.picker1, 23, now.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minuteNp = picker(view, R.id.picker2, 59, now.get(Calendar.MINUTE));
        final NumberPicker secondNp = picker(view, R.id.picker3, 59, 0);
        // When hidden, the second wheel still exists, but its value is ignored on confirm.
        secondNp.setVisibility(builder.hours ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            String hour = two(hourNp.getValue()), minite = two(minuteNp.getValue());
            // For example, 9:05 with isHours true gives "09", "05", "00" and "09:05"; with isHours
            // false and second 7 the time is "09:05:07".
            String second = builder.hours ? "00" : two(secondNp.getValue());
            dismiss();
            builder.listener.onTimePickCompleted(hour, minite, second,
                    builder.hours ? hour + ":" + minite : hour + ":" + minite + ":" + second);
        });
    }

    // A 0..max wheel showing two digits.
    private static NumberPicker picker(View view, int id, int max, int value) {
        // Uses 18 sp text rather than the 16 sp default of the date picker.
        NumberPicker picker = DatePickerPopWin.initPicker(view, id, 0, max, value, 18);
        // Displayed values need one entry per value from min to max, here max + 1 since min is 0;
        // the minute wheel gets "00" through "59".
        String[] values = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            values[i] = two(i);
        }
        picker.setDisplayedValues(values);
        return picker;
    }

    private static String two(int i) {
        // A fixed locale keeps the format independent of the device's locale setting.
        return String.format(Locale.CHINA, "%02d", i);
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
