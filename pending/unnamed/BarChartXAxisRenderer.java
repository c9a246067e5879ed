/*
 * Draws the category axis of a horizontal bar chart, where axis values run vertically: each value
 * becomes a pixel y through the transformer, and its label is drawn beside the right or left
 * content edge. computeAxis picks the value range and passes it to the inherited
 * computeAxisValues. renderAxisLabels, renderAxisLine, renderGridLine and renderLimitLines then
 * draw from the axis entries. computeSize measures the longest label and writes its size back into
 * the XAxis fields. Helper points are taken from pools and returned within each call, and the
 * limit line path is reset around each use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

/**
 * X-axis renderer for a {@link BarChart} whose labels sit beside the left and right content edges.
 */
public class BarChartXAxisRenderer extends AxisRenderer {

	/**
	 * Reused for every limit line; it is reset before the loop and after each draw so earlier
	 * segments are never drawn again.
	 */
	public Path limitLinePath = new Path();
	
	public BarChart chart;
	
	public BarChartXAxisRenderer(Dimens viewPortHandler, XAxis xAxis, ChartTransformer trans, BarChart chart) {
		super(viewPortHandler, xAxis, trans);
		this.chart=chart;
	}

	@Override
	public void computeAxis(float min, float max, boolean inverted) {
		
		 // The passed min and max are replaced by the visible range only when the content area is
		 // wider than 10 px and the chart is not fully zoomed out vertically; otherwise the given
		 // range is used as is.
		 if (viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutY()) {

			// Values are read at the left edge, at the bottom and at the top; only the y of each
			// result is used, because this axis maps to vertical pixels.
			MPPointD p1 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(),viewPortHandler.contentBottom());
			MPPointD p2 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentTop());

			// When inverted, the top point gives the minimum: bottom reading 0 and top reading 10
			// gives min 0 and max 10, or min 10 and max 0 when inverted.
			if (inverted) {

				min = (float) p2.y;
				max = (float) p1.y;
			} else {

				min = (float) p1.y;
				max = (float) p2.y;
			}

