// Stand-in for MPAndroidChart's ILineDataSet: a line data set (the LineSeries
// the library's transformer reads); LineDataSet is the one implementation.
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet extends LineSeries {
    List<Entry> getEntries();

    int getColor();
}
