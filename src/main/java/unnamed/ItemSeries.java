package unnamed;

import com.github.mikephil.charting.data.Entry;

/** A scatter data set as the chart's transformer reads it: its entries by index. */
public interface ItemSeries {
    Entry getEntryAt(int index);
}
