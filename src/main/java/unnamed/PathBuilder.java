package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds a shape's outline as a Path: reset starts it at a point, addArc appends an arc.
 */
public class PathBuilder {
    public final Path path = new Path();
    public float startAngle;
    public float sweepAngle;

    /** Starts the path afresh at (startX, startY), facing startAngle with sweepAngle to turn. */
    public void reset(float startX, float startY, float startAngle, float sweepAngle) {
        path.reset();
        path.moveTo(startX, startY);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /** Appends the arc of the oval in (left, top, right, bottom) from startAngle over sweepAngle. */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
    }
}
