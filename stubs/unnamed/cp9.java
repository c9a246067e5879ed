// Stand-in for MPAndroidChart's ViewPortHandler (obfuscated cp9): the content rectangle of the chart
// inside its offsets.
package unnamed;

import android.graphics.RectF;

public class cp9 {
    public final RectF contentRect = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
