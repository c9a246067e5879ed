// Stand-in for MPAndroidChart's LimitLine: a horizontal line at a value with a label, its colour,
// dash and label position.
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

public class LimitLine extends ComponentBase {
    /** Label position: a LEFT_TOP, b LEFT_BOTTOM, c RIGHT_TOP, d RIGHT_BOTTOM. */
    public enum LimitLabelPosition { a, b, c, d }

    public final float limit;
    public final String label;
    public int lineColor = Color.rgb(237, 91, 91);
    public DashPathEffect dashPathEffect;
    public LimitLabelPosition labelPosition = LimitLabelPosition.c;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }
}
