// Stand-in for MPAndroidChart's Legend (obfuscated as4): d0 draw inside, c0 vertical alignment, Y
// horizontal alignment, a0 orientation, T form, V form size, O word wrap.
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

public class as4 extends ComponentBase {
    /** Form: a NONE, b EMPTY, c DEFAULT, d SQUARE, e CIRCLE, f LINE. */
    public enum c_2 { a, b, c, d, e, f }

    /** Horizontal alignment: a LEFT, b CENTER, c RIGHT. */
    public enum d_2 { a, b, c }

    /** Orientation: a HORIZONTAL, b VERTICAL. */
    public enum e { a, b }

    /** Vertical alignment: a TOP, b CENTER, c BOTTOM. */
    public enum f { a, b, c }

    public c_2 form = c_2.e;
    public d_2 horizontalAlignment = d_2.a;
    public e orientation = e.a;
    public f verticalAlignment = f.c;
    public boolean drawInside;
    public float formSize = 8f;
    public boolean wordWrap;

    public void d0(boolean inside) {
        drawInside = inside;
    }

    public void c0(f alignment) {
        verticalAlignment = alignment;
    }

    public void Y(d_2 alignment) {
        horizontalAlignment = alignment;
    }

    public void a0(e orientation) {
        this.orientation = orientation;
    }

    public void T(c_2 form) {
        this.form = form;
    }

    public void V(float size) {
        formSize = size;
    }

    public void O(boolean enabled) {
        wordWrap = enabled;
    }
}
