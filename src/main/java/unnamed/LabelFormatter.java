package unnamed;

import com.github.mikephil.charting.data.Entry;

/** The chart library's value formatter: the label drawn for an entry's value inside the chart. */
public interface LabelFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, Dimens viewPortHandler);
}
