package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ChartTransformer {

	/**
	 * matrix to map the values to the screen pixels
	 */
	public Matrix viewMatrix = new Matrix();

	/**
	 * matrix for handling the different offsets of the chart
	 */
	public Matrix contentMatrix = new Matrix();

	/**
	 * Reused output array for {@link #transformItems}.
	 * This is kept as a variable to avoid repeated allocation.
	 */
	public float[] xValuesBuffer = new float[1];

	/**
	 * Reused output array for {@link #transformValues}.
	 * This is kept as a variable to avoid repeated allocation.
	 */
	public float[] yValuesBuffer = new float[1];

	public float[] valuesBuffer = new float[1];

	public float[] candleBuffer = new float[1];

	/**
	 * Temporary matrix for calculations.
	 * This is kept as a variable to avoid repeated allocation.
	 */
	public Matrix tempMatrix = new Matrix();

	/**
	 * provides the chart's dimensions, offsets and touch matrix
	 */
	public Dimens chart;

	/**
	 * Output buffer for point conversions, as to not allocate dynamic memory
	 * on every call.
	 */
	public float[] pointBuffer = new float[2];

	public Matrix combinedMatrix = new Matrix();
	public Matrix inverseMatrix = new Matrix();

	public ChartTransformer(Dimens chart) {
		this.chart = chart;
	}

	/**
	 * Transforms a range of entries into a float array containing the x and
	 * y values transformed with all matrices for the rendering pipeline.
	 */
	public float[] transformValues(ValueSeries dataSet, float phaseY, int start, int len) {
		// len is an inclusive last index: start 2 and len 5 give 4 entries, or 8 floats. A null
		// entry is stored as (0,0) before mapping.
		int valueCount = (len - start + 1) * 2;
		// The array is reused across calls and replaced only when its size changes, so the
		// returned array is overwritten by the next call.
		if (yValuesBuffer.length != valueCount) {
			yValuesBuffer = new float[valueCount];
		}
		float[] buffer = yValuesBuffer;
		for (int j = 0; j < valueCount; j += 2) {
			Entry entry = dataSet.getEntryAt(j / 2 + start);
			if (entry != null) {
				buffer[j] = entry.getX();
				buffer[j + 1] = entry.getY() * phaseY;
			} else {
				buffer[j] = 0;
				buffer[j + 1] = 0;
			}
		}
		getMatrixTouch().mapPoints(buffer);
		return buffer;
	}
	public float[] transformCandles(CandleSeries dataSet, float phaseX, float phaseY, int start, int len) {
		// phaseX limits how many entries are included, and the cast applies after adding 1. For
		// example, start 0, len 10 and phaseX 0.5 give (int)6.0 * 2 = 12 floats.
		int valueCount = (int) ((len - start) * phaseX + 1.0F) * 2;
		if (candleBuffer.length != valueCount) {
			candleBuffer = new float[valueCount];
		}
		float[] buffer = candleBuffer;
		for (int j = 0; j < valueCount; j += 2) {
			CandleEntry entry = dataSet.getEntryAt(j / 2 + start);
			if (entry != null) {
				buffer[j] = entry.getX();
				buffer[j + 1] = entry.q() * phaseY;
			} else {
				buffer[j] = 0;
				buffer[j + 1] = 0;
			}
		}
		getMatrixTouch().mapPoints(buffer);
		return buffer;
	}

	public float[] transformLines(LineSeries dataSet, float phaseX, float phaseY, int start, int len) {
		// The cast applies before adding 1. For example, len - start = 9 and phaseX 0.5 give (4 +
		// 1) * 2 = 10 floats.
		int valueCount = ((int) ((len - start) * phaseX) + 1) * 2;
		if (valuesBuffer.length != valueCount) {
			valuesBuffer = new float[valueCount];
		}
		float[] buffer = valuesBuffer;
		for (int j = 0; j < valueCount; j += 2) {
			Entry entry = dataSet.getEntryAt(j / 2 + start);
			if (entry != null) {
				buffer[j] = entry.getX();
				buffer[j + 1] = entry.getY() * phaseY;
			} else {
				buffer[j] = 0;
				buffer[j + 1] = 0;
			}
		}
		getMatrixTouch().mapPoints(buffer);
		return buffer;
	}

	public float[] transformItems(ItemSeries dataSet, float phaseX, float phaseY, int start, int len) {
		int valueCount = (int) ((len - start) * phaseX + 1.0F) * 2;
		if (xValuesBuffer.length != valueCount) {
			xValuesBuffer = new float[valueCount];
		}
		float[] buffer = xValuesBuffer;
		for (int j = 0; j < valueCount; j += 2) {
			Entry entry = dataSet.getEntryAt(j / 2 + start);
			if (entry != null) {
				buffer[j] = entry.getX();
				buffer[j + 1] = entry.getY() * phaseY;
			} else {
				buffer[j] = 0;
				buffer[j + 1] = 0;
			}
		}
		getMatrixTouch().mapPoints(buffer);
		return buffer;
	}
	
	/**
	 * Transform a path with all the given matrices.
	 */
	public void transformPath(Path path) {
		// The order value, then touch, then offset must match mapPointsToPixels, or paths and
		// points will disagree.
		path.transform(viewMatrix);
		path.transform(chart.getTouchMatrix());
		path.transform(contentMatrix);
	}

	/**
	 * Transform a list of paths with all matrices.
	 */
	public void transformPaths(List<Path> paths) {
		for (int i = 0; i < paths.size(); i++) {
			transformPath(paths.get(i));
		}
	}

	/**
	 * Undoes mapPointsToPixels by applying the inverses in reverse order: offset, then touch, then
	 * value.
	 */
	public void mapPointsFromPixels(float[] pts) {
		Matrix tmp = tempMatrix;
		tmp.reset();
		contentMatrix.invert(tmp);
		tmp.mapPoints(pts);
		chart.getTouchMatrix().invert(tmp);
		tmp.mapPoints(pts);
		viewMatrix.invert(tmp);
		tmp.mapPoints(pts);
	}
	/**
	 * Transform an array of points with all matrices. VERY IMPORTANT: Keep
	 * matrix order "value-touch-offset" when transforming.
	 *
	 */
	public void mapPointsToPixels(float[] pts) {
		viewMatrix.mapPoints(pts);
		chart.getTouchMatrix().mapPoints(pts);
		contentMatrix.mapPoints(pts);
	}
	
	/**
	 * The conversion goes through the shared pointBuffer, and the result is copied into point
	 * before returning.
	 */
	public void getValuesForTouchPoint(float x, float y,ChartPoint point) {
		// maps the touched pixel position back into the chart's value coordinates
		float[] pts = pointBuffer;
		pts[0] = x;
		pts[1] = y;
		mapPointsFromPixels(pts);
		point.x = pts[0];
		point.y = pts[1];
	}
	
	public ChartPoint getValuesForTouchPoint(float x, float y) {
		ChartPoint result = ChartPoint.obtain(0, 0);
		getValuesForTouchPoint(x,y,result);
		return result;
	}
	
	/**
	 * Despite the name, this maps value coordinates forward to pixels.
	 */
	public ChartPoint getValuesByTouchPoint(float x, float y) {
		float[] pts = pointBuffer;
		pts[0] = x;
		pts[1] = y;
		mapPointsToPixels(pts);
		return ChartPoint.obtain(pts[0], pts[1]);
	}
	
	/**
	 * Prepares the matrix that transforms values to pixels. Calculates the
	 * scale factors from the charts size and offsets.
	 */
	public void prepareMatrixValue(float xChartMin, float deltaX, float deltaY, float yChartMin) {
		// A zero delta gives an infinite scale, which is replaced by 0 so the matrix stays finite.
		float scaleX = chart.getContentWidth() / deltaX;
		float scaleY = chart.getContentHeight() / deltaY;

		if (Float.isInfinite(scaleX)) {
			scaleX = 0;
		}
		if (Float.isInfinite(scaleY)) {
			scaleY = 0;
		}
		// setup all matrices
		viewMatrix.reset();
		viewMatrix.postTranslate(-xChartMin, -yChartMin);
		// Y is negated because screen y grows downward. With yChartMin 0 and scaleY 2, the value
		// 10 maps to -20, and the offset matrix then shifts it down from the chart bottom.
		viewMatrix.postScale(scaleX, -scaleY);
	}

	/**
	 * Prepares the matrix that contains all offsets.
	 */
	public void prepareMatrixOffset(boolean inverted) {

		contentMatrix.reset();
		if (!inverted) {
			// Places value 0 at the bottom-left of the content area: x = offsetLeft, y =
			// chartHeight - offsetBottom.
			contentMatrix.postTranslate(chart.getOffsetLeft(), chart.getChartHeight()
					- chart.getOffsetBottom());
		} else {
			// Flips y. Combined with the view matrix, value v lands at offsetTop + scaleY * v, so
			// larger values go further down.
			contentMatrix.setTranslate(chart.getOffsetLeft(), -chart.getOffsetTop());
			contentMatrix.postScale(1.0f, -1.0f);
		}
	}

	/**
	 * transform a rectangle with all matrices
	 */
	public void transformRect(RectF r) {
		viewMatrix.mapRect(r);
		chart.getTouchMatrix().mapRect(r);
		contentMatrix.mapRect(r);
	}

	public void transformRectBounds(RectF r) {
		viewMatrix.mapRect(r);
		chart.getTouchMatrix().mapRect(r);
		contentMatrix.mapRect(r);
	}
	public void transformRects(List<RectF> rectArray) {
		Matrix matrix = getMatrixTouch();
		for (int k = 0; k < rectArray.size(); k++) {
			matrix.mapRect(rectArray.get(k));
		}
	}
	
	/**
	 * Scaling top and bottom before mapping makes the bar grow from value 0. A phase of 0
	 * collapses it onto that line.
	 */
	public void transformRectVertical(RectF rect, float phaseY) {
        // multiply the height of the rect with the phase
		rect.top *= phaseY;
		rect.bottom *= phaseY;
		viewMatrix.mapRect(rect);
		chart.getTouchMatrix().mapRect(rect);
		contentMatrix.mapRect(rect);
	}
	
	/**
	 * Scales left and right before mapping, so the bar grows from x value 0.
	 */
	public void transformRectHorizontal(RectF rect, float phaseX) {
		// multiply the width of the rect with the phase
		rect.left *= phaseX;
		rect.right *= phaseX;
		viewMatrix.mapRect(rect);
		chart.getTouchMatrix().mapRect(rect);
		contentMatrix.mapRect(rect);
	}
	
	public void transformRectWidth(RectF rect, float phaseX) {
        // multiply the width of the rect with the phase
		rect.left *= phaseX;
		rect.right *= phaseX;
		viewMatrix.mapRect(rect);
		chart.getTouchMatrix().mapRect(rect);
		contentMatrix.mapRect(rect);
	}
	
	/**
	 * Returns the shared combinedMatrix, which is rebuilt on every call, so callers should not
	 * keep it.
	 */
	public Matrix getMatrixTouch() {
        // combine all matrixes and set the offset
        combinedMatrix.set(viewMatrix);
        combinedMatrix.postConcat(chart.touchMatrix);
        combinedMatrix.postConcat(contentMatrix);
		return combinedMatrix;
	}
	
	public Matrix getViewMatrix() {
		return viewMatrix;
	}
	
	/**
	 * Inverts the combined matrix into the reused inverseMatrix.
	 */
	public Matrix getInverseMatrix() {
		getMatrixTouch().invert(inverseMatrix);
		return inverseMatrix;
	}
	
	public Matrix getContentMatrix() {
		return contentMatrix;
	}
}
