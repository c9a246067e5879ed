// Stand-in for MPAndroidChart's LineDataSet (obfuscated xt4): the entries of one line and how it is
// drawn. Members under the names the app calls: B drawValues, y2 mode, f2 line width, s2 circle
// radius, w2 draw circles, v2 circle hole, F1 highlight line width, G1 value text size, X highlight
// enabled, V1 dashed highlight line, x1/z1 line colour(s), m2/n2 circle colour(s), d2 fill colour,
// c2 fill alpha, Q0 draw filled, x2 fill formatter, O1 replace entries, o2 disable dashed line,
// a draw highlight indicators.
package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class xt4 implements ILineDataSet {
    /** Line mode: a LINEAR, b STEPPED, c CUBIC_BEZIER, d HORIZONTAL_BEZIER. */
    public enum a { a, b, c, d }

    private List<Entry> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public List<Integer> circleColors = new ArrayList<>();
    public a mode = a.a;
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public boolean drawFilled;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public IFillFormatter fillFormatter;
    public boolean dashedLine;
    public boolean drawHighlightIndicators = true;

    public xt4(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        circleColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public Entry getEntryAt(int index) {
        return index < 0 || index >= entries.size() ? null : entries.get(index);
    }

    public void O1(List<Entry> entries) {
        this.entries = entries;
    }

    public void B(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawValues(boolean enabled) {
        B(enabled);
    }

    public void y2(a mode) {
        this.mode = mode;
    }

    public void f2(float width) {
        lineWidth = width;
    }

    public void s2(float radius) {
        circleRadius = radius;
    }

    public void w2(boolean enabled) {
        drawCircles = enabled;
    }

    public void v2(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void F1(float width) {
    }

    public void G1(float size) {
    }

    public void X(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void V1(float lineLength, float spaceLength, float phase) {
    }

    public void o2() {
        dashedLine = false;
    }

    public void a(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void x1(int color) {
        colors.clear();
        colors.add(color);
    }

    public void z1(List<Integer> colors) {
        this.colors = colors;
    }

    public void m2(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void n2(List<Integer> colors) {
        circleColors = colors;
    }

    public void d2(int color) {
        fillColor = color;
    }

    public void c2(int alpha) {
        fillAlpha = alpha;
    }

    public void Q0(boolean filled) {
        drawFilled = filled;
    }

    public void x2(IFillFormatter formatter) {
        fillFormatter = formatter;
    }
}
