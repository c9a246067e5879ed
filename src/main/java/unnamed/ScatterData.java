package unnamed;

import java.util.List;

/** The chart library's scatter data: the chart data (ChartData) of a scatter chart. */
public class ScatterData extends ChartData<ILineDataSet> {
    public ScatterData() {
        super();
    }

    public ScatterData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
