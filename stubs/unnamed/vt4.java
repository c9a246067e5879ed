// Stand-in for MPAndroidChart's LineData (obfuscated vt4): chart data made of line data sets.
package unnamed;

import java.util.List;

public class vt4 extends ChartData<ILineDataSet> {
    public vt4() {
        super();
    }

    public vt4(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
