// Stand-in for MPAndroidChart's YAxis: the side it belongs to, and whether it draws a zero line.
package unnamed;

public class YAxis extends AxisBase {
    /** Axis dependency: a LEFT, b RIGHT. */
    public enum AxisDependency { a, b }

    public final AxisDependency dependency;
    public boolean drawZeroLine;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
