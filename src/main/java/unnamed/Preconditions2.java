package unnamed;

/**
 * Argument, null and index checks of the collection and cache classes.
 */
public final class Preconditions2 {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** The message's %s is replaced by the argument. */
    public static void checkArgument(boolean expression, String message, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(message.replaceFirst("%s",
                    java.util.regex.Matcher.quoteReplacement(String.valueOf(arg))));
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** index may be 0 to size (a position between elements, or the end). */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in 0.." + size);
        }
        return index;
    }
}
