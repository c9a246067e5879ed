package unnamed;

import android.graphics.Matrix;

import com.github.mikephil.charting.renderer.XAxisRenderer;

/** The x-axis renderer of the meal analysis chart: draws the time labels under the glucose curves. */
public class GlucoseXAxisRenderer extends XAxisRenderer {
    public GlucoseXAxisRenderer(cp9 viewPortHandler, ww9 xAxis, Matrix trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
