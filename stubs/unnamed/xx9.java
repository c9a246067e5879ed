// Stand-in for MPAndroidChart's YAxis (obfuscated xx9): S0 setDrawZeroLine.
package unnamed;

public class xx9 extends AxisBase {
    /** Axis dependency: a LEFT, b RIGHT. */
    public enum a { a, b }

    public final a dependency;
    public boolean drawZeroLine;

    public xx9(a dependency) {
        this.dependency = dependency;
    }

    public void S0(boolean enabled) {
        drawZeroLine = enabled;
    }
}
