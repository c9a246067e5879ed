package unnamed;

/** Scale limits of a zoomable picture. */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    /**
     * The length that view and picture share after fitting one side: the visible length at
     * scaleFactor; with limit, kept where the picture's own scale (length / imageLength) stays within
     * minScaleFactor..maxScaleFactor.
     */
    public static float validScale(float visibleLength, float imageLength, float minScaleFactor,
                                   float maxScaleFactor, float scaleFactor, boolean limit) {
        float length = visibleLength * scaleFactor;
        if (limit) {
            length = Math.max(imageLength * minScaleFactor, Math.min(imageLength * maxScaleFactor, length));
        }
        return length;
    }
}
