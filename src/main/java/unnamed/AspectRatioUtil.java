package unnamed;

import android.util.Rational;

/**
 * Aspect ratios of camera outputs.
 */
public final class AspectRatioUtil {
    private AspectRatioUtil() {
    }

    /** The ratio as seen after the rotation: inverted for 90 and 270 degrees, else unchanged. */
    public static Rational getRotatedAspectRatio(int rotationDegrees, Rational aspectRatio) {
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            return new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator());
        }
        return new Rational(aspectRatio.getNumerator(), aspectRatio.getDenominator());
    }
}
