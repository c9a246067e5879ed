package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The chart library's view-port handler: the chart's size, the content rectangle inside its offsets
 * and the touch (zoom/drag) matrix that {@link ChartTransformer} maps values through.
 */
public class Dimens {
    public final RectF contentRect = new RectF();
    public final Matrix touchMatrix = new Matrix();
    public float chartWidth;
    public float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void setContent(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public Matrix getTouchMatrix() {
        return touchMatrix;
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getContentHeight() {
        return contentRect.height();
    }

    public float getOffsetLeft() {
        return contentRect.left;
    }

    public float getOffsetTop() {
        return contentRect.top;
    }

    public float getOffsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float getChartHeight() {
        return chartHeight;
    }
}
