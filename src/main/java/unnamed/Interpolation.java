package unnamed;

/** Linear interpolation of the transition library's fades. */
public final class Interpolation {
    private Interpolation() {
    }

    /** The int on the straight line from startValue (fraction 0) to endValue (fraction 1). */
    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    /**
     * startValue before startFraction, endValue after endFraction, and in between the value on the
     * straight line from one to the other (truncated to an int).
     */
    public static int lerp(int startValue, int endValue, float startFraction, float endFraction, float fraction) {
        return (int) lerp((float) startValue, (float) endValue, startFraction, endFraction, fraction);
    }

    /** The same for float values (a view's alpha during a fade), not truncated. */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        float t = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + t * (endValue - startValue);
    }
}
