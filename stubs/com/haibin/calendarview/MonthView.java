// Stand-in for com.haibin.calendarview.MonthView (calendar library, obfuscated members): lays the
// month's days (items, row by row, seven a row) into equal cells and calls the drawing hooks of a
// custom month view: h() before drawing, x() for the selected day, w() for a day with a scheme
// (its text or entries), y() for the day's text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarDate;

public abstract class MonthView extends View {
    /** Text paints: current-month day (b), other-month day (c), selected day (k); selected background (i). */
    public Paint b = new Paint();
    public Paint c = new Paint();
    public Paint i = new Paint();
    public Paint k = new Paint();
    /** Cell height (p), cell width (q) and the text baseline within a cell (r). */
    public int p;
    public int q;
    public float r;
    /** The days shown and the index of the selected one (-1 none). */
    public List<CalendarDate> items = new ArrayList<>();
    public int selectedIndex = -1;

    public MonthView(Context context) {
        super(context);
        b.setAntiAlias(true);
        b.setTextAlign(Paint.Align.CENTER);
        c.setAntiAlias(true);
        c.setTextAlign(Paint.Align.CENTER);
        c.setColor(0xFFE1E1E1);
        k.setAntiAlias(true);
        k.setTextAlign(Paint.Align.CENTER);
        k.setColor(0xFFFFFFFF);
        i.setAntiAlias(true);
        i.setStyle(Paint.Style.FILL);
    }

    public abstract void h();

    public abstract void w(Canvas canvas, CalendarDate calendarDate, int x, int y);

    public abstract boolean x(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme);

    public abstract void y(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = Math.max(1, (items.size() + 6) / 7);
        q = getWidth() / 7;
        p = getHeight() / rows;
        Paint.FontMetrics fm = b.getFontMetrics();
        r = p / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        h();
        for (int index = 0; index < items.size(); index++) {
            CalendarDate day = items.get(index);
            int x = index % 7 * q;
            int y = index / 7 * p;
            boolean selected = index == selectedIndex;
            boolean hasScheme = !TextUtils.isEmpty(day.getText()) || (day.getEntries() != null && !day.getEntries().isEmpty());
            if (hasScheme) {
                boolean drawScheme = !selected || x(canvas, day, x, y, true);
                if (drawScheme) w(canvas, day, x, y);
            } else if (selected) {
                x(canvas, day, x, y, false);
            }
            y(canvas, day, x, y, hasScheme, selected);
        }
    }
}
