package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws an X centred on (x, y) whose arms span the item's size, with a 1 dp stroke; the paint
 * keeps the changed style and width after the call.
 */
public class CrossMarkRenderer implements Decorator {
	@Override
	public void draw(Canvas canvas, ItemRef item, Dimens chartPixelOffset, float x,
			float y, Paint paint) {
		final float radius = item.getSize() / 2.0F;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ChartUtils.convertDpToPixel(1.0F));
		canvas.drawLine(x - radius, y - radius, x + radius, y + radius, paint);
		canvas.drawLine(x + radius, y - radius, x - radius, y + radius, paint);
	}

}
