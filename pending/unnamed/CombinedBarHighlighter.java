/*
 * Finds the highlights for a combined chart at one touch point by visiting each data object in
 * `getAllData()`. Bar data goes to a separate bar highlighter that uses the pixel position. All
 * other data is searched data set by data set by x value, using the closest-value rounding. Each
 * highlight found is tagged with the position of its data object in that list and added to the
 * inherited `highlightBuffer`.
 */
package unnamed;

import java.util.List;

public class CombinedBarHighlighter extends HighlighterBase<CombinedDataSource> implements PointFactory {

    public BarChartHighlighter barHighlighter;

    public CombinedBarHighlighter(CombinedDataSource chart, BarDataSource barChart) {
        super(chart);
        // Null when the bar source has no bar data at construction time; `getHighlightsAt` then
        // sends bar data through the per-data-set branch like any other data.
        barHighlighter = barChart.getBarData() == null ? null : new BarChartHighlighter(barChart);
    }

    @Override
    public List<ChartHighlight> getHighlightsAt(float xVal, float x, float y) {

        // The same buffer is cleared and returned on every call, so a list held by a caller is
        // emptied and refilled by the next call.
        highlightBuffer.clear();

        List<AxisChartData> dataObjects = chart.getCombinedData().getAllData();

        for (int i = 0; i < dataObjects.size(); i++) {

            ChartData chartData = dataObjects.get(i);

            if (barHighlighter != null && chartData instanceof BarChartData) {

                // Only the pixel coordinates are used here, not `xVal`, and at most one highlight
                // comes back.
                ChartHighlight high = barHighlighter.getHighlight(x, y);
                if (high != null) {
                    high.setDataIndex(i);
                    highlightBuffer.add(high);
                }

            } else {
                for (int j = 0, dataLength = chartData.getDataSetCount(); j < dataLength; j++) {

                    DataSet dataSet = dataObjects.get(i).getDataSetByIndex(j);

                    if (!dataSet.isHighlightEnabled())
                        continue;

                    // `j` is passed as the data set index, so every highlight carries both its
                    // data set index and, below, its data object index.
                    List<ChartHighlight> highs = buildHighlights(dataSet, j, xVal, DataSetBase.Rounding.CLOSEST);

                    for (ChartHighlight high : highs) {
                        high.setDataIndex(i);
                        highlightBuffer.add(high);
                    }
                }
            }
        }

        return highlightBuffer;
    }
}
