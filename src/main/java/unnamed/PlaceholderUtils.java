/*
 * Holds one static method whose body does nothing.
 */
package unnamed;

public final class PlaceholderUtils {

    public static void noOp() {
        // no op
    }
}
