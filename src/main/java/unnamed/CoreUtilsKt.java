/*
 * Provides doNothing, a static method that performs no work.
 */
package unnamed;

public final class CoreUtilsKt {
    public static void doNothing() {
    }
}
