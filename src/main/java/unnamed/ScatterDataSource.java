package unnamed;

/**
 * getScatterData supplies a ScatterData in addition to what BarLineScatterCandleBubbleDataProvider
 * requires.
 */
public interface ScatterDataSource extends BarLineScatterCandleBubbleDataProvider {
    ScatterData getScatterData();
}
