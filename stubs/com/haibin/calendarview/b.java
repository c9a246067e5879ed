// Stand-in for the calendar library's CalendarViewDelegate (obfuscated b): the calendar's settings;
// here the year view's class, given by its class path (a0), DefaultYearView when none is given (Z).
package com.haibin.calendarview;

import android.text.TextUtils;

public class b {
    private final String yearViewClassPath;
    private final Class<?> yearViewClass;

    public b(String yearViewClassPath) {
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

    public String a0() {
        return yearViewClassPath;
    }

    public Class<?> Z() {
        return yearViewClass;
    }
}
