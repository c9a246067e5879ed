/*
 * Offers a static recordSize hook whose body does nothing.
 */
package unnamed;

public final class SizeCalculator {
    public static void recordSize(SizeTracker sizeTracker, long size) {
    }
}
