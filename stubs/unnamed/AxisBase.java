// Stand-in for MPAndroidChart's AxisBase (AxisBase here, obfuscated lp where BloodGlucoseChartUtil
// names it): range, labels, grid and limit lines of an axis. f0 setAxisMaximum, i0 setAxisMinimum,
// w getAxisMinimum, v0 setLabelCount, y0 setValueFormatter, k0 drawGridLines, l0 drawAxisLine,
// a0 axis line colour, r0 grid colour, o0 limit lines behind data, r/b0 dashed grid, m addLimitLine,
// W removeAllLimitLines.
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public boolean customMax;
    public boolean customMin;
    public float axisMaximum;
    public float axisMinimum;
    public int labelCount = 6;
    public boolean forceLabels;
    public ValueFormatter valueFormatter;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int axisLineColor = Color.GRAY;
    public int gridColor = Color.GRAY;
    public boolean limitLinesBehindData;
    public DashPathEffect gridDashPathEffect;
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void f0(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void i0(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        f0(max);
    }

    public void setAxisMinimum(float min) {
        i0(min);
    }

    public float w() {
        return axisMinimum;
    }

    public void v0(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void y0(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void k0(boolean enabled) {
        drawGridLines = enabled;
    }

    public void l0(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void a0(int color) {
        axisLineColor = color;
    }

    public void r0(int color) {
        gridColor = color;
    }

    public void o0(boolean behind) {
        limitLinesBehindData = behind;
    }

    public void r(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void b0(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public void m(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void W() {
        limitLines.clear();
    }

    /** The label of an axis value: the formatter's, else the value itself. */
    public String label(float value) {
        if (valueFormatter != null) {
            return valueFormatter.b(value, this);
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
