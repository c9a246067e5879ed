// Stand-in for MPAndroidChart's LineData: chart data made of line data sets.
package unnamed;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() {
        super();
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
