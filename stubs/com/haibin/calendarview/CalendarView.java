// Stand-in for CalendarView in range mode: a month grid (weeks from Sunday) of clickable days described
// "yyyy-MM-dd". A tap starts a range (isEnd false); a tap on the same or a later day ends it (isEnd true).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds each month as rows of plain TextViews, rebuilt at once on every month change or tap, and
 * never calls onCalendarSelectOutOfRange or onSelectOutOfRange, unlike the library, which draws
 * its months on paged, scrolling views and reports out-of-range taps through those callbacks.
 */
public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    private final int curYear, curMonth;
    private int year, month;
    private Calendar start, end;
    private OnMonthChangeListener monthListener;
    private OnCalendarRangeSelectListener rangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        build();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    private void showMonth(int y, int m) {
        year = y;
        month = m;
        build();
        if (monthListener != null) {
            monthListener.onMonthChange(y, m);
        }
    }

    private void select(Calendar day) {
        boolean isEnd = start != null && end == null && day.key() >= start.key();
        if (isEnd) {
            end = day;
        } else {
            start = day;
            end = null;
        }
        build();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(day, isEnd);
        }
    }

    private void build() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (int cell = -7; cell < lead + days || cell % 7 != 0; cell++) {
            if ((cell + 7) % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setMinHeight((int) (36 * getResources().getDisplayMetrics().density));
            int d = cell - lead + 1;
            if (cell < 0) {
                tv.setText(names[cell + 7]);
                tv.setTextColor(Color.GRAY);
            } else if (d >= 1 && d <= days) {
                final Calendar day = new Calendar(year, month, d);
                tv.setText(String.valueOf(d));
                tv.setContentDescription(String.format(Locale.US, "%04d-%02d-%02d", year, month, d));
                boolean picked = start != null && (day.key() == start.key()
                        || end != null && day.key() >= start.key() && day.key() <= end.key());
                tv.setBackgroundColor(picked ? Color.rgb(0x4a, 0x90, 0xe2) : Color.TRANSPARENT);
                tv.setTextColor(picked ? Color.WHITE : Color.DKGRAY);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(day);
                    }
                });
            }
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
