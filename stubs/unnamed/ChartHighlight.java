// Stand-in for MPAndroidChart's Highlight (obfuscated here as e04 / ChartHighlight): the selected
// value (x, y) and the index of its data set.
package unnamed;

public class ChartHighlight {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public ChartHighlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
