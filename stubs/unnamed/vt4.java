// Stand-in for MPAndroidChart's LineData (obfuscated vt4): chart data made of line data sets.
package unnamed;

import java.util.List;

public class vt4 extends my0<d44> {
    public vt4() {
        super();
    }

    public vt4(List<d44> dataSets) {
        super(dataSets);
    }
}
