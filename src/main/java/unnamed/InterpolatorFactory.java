/*
 * Supplies four fixed CornerPathFactory instances that produce pairs of alpha values between 0 and
 * 255 for fades. getTransition picks one of them from a fade mode and a direction flag. Each
 * instance passes the alpha endpoints, the progress span from startValue to endValue, and the
 * current progress to Interpolation.lerp. TWO_STEP_FADE splits that span at middleProgress, so the
 * outgoing and incoming values each cover only part of it.
 */
package unnamed;

@RequiresApiLevel(21)
public class InterpolatorFactory {

    /**
     * Builds a string by XORing each stored short in the half-open range [startInclusive,
     * endExclusive) with key.
     */
    private static String decodeString(int startInclusive, int endExclusive, int key) {
        char[] ca = new char[endExclusive - startInclusive];
        for (int i = 0; i < endExclusive - startInclusive; i++) {
            ca[i] = (char) (scrambledChars[startInclusive + i] ^ key);
        }
        return new String(ca);
    }

    private static short[] scrambledChars = new short[]{8500, 8467, 8459, 8476, 8465, 8468, 8473, 8541, 8475, 8476, 8473, 8472, 8541, 8464, 8466, 8473, 8472, 8519, 8541};
    public static final int FADE_MODE_IN = 0;
    public static final int FADE_MODE_OUT = 1;
    public static final int FADE_MODE_OUT_IN = 2;

    public static final int FADE_MODE_TWO_STEP_FADE = 3;

    public static CornerPathFactory getTransition(int fadeMode, boolean fadeIn) {
        switch (fadeMode) {
            case FADE_MODE_IN:
                // For FADE_MODE_IN the flag selects the matching fade. FADE_MODE_OUT reverses it,
                // so getTransition(FADE_MODE_OUT, true) returns FADE_OUT.
                return fadeIn ? FADE_IN : FADE_OUT;
            case FADE_MODE_OUT:
                return fadeIn ? FADE_OUT : FADE_IN;
            case FADE_MODE_OUT_IN:
                // The two combined modes ignore fadeIn.
                return FADE_OUT_IN;
            case FADE_MODE_TWO_STEP_FADE:
                return TWO_STEP_FADE;
            default:
                // Any mode outside 0 to 3 throws, with the rejected mode appended to the message.
                throw new IllegalArgumentException(decodeString(0, 19, 8573) + fadeMode);
        }
    }

    public static final CornerPathFactory FADE_IN = new CornerPathFactory() {
        @Override
        public FlaggedRange create(float progress, float startValue, float endValue, float middleProgress) {
            // The first value is held at 255, and only the second follows progress.
            return FlaggedRange.strictOf(255, Interpolation.lerp(0, 255, startValue, endValue, progress));
        }
    };

    public static final CornerPathFactory FADE_OUT = new CornerPathFactory() {
        @Override
        public FlaggedRange create(float progress, float startValue, float endValue, float middleProgress) {
            return FlaggedRange.lenientOf(Interpolation.lerp(255, 0, startValue, endValue, progress), 255);
        }
    };

    public static final CornerPathFactory FADE_OUT_IN = new CornerPathFactory() {
        @Override
        public FlaggedRange create(float progress, float startValue, float endValue, float middleProgress) {
            return FlaggedRange.lenientOf(Interpolation.lerp(255, 0, startValue, endValue, progress), Interpolation.lerp(0, 255, startValue, endValue, progress));
        }
    };

    public static final CornerPathFactory TWO_STEP_FADE = new CornerPathFactory() {
        @Override
        public FlaggedRange create(float progress, float startValue, float endValue, float middleProgress) {
            // For example, start 0, end 1 and middleProgress 0.25 give a middleValue of 0.25. The
            // first lerp then spans 0 to 0.25 and the second spans 0.25 to 1.
            float middleValue = startValue + (endValue - startValue) * middleProgress;
            return FlaggedRange.lenientOf(Interpolation.lerp(255, 0, startValue, middleValue, progress), Interpolation.lerp(0, 255, middleValue, endValue, progress));
        }
    };
}
