/*
 * Static helper returning the ChartData held by a ChartData2.
 */
package unnamed;

public final class DataHelper {
  public static ChartData getDataOf(ChartData2 highlighted) {
    return highlighted.getData();
  }
}