			// Both points come from a pool and go back to it once their y has been copied.
			MPPointD.recycleInstance(p1);
			MPPointD.recycleInstance(p2);

		}

		computeAxisValues(min, max);
	}
	
	@Override
	public void renderAxisLabels(Canvas c) {

		if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled())
			return;

		// The axis x offset is used as the horizontal gap between the content edge and the labels.
		float yoffset = xAxis.getXOffset();

		axisLabelPaint.setTypeface(xAxis.getTypeface());
		axisLabelPaint.setTextSize(xAxis.getTextSize());
		axisLabelPaint.setColor(xAxis.getTextColor());

		// Pooled anchor handed to drawLabel together with pos; each branch sets x to 0 or 1 and y
		// to 0.5, and it is recycled after all branches.
		MPPointF pointF = MPPointF.getInstance(0, 0);
		// TOP draws outside the right edge, so contentRight 300 with offset 5 gives pos 305, while
		// TOP_INSIDE gives 295; the BOTTOM cases do the same against the left edge.
		if (xAxis.getPosition() == XAxis.XAxisPosition.TOP)
		{
			pointF.x = 0;
			pointF.y = .5f;
			drawLabels(c, viewPortHandler.contentRight() + yoffset, pointF);
		}
		else if (xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE)
		{
			pointF.x = 1;
			pointF.y = .5f;
			drawLabels(c, viewPortHandler.contentRight() - yoffset, pointF);
		}
		else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM)
		{
			pointF.x = 1;
			pointF.y = .5f;
			drawLabels(c, viewPortHandler.contentLeft() - yoffset, pointF);
		}
		else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE)
		{
			pointF.x=1f;
			pointF.y=.5f;
			drawLabels(c, viewPortHandler.contentLeft() + yoffset, pointF);
		}
		else // BOTH SIDED
		{
			pointF.x = 0;
			pointF.y = .5f;
			drawLabels(c,viewPortHandler.contentRight() + yoffset, pointF);
			pointF.x = 1;
			pointF.y = .5f;
			drawLabels(c, viewPortHandler.contentLeft() - yoffset, pointF);
		}
		MPPointF.recycleInstance(pointF);
	}

	@Override
	public void renderAxisLine(Canvas c) {

		if (!xAxis.isDrawAxisLineEnabled() || !xAxis.isEnabled())
			return;

		axisLinePaint.setColor(xAxis.getAxisLineColor());
		axisLinePaint.setStrokeWidth(xAxis.getAxisLineWidth());

		// The line runs down the right edge for the TOP positions and down the left edge for the
		// BOTTOM ones; BOTH_SIDED passes both tests and gets both lines.
		if (xAxis.getPosition() == XAxis.XAxisPosition.TOP
				|| xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
				|| xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED)
		{
			c.drawLine(viewPortHandler.contentRight(), viewPortHandler.contentTop(), viewPortHandler.contentRight(), viewPortHandler.contentBottom(),axisLinePaint);
		}

		if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
				|| xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
			c.drawLine(viewPortHandler.contentLeft(),viewPortHandler.contentTop() , viewPortHandler.contentLeft(), viewPortHandler.contentBottom(),axisLinePaint);
		}
	}

	/**
	 * draws the x-labels on the specified x-position
	 */
	@Override
	public void drawLabels(Canvas c, float pos, MPPointF anchor) {
		
		final float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
		final boolean centeringEnabled  = xAxis.isCenterAxisLabelsEnabled();

		// entryCount values are read from entries or centeredEntries, so the chosen array must
		// hold at least that many.
		final int labelMaxSize = xAxis.entryCount;
		
		// Interleaved x,y pairs with the values in the odd slots and the even slots left at 0,
		// since only y is used; with 3 entries the array is 6 long and the values sit at 1, 3 and
		// 5.
		final float[] POSITIONS = new float[labelMaxSize * 2];
		
		for ( int i = 0; i < labelMaxSize * 2; i+= 2 ) {
			
			if (centeringEnabled) {
				POSITIONS[i + 1] = xAxis.centeredEntries[i / 2];
				
			}
			else {
				POSITIONS[i + 1] = xAxis.entries[i / 2];
				
			}
		}

		// Converts the pairs to pixels in place.
		transformer.pointValuesToPixel( POSITIONS );
		
		
		for ( int i = 0; i < POSITIONS.length; i+= 2 ) {
			
			float y = POSITIONS[i+1];

			// Labels whose pixel y falls outside the content area are skipped.
			if ( viewPortHandler.isInBoundsY( y ) ) {

				ValueFormatter formatter = xAxis.getValueFormatter();
				// The text always comes from entries, even when the position came from
				// centeredEntries.
				String label = formatter.getFormattedValue(xAxis.entries[i / 2], xAxis);
				drawLabel(c, label, pos,
						y, anchor, labelRotationAngleDegrees);
			}
		
		}

	}

	/**
	 * gets the clipping rectangle to be used for drawing the grid lines
	 */
	@Override
	public RectF getGridClippingRect() {
		// A negative inset grows the content rect by the grid line width above and below, so lines
		// lying on the top or bottom edge are not cut off.
		gridClippingRect.set(viewPortHandler.getContentRect());
		gridClippingRect.inset( 0 , -axis.getGridLineWidth());
		return gridClippingRect;
	}

	/**
	 * Draws the LimitLines associated with this axis to the screen.
	 */
	@Override
	public void renderLimitLines(Canvas c) {

		List<LimitLine> limitLines = xAxis.getLimitLines();

		if (limitLines == null || limitLines.size() <= 0)
			return;

		// Shared buffer; only index 1 is set for each line and read after the transform.
		float[] pts = limitLineBuffer;
		pts[0] = 0;
		pts[1] = 0;

		Path limitLinePath = this.limitLinePath;
		limitLinePath.reset();

		for (int i = 0; i < limitLines.size(); i++) {
			LimitLine l = limitLines.get(i);

			if(!l.isEnabled())
				continue;

			// Each line clips to its own rect, and the saved count restores the canvas before the
			// next line.
			int clipRestoreCount = c
					.save();

			limitLineClippingRect.set(viewPortHandler.getContentRect());
			limitLineClippingRect.inset(0, -l.getLineWidth());
			c.clipRect(limitLineClippingRect);

			limitLinePaint.setStyle(Paint.Style.STROKE);

			limitLinePaint.setColor(l.getLineColor());
			limitLinePaint.setStrokeWidth(l.getLineWidth());
			limitLinePaint.setPathEffect(l.getDashPathEffect());

			// The limit value goes in the y slot and becomes the pixel y of a horizontal line
			// drawn across the content.
			pts[1] = l.getLimit();

			transformer.pointValuesToPixel(pts);

			limitLinePath.moveTo(viewPortHandler.contentLeft(), pts[1]);
			limitLinePath.lineTo(viewPortHandler.contentRight(), pts[1]);

			c.drawPath(limitLinePath, limitLinePaint);
			limitLinePath.reset();

			String label = l.getLabel();

			if(label != null &&!label.equals("")) {

				limitLinePaint.setStyle(l.getTextStyle());
				limitLinePaint.setPathEffect(null);
				limitLinePaint.setColor(l.getTextColor());
				limitLinePaint.setStrokeWidth(0.5f);
				limitLinePaint.setTextSize(l.getTextSize());

				float labelLineHeight = ChartUtils.calcTextHeight( limitLinePaint, label);
				float xOffset = ChartUtils.convertDpToPixel(4) + l.getXOffset();
				// Top labels end up with their baseline at pixel y minus the line width and the
				// label's y offset, which puts the text above the line; bottom labels use pixel y
				// plus yOffset. Example: width 2, text height 10, offset 0 at y 100 gives 98 above
				// or 112 below.
				float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

				LimitLine.LimitLabelPosition position = l.getLabelPosition();

				if (position == LimitLine.LimitLabelPosition.RIGHT_TOP) {

					limitLinePaint.setTextAlign(Paint.Align.RIGHT);
					c.drawText(label, viewPortHandler.contentRight() - xOffset, pts[1] - yOffset + labelLineHeight, limitLinePaint);
				}
				else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
				{
					limitLinePaint.setTextAlign(Paint.Align.RIGHT);
					c.drawText(label, viewPortHandler.contentRight() - xOffset, pts[1] + yOffset, limitLinePaint);
				} else if (position == LimitLine.LimitLabelPosition.LEFT_TOP)
				{
					limitLinePaint.setTextAlign(Paint.Align.LEFT);
					c.drawText(label, viewPortHandler.contentLeft() + xOffset, pts[1] - yOffset + labelLineHeight, limitLinePaint);
				}
				else
				{
					limitLinePaint.setTextAlign(Paint.Align.LEFT);
					c.drawText(label, viewPortHandler.offsetLeft() + xOffset, pts[1] + yOffset, limitLinePaint);
				}
			}

			c.restoreToCount(clipRestoreCount);
		}
	}
	
	@Override
	public void computeSize() {
		
		// The paint must carry the same typeface and size as in renderAxisLabels so the
		// measurement fits what is drawn.
		axisLabelPaint.setTypeface(this.xAxis.getTypeface());
		axisLabelPaint.setTextSize(this.xAxis.getTextSize());
		
		String longest = xAxis.getLongestLabel();
		
		PooledPoint labelSize = ChartUtils.calcTextSize( axisLabelPaint, longest);
		
		// The width gains 3.5 times the x offset as padding and is cut to an int: width 40.6 with
		// offset 4 gives 54.
		float labelWidth = (int)(labelSize.width + xAxis.getXOffset() * 3.5f);
		float labelHeight = labelSize.height;
		
		// The rotated size is taken from the unpadded width, and the same padding is added
		// afterwards.
		PooledPoint labelRotatedSize = ChartUtils.getSizeOfRotatedRectangleByDegrees( labelSize.width , labelHeight, this.xAxis.getLabelRotationAngle() );
		
		xAxis.labelWidth = Math.round( labelWidth );
		xAxis.labelHeight =  Math.round( labelHeight );
		
		xAxis.labelRotatedWidth = (int)( labelRotatedSize.width + (xAxis.getXOffset() * 3.5f));
		xAxis.labelRotatedHeight = Math.round( labelRotatedSize.height );
		
		PooledPoint.recycle(labelRotatedSize);
	}

	@Override
	public void renderGridLine(Canvas c, float x, float y, Path gridLinePath) {
		
		// Horizontal line across the content at pixel y, with x unused; the path is reset
		// afterwards so the caller can reuse it.
		gridLinePath.moveTo(viewPortHandler.contentRight(), y);
		gridLinePath.lineTo(viewPortHandler.contentLeft(), y);
		
		c.drawPath(gridLinePath,gridPaint);
		gridLinePath.reset();
	}

}
