/*
 * Picks a GlucoseColorRange array by value: up to 3.9 gives LOW, below 7.8 gives NORMAL, and
 * anything else, including NaN, gives HIGH.
 */
package unnamed;

public class GlucoseTintProvider implements TintProvider {
    @Override
    public int[] tintColors(float bs) {
        if (bs <= 3.9f) {
            return GlucoseColorRange.LOW;
        } else if (bs >= 3.9f && bs < 7.8f) {
            return GlucoseColorRange.NORMAL;
        } else {
            return GlucoseColorRange.HIGH;
        }
    }
}
