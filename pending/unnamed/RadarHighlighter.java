/*
 * Picks the radar point nearest a touch. getPointsForIndex builds one ChartHighlight per data set
 * for an entry index, and getHighlight keeps the one whose j() value is closest to the chart's d0
 * result for the touch divided by the chart factor.
 */
package unnamed;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class RadarHighlighter extends ChartHighlighter<RadarChart> {
    public RadarHighlighter(final RadarChart radarChart) {
        super(radarChart);
    }

    @Override
    public ChartHighlight getHighlight(final int index, final float x, final float y) {
        final List<ChartHighlight> pointsForIndex = this.getPointsForIndex(index);
        final float distance = a.d0(x, y);
        final float factor = a.getFactor();
        ChartHighlight chartHighlight = null;
        // Strict less-than keeps the first of equally close points, and an empty list leaves the
        // result null.
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < pointsForIndex.size(); ++i) {
            final ChartHighlight chartHighlight2 = pointsForIndex.get(i);
            final float abs = Math.abs(chartHighlight2.j() - distance / factor);
            if (abs < minDistance) {
                minDistance = abs;
                chartHighlight = chartHighlight2;
            }
        }
        return chartHighlight;
    }

    public List<ChartHighlight> getPointsForIndex(final int index) {
        // The returned list is the shared field b, cleared and refilled on every call, so the next
        // call overwrites a list returned earlier.
        this.b.clear();
        final float phaseX = a.getAnimator().h();
        final float phaseY = a.getAnimator().i();
        final float sliceAngle = a.getSliceAngle();
        final float factor = a.getFactor();
        final MPPointD point = MPPointD.c(0.0f, 0.0f);
        for (int j = 0; j < a.getData_2().m(); ++j) {
            final DataSet dataSet = ((RadarDataSource) a.getData_2()).k(j);
            final CardViewState entry = dataSet.w(index);
            final float value = entry.getRadius() - a.getYChartMin();
            final MPPointD centerOffsets = a.getCenterOffsets();
            // Example: radius 5, chart minimum 0, factor 10 and phaseY 1 give 50 as the distance
            // argument; index 2, slice angle 72, phaseX 1 and rotation 270 give 414 as the angle.
            // point.c and point.d are then stored in the highlight.
            ChartUtils.B(centerOffsets, value * factor * phaseY, (float) index * sliceAngle * phaseX + a.getRotationAngle(), point);
            this.b.add(new ChartHighlight((float) index, entry.getRadius(), point.c, point.d, j, dataSet.V()));
        }
        return this.b;
    }
}
