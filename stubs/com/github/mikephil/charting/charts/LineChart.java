// Stand-in for MPAndroidChart's LineChart: holds the line data, axes, legend and description the app
// hands it and draws them on a Canvas (axes with labels and grid, limit lines, one polyline per data
// set with its circles, the selected marker). Obfuscated members under the names the app calls:
// S notifyDataSetChanged, I highlightValue, Y setExtraOffsets, a getTransformer. An x-axis renderer
// set on it draws the x labels. Values map to pixels through the library's ChartTransformer of each
// axis side, on the view-port handler's content rectangle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import unnamed.AxisBase;
import unnamed.ChartHighlight;
import unnamed.ChartTransformer;
import unnamed.Legend;
import unnamed.ViewPortHandler;
import unnamed.ILineDataSet;
import unnamed.OnChartValueSelectedListener;
import unnamed.ChartData;
import unnamed.Description;
import unnamed.LimitLine;
import unnamed.XAxis;
import unnamed.LineDataProvider;
import unnamed.LineDataSet;
import unnamed.YAxis;

public class LineChart extends View implements LineDataProvider {
    private ChartData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.a);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.b);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartTransformer leftMatrix = new ChartTransformer(viewPortHandler);
    private final ChartTransformer rightMatrix = new ChartTransformer(viewPortHandler);
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(viewPortHandler, axisLeft, leftMatrix);
    private final YAxisRenderer rendererRightYAxis = new YAxisRenderer(viewPortHandler, axisRight, rightMatrix);
    private XAxisRenderer rendererXAxis;
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private ChartHighlight highlighted;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    private final float[] extraOffsets = new float[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData data) {
        this.data = data;
        highlighted = null;
        S();
    }

    public ChartData getData() {
        return data;
    }

    /** The chart drops its data and draws without it. */
    public void clear() {
        q();
    }

    /** clear under its obfuscated name: the chart drops its data and draws without it. */
    public void q() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public ChartData getLineData() {
        return data;
    }

    public void notifyDataSetChanged() {
        S();
    }

    /** notifyDataSetChanged: bounds of the data anew. */
    public void S() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    public float getYMax() {
        return data == null ? 0f : data.yMax;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** getTransformer: the value-to-pixel transformer of an axis side. */
    public ChartTransformer a(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.a ? leftMatrix : rightMatrix;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        rendererLeftYAxis = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        rendererXAxis = renderer;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** highlightValue: selects the value (null clears it) and tells the listener. */
    public void I(ChartHighlight highlight) {
        highlighted = highlight;
        if (selectionListener != null) {
            Entry e = highlight == null ? null : entryFor(highlight);
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlight);
            }
        }
        invalidate();
    }

    private Entry entryFor(ChartHighlight h) {
        if (data == null) {
            return null;
        }
        ILineDataSet set = data.getDataSetByIndex(h.dataSetIndex);
        if (set == null) {
            return null;
        }
        for (Entry e : set.getEntries()) {
            if (e.getX() == h.x) {
                return e;
            }
        }
        return null;
    }

    /** setExtraOffsets. */
    public void Y(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    private static void range(AxisBase axis, float dataMin, float dataMax) {
        float min = axis.customMin ? axis.axisMinimum : dataMin;
        float max = axis.customMax ? axis.axisMaximum : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        axis.axisMinimum = min;
        axis.axisMaximum = max;
    }

    private void prepare(int width, int height) {
        float textOffset = 40f;
        viewPortHandler.setChartDimens(width, height);
        viewPortHandler.setContent(extraOffsets[0] + textOffset, extraOffsets[1] + 10f,
                width - extraOffsets[2] - (axisRight.enabled ? textOffset : 10f), height - extraOffsets[3] - textOffset);
        range(xAxis, data.xMin, data.xMax);
        range(axisLeft, data.yMin, data.yMax);
        range(axisRight, data.yMin, data.yMax);
        RectF c = viewPortHandler.contentRect;
        prepareMatrix(leftMatrix, axisLeft, c);
        prepareMatrix(rightMatrix, axisRight, c);
    }

    private void prepareMatrix(ChartTransformer m, YAxis yAxis, RectF c) {
        float dx = xAxis.axisMaximum - xAxis.axisMinimum;
        float dy = yAxis.axisMaximum - yAxis.axisMinimum;
        m.prepareMatrixValue(xAxis.axisMinimum, dx, dy, yAxis.axisMinimum);
        m.prepareMatrixOffset(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        prepare(getWidth(), getHeight());
        RectF c = viewPortHandler.contentRect;
        rendererLeftYAxis.renderGridLines(canvas);
        drawXAxis(canvas, c);
        drawLimitLines(canvas, axisLeft, leftMatrix, c);
        for (Object o : data.getDataSets()) {
            drawDataSet(canvas, (ILineDataSet) o, leftMatrix);
        }
        rendererLeftYAxis.renderAxisLabels(canvas);
        rendererRightYAxis.renderAxisLabels(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(c, paint);
        }
        if (description.enabled && description.text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.textColor);
            paint.setTextSize(description.textSize);
            paint.setTextAlign(Paint.Align.LEFT);
            float x = description.hasPosition ? description.x : c.right - 80f;
            float y = description.hasPosition ? description.y : c.bottom - 4f;
            canvas.drawText(description.text, x, y, paint);
        }
        if (marker != null && highlighted != null) {
            Entry e = entryFor(highlighted);
            if (e != null) {
                float[] pt = {e.getX(), e.d()};
                leftMatrix.mapPointsToPixels(pt);
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, pt[0], pt[1]);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        if (!xAxis.enabled) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.drawAxisLine) {
            paint.setColor(xAxis.axisLineColor);
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.textSize);
        for (int i = 0; i < xAxis.labelCount; i++) {
            float value = xAxis.axisMinimum + (xAxis.axisMaximum - xAxis.axisMinimum) * i / (xAxis.labelCount - 1);
            float[] pt = {value, axisLeft.axisMinimum};
            leftMatrix.mapPointsToPixels(pt);
            if (xAxis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.gridColor);
                canvas.drawLine(pt[0], c.top, pt[0], c.bottom, paint);
            }
            if (rendererXAxis == null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.textColor);
                canvas.drawText(xAxis.label(value), pt[0], c.bottom + xAxis.textSize + 6f, paint);
            }
        }
        if (rendererXAxis != null) {
            rendererXAxis.renderAxisLabels(canvas);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, ChartTransformer m, RectF c) {
        for (LimitLine line : axis.limitLines) {
            float[] pt = {0f, line.limit};
            m.mapPointsToPixels(pt);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.lineColor);
            paint.setPathEffect(line.dashPathEffect);
            canvas.drawLine(c.left, pt[1], c.right, pt[1], paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(line.textSize);
            canvas.drawText(line.label == null ? "" : line.label, c.right - 40f, pt[1] - 4f, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, ChartTransformer m) {
        LineDataSet line = (LineDataSet) set;
        Path path = new Path();
        boolean first = true;
        float firstX = 0f;
        float[] pt = new float[2];
        int count = line.getEntries().size();
        float[] points = count == 0 ? new float[0] : m.transformLines(line, 1f, 1f, 0, count - 1);
        for (int j = 0; j < points.length; j += 2) {
            pt[0] = points[j];
            pt[1] = points[j + 1];
            if (first) {
                path.moveTo(pt[0], pt[1]);
                firstX = pt[0];
                first = false;
            } else {
                path.lineTo(pt[0], pt[1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.lineWidth);
        paint.setColor(line.getColor());
        if (!line.drawCircles) {
            canvas.drawPath(path, paint);
        }
        if (line.drawFilled && !first) {
            float fillY = line.fillFormatter != null ? line.fillFormatter.getFillLinePosition(set, this) : axisLeft.axisMinimum;
            float[] base = {0f, fillY};
            m.mapPointsToPixels(base);
            Path fill = new Path(path);
            fill.lineTo(pt[0], base[1]);
            fill.lineTo(firstX, base[1]);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.fillColor);
            paint.setAlpha(line.fillAlpha);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        if (line.drawCircles) {
            paint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < points.length; j += 2) {
                paint.setColor(line.circleColors.get(j / 2 % line.circleColors.size()));
                canvas.drawCircle(points[j], points[j + 1], line.circleRadius, paint);
            }
        }
    }
}
