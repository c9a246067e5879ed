package unnamed;

import java.util.List;

/** The chart library's scatter data (obfuscated m18): the chart data (my0) of a scatter chart. */
public class m18 extends my0<ILineDataSet> {
    public m18() {
        super();
    }

    public m18(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
