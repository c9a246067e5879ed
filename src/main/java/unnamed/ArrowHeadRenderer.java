package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ArrowHeadRenderer implements Decorator {
    // Strokes two lines from the tip above (x, y) down to either side of the base.
    @Override
    public void draw(Canvas canvas, ItemRef itemset, Dimens item, float x, float y, Paint paint) {
        // Twice halfSize equals the full size; with size 10, the tip is at (x, y - 10) and the
        // base ends are at (x + 10, y) and (x - 10, y).
        float halfSize = itemset.getSize() / 2.0f;
        // The caller's paint is changed in place and keeps STROKE style and a 1dp width
        // afterwards.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartUtils.convertDpToPixel(1.0f));
        canvas.drawLine(x, y - (2.0f * halfSize), x + (2.0f * halfSize), y, paint);
        canvas.drawLine(x, y - (2.0f * halfSize), x - (2.0f * halfSize), y, paint);
    }
}
