package unnamed;

import com.github.mikephil.charting.data.Entry;

/** The chart library's data set of entries of type T (the pie data set's interface extends it). */
public interface DataSet<T extends Entry> {
}
