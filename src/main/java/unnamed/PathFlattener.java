package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens a path into straight {@link Segment}s (core's PathUtils.flatten): Path.approximate gives
 * (fraction, x, y) points; each pair of neighbouring points that moves along the path and in space
 * is one segment.
 */
public final class PathFlattener {
    private PathFlattener() {
    }

    public static List<Segment> flatten(Path path, float error) {
        float[] points = path.approximate(error);
        int count = points.length / 3;
        List<Segment> segments = new ArrayList<>(count);
        for (int i = 1; i < count; i++) {
            int at = i * 3;
            int prev = (i - 1) * 3;
            float fraction = points[at];
            float x = points[at + 1];
            float y = points[at + 2];
            float prevFraction = points[prev];
            float prevX = points[prev + 1];
            float prevY = points[prev + 2];
            if (fraction != prevFraction && (x != prevX || y != prevY)) {
                segments.add(new Segment(new PointF(prevX, prevY), prevFraction, new PointF(x, y), fraction));
            }
        }
        return segments;
    }
}
