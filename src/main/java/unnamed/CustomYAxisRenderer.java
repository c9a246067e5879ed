package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.renderer.YAxisRenderer;

/**
 * Left y axis of the glucose charts: labels in the given text colour, and the target range marked by
 * a line at its lower bound (lowerColor) and one at its upper bound (upperColor), each labelled with
 * its value. The bounds are set in the display unit.
 */
public class CustomYAxisRenderer extends YAxisRenderer {
    private final int textColor;
    private final int lowerColor;
    private final int upperColor;
    private float minimumValue;
    private float maximumValue;
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, ChartTransformer trans, int textColor, int lowerColor, int upperColor) {
        super(viewPortHandler, yAxis, trans);
        this.textColor = textColor;
        this.lowerColor = lowerColor;
        this.upperColor = upperColor;
    }

    public void setMinimumValue(float minimumValue) {
        this.minimumValue = minimumValue;
    }

    public void setMaximumValue(float maximumValue) {
        this.maximumValue = maximumValue;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        yAxis.h(textColor);
        super.renderAxisLabels(c);
        RectF content = viewPortHandler.contentRect;
        rangePaint.setTextSize(yAxis.textSize);
        rangePaint.setTextAlign(Paint.Align.RIGHT);
        drawBound(c, content, minimumValue, lowerColor);
        drawBound(c, content, maximumValue, upperColor);
    }

    private void drawBound(Canvas c, RectF content, float value, int color) {
        float y = pixelY(value);
        rangePaint.setColor(color);
        c.drawLine(content.left, y, content.right, y, rangePaint);
        c.drawText(String.valueOf(value), content.left - 4f, y, rangePaint);
    }
}
