/*
 * Android drawing helpers: dp and sp conversion to pixels, cropping a snapshot of a CameraView's
 * drawing cache, and small point math for interpolation, midpoints, perpendicular offsets and
 * distance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.TypedValue;

public class GraphicsUtils {
	public static int dpToPx( Context context, float dp ) {
		// The cast truncates toward zero, so 1.5 dp at density 1.5 gives 2.25, which becomes 2 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int spToPx( Context context, float sp ) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	public static Bitmap captureView( CameraView cameraView, Rect visibleBounds, int failures ) {
		Bitmap src  = null;
		try {
			cameraView.setDrawingCacheEnabled(true);
			// With left -10 and right 90, the crop starts at x 0 with width 90, the part of the
			// bounds that lies inside the view.
			Bitmap buffer = cameraView.getDrawingCache();

			// Negative left or top are clamped to 0, and width and height shrink to match.
			src = Bitmap.createBitmap(buffer,
					visibleBounds.left >= 0 ? visibleBounds.left : 0 ,
					visibleBounds.top >= 0 ? visibleBounds.top : 0 ,
					visibleBounds.left >= 0 ? visibleBounds.width() : visibleBounds.right,
					visibleBounds.top >= 0 ? visibleBounds.height() : visibleBounds.bottom);

			return src;
		} catch (final OutOfMemoryError oom ) {
			// retry after a garbage collection while attempts remain
			if( failures > 0 ) {
				// Each retry decrements failures, so failures 2 allows up to three attempts before
				// null is returned; the finally block at every level turns the drawing cache off
				// again.
				System.gc();
				return captureView(cameraView, visibleBounds, failures - 1);
			}

			return null;
		} finally {
			cameraView.setDrawingCacheEnabled(false);
		}
	}

	public static Float lerp(float amount, Number value1, Number value2) {
		// An amount of 0 gives value1 and 1 gives value2; for example 0.25 between 4 and 8 gives
		// 5.
		return value1.floatValue() + amount * (value2.floatValue() - value1.floatValue());
	}

	public static PointF midpoint(PointF value1, PointF value2) {
		return new PointF(
				(value1.x + value2.x)/2.0f ,
				(value1.y + value2.y)/2.0f
		);
	}

	public static PointF interpolatePoint( PointF start, PointF end, float amount ) {
		return new PointF(
				GraphicsUtils.lerp(amount, start.x, end.x),
				GraphicsUtils.lerp(amount, start.y, end.y)
		);
	}

	public static PointF[] offsetPoints( PointF average, float offset, Double slope ) {
		// without a slope the points are offset horizontally only
		float horizontalOffset = offset;
		float verticalOffset = 0;

		if (slope != null) {
			// theta is the angle of the slope and the offset is applied along (sin, cos), so slope
			// 0 moves the two points purely vertically, by offset up and down.
			double theta = (float) Math.atan(slope);
			horizontalOffset = (float) (offset * Math.sin(theta));
			verticalOffset = (float) (offset * Math.cos(theta));
		}

		return new PointF[]{
				new PointF(average.x + horizontalOffset, average.y - verticalOffset),
				new PointF(average.x - horizontalOffset, average.y + verticalOffset)
		};
	}

	public static float distance( PointF pointA, PointF pointB ) {
		return (float) Math.sqrt(Math.pow(pointA.y - pointB.y, 2) + Math.pow(pointA.x - pointB.x, 2));
	}
}
