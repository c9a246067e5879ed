/*
 * Draws a numeric label in the left margin of text, with the margin as wide as the label.
 */
package com.qiyukf.unicorn.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public final class LineNumberSpan implements LeadingMarginSpan {

    private final int width;
    private final String label;

    private static short[] encodedChars = {826, 820};

    private static String decodeString(int start, int end, int key) {
        char[] decodedChars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            decodedChars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decodedChars);
    }

    public LineNumberSpan(TextPaint paint, int number) {
        // The label is the number followed by two decoded characters, and its width is measured
        // once with the constructor's paint.
        label = Integer.toString(number).concat(decodeString(0, 2, 788));
        width = (int) paint.measureText(label);
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint,
                                  int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Drawing happens only where this span starts, so wrapped lines of the same paragraph keep
        // the indent but show no label; the label is drawn with the paint passed in here, not the
        // one used for measuring.
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            canvas.drawText(label, x, baseline, paint);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return width;
    }
}
