package unnamed;

import com.github.mikephil.charting.data.Entry;

/** A bubble data set as the chart's transformer reads it: its entries by index. */
public interface ValueSeries {
    Entry getEntryAt(int index);
}
