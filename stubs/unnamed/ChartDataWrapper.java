// Stand-in for MPAndroidChart's LineData under the name the meal analysis uses: the line data (my0)
// that the chart draws, with addDataSet under its plain name.
package unnamed;

public class ChartDataWrapper extends my0<d44> {
    public void addDataSet(d44 dataSet) {
        a(dataSet);
    }
}
