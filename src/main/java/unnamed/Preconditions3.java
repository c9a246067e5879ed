/*
 * Throws IllegalStateException, with or without a message, when the condition is false, and
 * returns quietly when it is true.
 */
package unnamed;

public final class Preconditions3 {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
