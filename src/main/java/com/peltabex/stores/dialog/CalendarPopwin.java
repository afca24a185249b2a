/*
 * Shows a full-screen popup holding a CalendarView and returns a chosen period as two yyyy-MM-dd
 * strings. The arrow buttons scroll months, and the month-change callback rewrites the header. The
 * range callback fills startTime and endTime as the user taps days. The done button hands both
 * strings to the listener only when neither is empty; otherwise it shows a toast and stays open.
 * Nothing here clears the stored range, so a reopened popup keeps the last selection.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.peltabex.stores.R;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.ToastUtil;

public class CalendarPopwin extends PopupWindow {

    private Context context;
    private OnTimeListener listener;

    /**
     * These are null until the first day is tapped, and done refuses to proceed while either one
     * is empty.
     */
    private String startTime, endTime;
    /**
     * These hold the year and month of the page on screen: first the calendar's current date, then
     * whatever each month change reports.
     */
    private int yearIndex, monthIndex;

    public void setListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public interface OnTimeListener {
        void onTime(String startTime, String endTime);
    }

    public CalendarPopwin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwindow_calendar, null);
        Button cancel = (Button) rootView.findViewById(R.id.cancel_bt);
        CalendarView calendarView = (CalendarView) rootView.findViewById(R.id.calendarView);

        TextView doneTv = (TextView) rootView.findViewById(R.id.sure_tv);
        TextView monthTv = (TextView) rootView.findViewById(R.id.month_tv);
        ImageView previousTv = (ImageView) rootView.findViewById(R.id.previous_tv);
        ImageView nextTv = (ImageView) rootView.findViewById(R.id.next_tv);

        // The header starts at the calendar's current year and month, before any scrolling.
        monthTv.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");

        yearIndex = calendarView.getCurYear();
        monthIndex = calendarView.getCurMonth();

        previousTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                yearIndex = year;
                monthIndex = month;
                monthTv.setText(yearIndex + "年" + monthIndex + "月");
            }
        });

        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            // Out-of-range taps are ignored, so the stored start and end stay as they were.
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {
            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                // A first tap sets start and end to the same day, so pressing done before a second
                // tap gives a one-day range; a second tap moves only the end.
                if (!isEnd) {
                    // Month and day are zero-padded when below 10: month 3 and day 7 become 03 and
                    // 07, while 11 stays 11.
                    startTime = calendar.getYear() + "-" + (calendar.getMonth() > 9 ? calendar.getMonth() : ("0" + calendar.getMonth())) +
                            "-" + (calendar.getDay() > 9 ? calendar.getDay() : ("0" + calendar.getDay()));
                    endTime = calendar.getYear() + "-" + (calendar.getMonth() > 9 ? calendar.getMonth() : ("0" + calendar.getMonth())) +
                            "-" + (calendar.getDay() > 9 ? calendar.getDay() : ("0" + calendar.getDay()));
                } else {
                    endTime = calendar.getYear() + "-" + (calendar.getMonth() > 9 ? calendar.getMonth() : ("0" + calendar.getMonth())) +
                            "-" + (calendar.getDay() > 9 ? calendar.getDay() : ("0" + calendar.getDay()));
                }
            }
        });

        setTouchable(true); // 设置PopupWindow可触摸
        setFocusable(true); // 设置PopupWindow获取焦点
        setBackgroundDrawable(new BitmapDrawable()); // 设置非PopupWindow区域可触摸

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both ends are set, the popup closes even if no listener is registered.
                if (!CommentUtil.isEmpty(startTime) && !CommentUtil.isEmpty(endTime)) {
                    if (listener != null)
                        listener.onTime(startTime, endTime);
                    dismiss();
                } else {
                    ToastUtil.showShortToast("请选择时间段");
                }
            }
        });

    }

    public void showPopWin(Activity activity) {
        // A null activity is ignored; otherwise the popup is anchored at the bottom of the
        // activity's decor view.
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
