// Stand-in for MPAndroidChart's OnChartValueSelectedListener: told when a value of the chart is
// selected, or none.
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, ChartHighlight h);

    void onNothingSelected();
}
