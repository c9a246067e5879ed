package unnamed;

import com.github.mikephil.charting.data.Entry;

/** A line data set as the chart's transformer reads it: its entries by index. */
public interface LineSeries {
    Entry getEntryAt(int index);
}
