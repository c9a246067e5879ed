package unnamed;

/**
 * getScatterData supplies a ScatterData in addition to what qr requires.
 */
public interface ScatterDataSource extends qr {
    ScatterData getScatterData();
}
