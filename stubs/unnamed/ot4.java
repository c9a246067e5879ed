// Stand-in for MPAndroidChart's LimitLine (obfuscated ot4): a horizontal line at a value with a
// label. n dashed line, y line colour, x label position.
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

public class ot4 extends ComponentBase {
    /** Label position: a LEFT_TOP, b LEFT_BOTTOM, c RIGHT_TOP, d RIGHT_BOTTOM. */
    public enum a { a, b, c, d }

    public final float limit;
    public final String label;
    public int lineColor = Color.rgb(237, 91, 91);
    public DashPathEffect dashPathEffect;
    public a labelPosition = a.c;

    public ot4(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void n(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void y(int color) {
        lineColor = color;
    }

    public void x(a position) {
        labelPosition = position;
    }
}
