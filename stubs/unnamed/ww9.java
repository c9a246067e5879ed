// Stand-in for MPAndroidChart's XAxis (obfuscated ww9): E0 setPosition.
package unnamed;

public class ww9 extends AxisBase {
    /** Position: a TOP, b BOTTOM, c BOTH_SIDED, d TOP_INSIDE, e BOTTOM_INSIDE. */
    public enum a { a, b, c, d, e }

    public a position = a.a;

    public void E0(a position) {
        this.position = position;
    }
}
