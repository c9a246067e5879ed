/*
 * Maps a point into normalized coordinates by dividing x by a fixed width ratio and y by a fixed
 * height ratio. One constructor also passes the superclass a Rational taken from a use case's
 * attached surface resolution; the other passes nothing to it.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Rational;
import android.util.Size;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectRatioTransform extends NormalizedPointFactory {
    private static short[] $ = {5317, 5347, 5365, 5331, 5361, 5347, 5365, 5296, 3076, 3149, 3159, 3076, 3146, 3147,
            3152, 3076, 3142, 3147, 3153, 3146, 3136, 3082};

    public final float widthRatio;
    public final float heightRatio;

    // Decodes a string stored XOR-encoded in the array above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Only the two ratio fields are set here; the superclass is built without an aspect ratio.
     */
    public AspectRatioTransform(float width, float height) {
        this.widthRatio = width;
        this.heightRatio = height;
    }

    public AspectRatioTransform(float width, float height,
            @NonNull UseCase useCaseForAspectRatio) {
        // aspectRatioOf runs before the fields are set, so a use case with no attached resolution
        // makes construction throw.
        super(aspectRatioOf(useCaseForAspectRatio));
        this.widthRatio = width;
        this.heightRatio = height;
    }

    @Nullable
    public static Rational aspectRatioOf(@Nullable UseCase useCase) {
        // Only a null use case gives a null ratio; a use case without a resolution is treated as
        // an error instead.
        if (useCase == null) {
            return null;
        }
        Size resolution = useCase.getAttachedSurfaceResolution();
        if (resolution == null) {
            throw new IllegalStateException($(0, 8, 5264) + useCase + $(8, 22, 3108));
        }
        // Example: a 1920x1080 resolution gives the Rational 1920/1080.
        return new Rational(resolution.getWidth(), resolution.getHeight());
    }

    @NonNull
    @Override
    @AccessScope(AccessScope.Mode.INTERNAL)
    public PointF toNormalizedPoint(float x, float y) {
        // Example: ratios 1920 and 1080 map the point (960, 540) to (0.5, 0.5); a zero ratio
        // yields infinity or NaN under float division rather than an exception.
        return new PointF(x / widthRatio, y / heightRatio);
    }
}
