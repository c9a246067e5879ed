// Stand-in for MPAndroidChart's Description (obfuscated ny1): q setText, p setPosition.
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

public class ny1 extends ComponentBase {
    public String text = "Description Label";
    public boolean hasPosition;
    public float x;
    public float y;

    public void q(String text) {
        this.text = text;
    }

    public void p(float x, float y) {
        hasPosition = true;
        this.x = x;
        this.y = y;
    }
}
