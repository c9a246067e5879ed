// Stand-in for MPAndroidChart's MPPointF (ChartPoint here): a point in pixels.
package unnamed;

public class ChartPoint {
    public float x;
    public float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
