// Stand-in for the calendar library's DefaultYearView: the year view that draws each day's number
// centred in its cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultYearView extends YearView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultYearView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void drawDay(Canvas canvas, int day, float centerX, float centerY) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(String.valueOf(day), centerX, centerY - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
