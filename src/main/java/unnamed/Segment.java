package unnamed;

import android.graphics.PointF;

/**
 * One straight piece of a flattened path (core's PathSegment): its start and end points and the
 * fractions of the path length at which they lie.
 */
public final class Segment {
    private final PointF start;
    private final float startFraction;
    private final PointF end;
    private final float endFraction;

    public Segment(PointF start, float startFraction, PointF end, float endFraction) {
        this.start = start;
        this.startFraction = startFraction;
        this.end = end;
        this.endFraction = endFraction;
    }

    public PointF getStart() {
        return start;
    }

    public float getStartFraction() {
        return startFraction;
    }

    public PointF getEnd() {
        return end;
    }

    public float getEndFraction() {
        return endFraction;
    }
}
