/*
 * apply has an empty body, so calling it has no effect.
 */
package unnamed;

public final class MotionHelper {
    public static void apply(Renderer renderer, float first, float second) throws ValidationException {
    }
}
