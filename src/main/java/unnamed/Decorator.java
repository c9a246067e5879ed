package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the shape of one scatter point of a chart data set at (x, y) with the given paint.
 */
public interface Decorator {
    void draw(Canvas canvas, ItemRef dataSet, Dimens viewPortHandler, float x, float y, Paint paint);
}
