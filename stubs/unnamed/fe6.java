// Stand-in for MPAndroidChart's OnChartValueSelectedListener (obfuscated fe6): a = onValueSelected,
// b = onNothingSelected.
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface fe6 {
    void a(Entry e, ChartHighlight h);

    void b();
}
