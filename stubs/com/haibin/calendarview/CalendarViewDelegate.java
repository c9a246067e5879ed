// Stand-in for the calendar library's CalendarViewDelegate: the calendar's settings; here the year
// view's class, given by its class path (getYearViewClassPath), DefaultYearView when none is given
// (getYearViewClass).
package com.haibin.calendarview;

import android.text.TextUtils;

public class CalendarViewDelegate {
    private final String yearViewClassPath;
    private final Class<?> yearViewClass;

    public CalendarViewDelegate(String yearViewClassPath) {
        this.yearViewClassPath = yearViewClassPath;
        Class<?> cls = DefaultYearView.class;
        if (!TextUtils.isEmpty(yearViewClassPath)) {
            try {
                cls = Class.forName(yearViewClassPath);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        this.yearViewClass = cls;
    }

    public String getYearViewClassPath() {
        return yearViewClassPath;
    }

    public Class<?> getYearViewClass() {
        return yearViewClass;
    }
}
