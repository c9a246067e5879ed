package unnamed;

/**
 * What every chart gives: its data.
 */
public interface ChartData2 {
    ChartData getData();
}
