package unnamed;

/**
 * Ids of the layout variables of the daily-trend-chart module's bindings (its data-binding BR):
 * _all is 0, the others are numbered in name order.
 */
public class BR3 {
    public static final int _all = 0;
    public static final int dailyTrendChartViewModel = 1;
    public static final int multiDayStackViewModel = 2;
    public static final int viewModel = 3;
}
