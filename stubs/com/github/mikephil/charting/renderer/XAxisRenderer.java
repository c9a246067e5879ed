// Stand-in for MPAndroidChart's XAxisRenderer: draws an x axis's labels under the chart's content
// rectangle, mapping values to pixels with the chart's transformer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import unnamed.ChartTransformer;
import unnamed.ViewPortHandler;
import unnamed.XAxis;

public class XAxisRenderer {
    public final ViewPortHandler viewPortHandler;
    public final XAxis xAxis;
    public final ChartTransformer trans;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, ChartTransformer trans) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.trans = trans;
    }

    public void renderAxisLabels(Canvas c) {
        if (!xAxis.enabled) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        labelPaint.setColor(xAxis.textColor);
        labelPaint.setTextSize(xAxis.textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xAxis.labelCount; i++) {
            float value = xAxis.axisMinimum + (xAxis.axisMaximum - xAxis.axisMinimum) * i / (xAxis.labelCount - 1);
            float[] pt = {value, 0f};
            trans.mapPointsToPixels(pt);
            drawLabel(c, xAxis.label(value), pt[0], content.bottom + xAxis.textSize + 6f);
        }
    }

    protected void drawLabel(Canvas c, String text, float x, float y) {
        c.drawText(text, x, y, labelPaint);
    }
}
