package unnamed;

import com.github.mikephil.charting.data.CandleEntry;

/** A candle data set as the chart's transformer reads it: its entries by index. */
public interface CandleSeries {
    CandleEntry getEntryAt(int index);
}
