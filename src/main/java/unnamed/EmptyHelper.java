/*
 * Holds one static method, noop, which does nothing when called.
 */
package unnamed;

public final class EmptyHelper {
   public static void noop() {
   }
}
