package unnamed;

/**
 * getScatterData supplies an m18 in addition to what qr requires.
 */
public interface ScatterDataSource extends qr {
    m18 getScatterData();
}
