// Stand-in for MPAndroidChart's Legend: where the legend is drawn, its form, form size and word wrap.
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

public class Legend extends ComponentBase {
    /** Form: a NONE, b EMPTY, c DEFAULT, d SQUARE, e CIRCLE, f LINE. */
    public enum LegendForm { a, b, c, d, e, f }

    /** Horizontal alignment: a LEFT, b CENTER, c RIGHT. */
    public enum LegendHorizontalAlignment { a, b, c }

    /** Orientation: a HORIZONTAL, b VERTICAL. */
    public enum LegendOrientation { a, b }

    /** Vertical alignment: a TOP, b CENTER, c BOTTOM. */
    public enum LegendVerticalAlignment { a, b, c }

    public LegendForm form = LegendForm.e;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.a;
    public LegendOrientation orientation = LegendOrientation.a;
    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.c;
    public boolean drawInside;
    public float formSize = 8f;
    public boolean wordWrap;

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }
}
