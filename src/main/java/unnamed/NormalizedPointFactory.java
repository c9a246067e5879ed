package unnamed;

import android.graphics.PointF;
import android.util.Rational;
import androidx.annotation.Nullable;

/**
 * Makes metering points (camera focus and exposure areas) from coordinates of a surface: the
 * subclass maps a coordinate into the unit square, this class wraps it with a size and the
 * surface's aspect ratio.
 */
public abstract class NormalizedPointFactory {
    /** The size of a point when none is given: 15% of the surface. */
    public static final float DEFAULT_POINT_SIZE = 0.15f;

    @Nullable
    public final Rational surfaceAspectRatio;

    public NormalizedPointFactory() {
        this(null);
    }

    public NormalizedPointFactory(@Nullable Rational surfaceAspectRatio) {
        this.surfaceAspectRatio = surfaceAspectRatio;
    }

    /** The coordinate in the unit square. */
    public abstract PointF toNormalizedPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, DEFAULT_POINT_SIZE);
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        PointF point = toNormalizedPoint(x, y);
        return new MeteringPoint(point.x, point.y, size, surfaceAspectRatio);
    }
}
