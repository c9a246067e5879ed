// Stand-in for MPAndroidChart's Description: the chart's description text and where it is drawn.
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

public class Description extends ComponentBase {
    public String text = "Description Label";
    public boolean hasPosition;
    public float x;
    public float y;

    public void setText(String text) {
        this.text = text;
    }

    public void setPosition(float x, float y) {
        hasPosition = true;
        this.x = x;
        this.y = y;
    }
}
