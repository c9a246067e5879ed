// Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn (mode,
// width, circles, colours, fill, highlight).
package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /** Line mode: a LINEAR, b STEPPED, c CUBIC_BEZIER, d HORIZONTAL_BEZIER. */
    public enum Mode { a, b, c, d }

    private List<Entry> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public List<Integer> circleColors = new ArrayList<>();
    public Mode mode = Mode.a;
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

    public LineDataSet(List<Entry> entries, String label) {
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

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setHighlightLineWidth(float width) {
    }

    public void setValueTextSize(float size) {
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void disableDashedLine() {
        dashedLine = false;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }
}
