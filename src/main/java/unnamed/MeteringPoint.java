package unnamed;

import android.util.Rational;
import androidx.annotation.Nullable;

/**
 * Holds a point as normalized x and y, a size and an optional surface aspect ratio, all set in the
 * constructor. The fields are public and mutable, so the getters return whatever was last
 * assigned.
 */
public class MeteringPoint {
    public float normalizedY;
    public float normalizedX;
    public float size;
    /**
     * May be null; getSurfaceAspectRatio returns it unchanged.
     */
    @Nullable
    public Rational surfaceAspectRatio;

    public MeteringPoint(float normalizedX, float normalizedY, float size, @Nullable Rational surfaceAspectRatio) {
        this.normalizedX = normalizedX;
        this.normalizedY = normalizedY;
        this.size = size;
        this.surfaceAspectRatio = surfaceAspectRatio;
    }

    public float getSize() {
        return this.size;
    }

    @Nullable
    @Keep2(Keep2.KeepTarget.INTERNAL)
    public Rational getSurfaceAspectRatio() {
        return this.surfaceAspectRatio;
    }

    @Keep2(Keep2.KeepTarget.INTERNAL)
    public float getNormalizedX() {
        return this.normalizedX;
    }

    @Keep2(Keep2.KeepTarget.INTERNAL)
    public float getNormalizedY() {
        return this.normalizedY;
    }
}
