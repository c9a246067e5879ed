package unnamed;

import com.github.mikephil.charting.renderer.XAxisRenderer;

/** The x-axis renderer of the meal analysis chart: draws the time labels under the glucose curves. */
public class GlucoseXAxisRenderer extends XAxisRenderer {
    public GlucoseXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, ChartTransformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
