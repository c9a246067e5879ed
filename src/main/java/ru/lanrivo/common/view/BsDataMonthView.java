/*
 * Month view for the calendar library that draws, per day cell, a small filled dot, a background
 * circle for cells with a scheme, and the day number, choosing the number's paint from the scheme,
 * selection and bookmark flags. Paints and dp offsets are set once in the constructor.
 */
package ru.lanrivo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.MonthView;

import unnamed.CalendarDate;

public class BsDataMonthView extends MonthView {

    /**
     * Decoded once in the constructor into the color string for schemePaint.
     */
    private static short[] encodedChars= {2034, 2017, 2017, 1941, 2020, 1939, 2025};



    public Paint selectedPaint = new Paint();
    /**
     * 文字基线
     */
    public float textBaselineY;

    /**
     * 圆点的半径
     */
    public float schemeRadius;
    /**
     * 圆点距离底边距离
     */
    public int schemeOffset;
    public float textOffset;
    /**
     * 圆点画笔
     */
    public Paint schemePaint = new Paint();
    /**
     * 选中日期背景圆的半径
     */
    public int circleRadius;

    public Paint textPaint = new Paint();

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override
    public void h() {
        // Integer division happens before the multiply: a smaller side of 110 gives 110 / 11 * 5 =
        // 50, and 100 gives 9 * 5 = 45.
        circleRadius = Math.min(this.q, this.p) / 11 * 5;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 2.75 is 8.25,
        // which gives 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public BsDataMonthView(Context context) {
        super(context);
        // 文本画笔属性
        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(-1);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        // 圆点画笔属性
        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setColor(Color.parseColor(decodeString(0, 7, 2001)));

        // 偏移量
        textOffset = (float) dpToPx(getContext(), 7);
        schemeOffset = dpToPx(getContext(), 3);  //圆点距离底边距离
        schemeRadius = (float) BsDataMonthView.dpToPx(context, 2);


        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        // Measured from selectedPaint, which still has its default text size here, plus 1dp.
        textBaselineY = textOffset - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

    }

    @Override
    public void w(Canvas canvas, CalendarDate calendarDate, int x, int y) {
        // The dot is centered horizontally and sits 3 * schemeOffset, about 9dp, above y + p.
        canvas.drawCircle(x + q / 2, y + p - 3 * schemeOffset, schemeRadius, schemePaint);
    }

    @Override
    public boolean x(Canvas canvas, CalendarDate calendar, int x, int y, boolean hasScheme) {
        // Draws only when hasScheme is true, but returns true in every case.
        if (hasScheme) {//有事件的选中日期画背景圆
            int cx = x + q / 2;
            int cy = y + p / 2;
            canvas.drawCircle(cx, cy, circleRadius, i);
        }

        return true;
    }

    @Override
    public void y(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        int halfHeight = p / 2;
        int sixthHeight = p / 6;
        // Paint b gets dark gray for scheme days and light gray otherwise; it is used below only
        // for bookmarked days outside the selected-with-scheme case.
        if (hasScheme) {
            b.setColor(0xFF333333);
        } else {
            b.setColor(0xFFCFCFCF);
        }

        if (isSelected && hasScheme) {
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r + y, k);

        } else {
            canvas.drawText(String.valueOf(calendarDate.getDay()), cx, r + y, calendarDate.isBookmarked() ? b : c);
        }
    }
}
