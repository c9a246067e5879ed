// Stand-in for MPAndroidChart's LineData under the name the meal analysis uses: the line data (ChartData)
// that the chart draws; made empty or from a list of data sets.
package unnamed;

public class ChartDataWrapper extends ChartData<ILineDataSet> {
    public ChartDataWrapper() {
    }

    /** Line data of these data sets (LineData(List)). */
    public ChartDataWrapper(java.util.List<?> dataSets) {
        for (Object dataSet : dataSets) {
            addDataSet((ILineDataSet) dataSet);
        }
    }
}
