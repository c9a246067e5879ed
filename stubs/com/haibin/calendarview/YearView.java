// Stand-in for the calendar library's YearView: one month of the year view, its days laid seven a
// row from the weekday of the 1st (Sunday first) in equal cells; drawDay draws one day. setup takes
// the calendar's settings, c (init) the year and month, e (measureSize) the item's width and height.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.Calendar;

public abstract class YearView extends View {
    public CalendarViewDelegate delegate;
    public int year;
    public int month;
    /** Weekday column of the 1st (0 Sunday) and the number of days of the month. */
    public int firstColumn;
    public int dayCount;
    public int itemWidth;
    public int itemHeight;

    public YearView(Context context) {
        super(context);
    }

    public void setup(CalendarViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** init: the month to show (month 1..12). */
    public void c(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        invalidate();
    }

    /** measureSize: the size of the month's item. */
    public void e(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
        requestLayout();
    }

    public abstract void drawDay(Canvas canvas, int day, float centerX, float centerY);

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = (firstColumn + dayCount + 6) / 7;
        if (rows == 0) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows;
        for (int day = 1; day <= dayCount; day++) {
            int index = firstColumn + day - 1;
            drawDay(canvas, day, (index % 7 + 0.5f) * cellWidth, (index / 7 + 0.5f) * cellHeight);
        }
    }
}
