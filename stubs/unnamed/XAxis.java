// Stand-in for MPAndroidChart's XAxis: where its labels go.
package unnamed;

public class XAxis extends AxisBase {
    /** Position: a TOP, b BOTTOM, c BOTH_SIDED, d TOP_INSIDE, e BOTTOM_INSIDE. */
    public enum XAxisPosition { a, b, c, d, e }

    public XAxisPosition position = XAxisPosition.a;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
