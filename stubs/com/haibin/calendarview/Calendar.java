// Stand-in for CalendarView's Calendar bean: one day (month 1-12).
package com.haibin.calendarview;

/**
 * Immutable here; the library's bean has public setters.
 */
public class Calendar {
    private final int year, month, day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    int key() {
        return (year * 100 + month) * 100 + day;
    }
}
