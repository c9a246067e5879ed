/*
 * Builds a ChartHighlight from a pair of float coordinates.
 */
package unnamed;

public interface PointFactory {
    ChartHighlight create(float x, float y);
}
