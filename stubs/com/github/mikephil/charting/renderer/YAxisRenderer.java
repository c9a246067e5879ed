// Stand-in for MPAndroidChart's YAxisRenderer: draws a y axis's labels and grid lines in the chart's
// content rectangle, mapping values to pixels with the chart's transformer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import unnamed.ChartTransformer;
import unnamed.ViewPortHandler;
import unnamed.YAxis;

public class YAxisRenderer {
    public final ViewPortHandler viewPortHandler;
    public final YAxis yAxis;
    public final ChartTransformer trans;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, ChartTransformer trans) {
        this.viewPortHandler = viewPortHandler;
        this.yAxis = yAxis;
        this.trans = trans;
    }

    /** Pixel y of a value. */
    public float pixelY(float value) {
        float[] pts = {0f, value};
        trans.mapPointsToPixels(pts);
        return pts[1];
    }

    public void renderAxisLabels(Canvas c) {
        if (!yAxis.enabled) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        labelPaint.setColor(yAxis.textColor);
        labelPaint.setTextSize(yAxis.textSize);
        boolean left = yAxis.dependency == YAxis.AxisDependency.a;
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - 4f : content.right + 4f;
        for (int i = 0; i < yAxis.labelCount; i++) {
            float value = yAxis.axisMinimum + (yAxis.axisMaximum - yAxis.axisMinimum) * i / (yAxis.labelCount - 1);
            c.drawText(yAxis.label(value), x, pixelY(value), labelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!yAxis.enabled || !yAxis.drawGridLines) {
            return;
        }
        RectF content = viewPortHandler.contentRect;
        gridPaint.setColor(yAxis.gridColor);
        gridPaint.setPathEffect(yAxis.gridDashPathEffect);
        for (int i = 0; i < yAxis.labelCount; i++) {
            float value = yAxis.axisMinimum + (yAxis.axisMaximum - yAxis.axisMinimum) * i / (yAxis.labelCount - 1);
            float y = pixelY(value);
            c.drawLine(content.left, y, content.right, y, gridPaint);
        }
    }
}
