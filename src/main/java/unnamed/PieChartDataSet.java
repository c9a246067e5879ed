package unnamed;

/** The chart library's pie data set: where a slice's x and y value labels are drawn. */
public class PieChartDataSet {
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }
}
