/*
 * StyledCanvas re-exports eight Placemark style kinds as constants and overrides each drawing and
 * grouping call of BaseCanvas, passing every argument straight through to the superclass, so its
 * behaviour is exactly BaseCanvas's.
 */
package unnamed;

import java.util.Collection;

public class StyledCanvas extends BaseCanvas {
    // Style kinds taken from Placemark
    public static final Placemark.StyleKind STYLE_FILL = Placemark.FILL;
    public static final Placemark.StyleKind STYLE_STROKE = Placemark.STROKE;
    public static final Placemark.StyleKind STYLE_TEXT = Placemark.TEXT;
    public static final Placemark.StyleKind STYLE_MARKER = Placemark.MARKER;
    public static final Placemark.StyleKind STYLE_LINE = Placemark.LINE;
    public static final Placemark.StyleKind STYLE_POINTS = Placemark.POINTS;
    public static final Placemark.StyleKind STYLE_ARC = Placemark.ARC;
    public static final Placemark.StyleKind STYLE_SHAPE = Placemark.SHAPE;

    public StyledCanvas() {
        super();
    }

    /**
     * Hands the given canvas to the BaseCanvas constructor unchanged; what is copied or shared
     * from it is decided there.
     */
    public StyledCanvas(BaseCanvas canvas) {
        super(canvas);
    }

    /**
     * Every override below only calls super, so a subclass can hook any single step while the
     * BaseCanvas results stay the same.
     */
    @Override
    public void begin() {
        super.begin();
    }

    @Override
    public void end() {
        super.end();
    }

    @Override
    public void beginGroup(String name) {
        super.beginGroup(name);
    }

    @Override
    public void addPoint(String name, double x, double y) {
        super.addPoint(name, x, y);
    }

    @Override
    public void addAll(Collection collection) {
        super.addAll(collection);
    }

    /**
     * The arguments are forwarded in the order top, left, right, bottom, not left, top, right,
     * bottom.
     */
    @Override
    public void addRect(int top, int left, int right, int bottom) {
        super.addRect(top, left, right, bottom);
    }

    @Override
    public void addText(String text) {
        super.addText(text);
    }

    @Override
    public void addLine(double arg0, double arg1, Placemark.StyleKind arg2) {
        super.addLine(arg0, arg1, arg2);
    }

    @Override
    public void addCircle(double radius, Placemark.StyleKind arg0) {
        super.addCircle(radius, arg0);
    }
}
