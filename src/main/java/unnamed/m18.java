package unnamed;

import java.util.List;

/** The chart library's scatter data (obfuscated m18): the chart data (ChartData) of a scatter chart. */
public class m18 extends ChartData<ILineDataSet> {
    public m18() {
        super();
    }

    public m18(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
