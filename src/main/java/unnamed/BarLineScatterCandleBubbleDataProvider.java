package unnamed;

/**
 * The chart library's provider of bar, line, scatter, candle and bubble data: a chart (ChartData2)
 * whose data is drawn against x and y axes; line and scatter charts provide it.
 */
public interface BarLineScatterCandleBubbleDataProvider extends ChartData2 {
}
