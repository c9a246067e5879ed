// Stand-in for Guava's Preconditions under its obfuscated name m47: the argument, null and index checks that the hashing classes call.
package unnamed;

public final class m47 {
    private m47() {
    }

    /** checkArgument(expression, message). */
    public static void e(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkArgument(expression, template, arg): the template's %s takes arg. */
    public static void u(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template.replace("%s", "%1$s"), arg));
        }
    }

    /** checkArgument(expression, template, int arg). */
    public static void n0(boolean expression, String template, int arg) {
        u(expression, template, arg);
    }

    /** checkState(expression, message). */
    public static void h0(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** checkNotNull(reference). */
    public static <T> T E(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** checkPositionIndexes(start, end, size): 0 <= start <= end <= size. */
    public static void f0(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    /** checkArgument(expression, template, arg1, int arg2): the template's %s take the args in order. */
    public static void w(boolean expression, String template, Object arg1, int arg2) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, arg1, arg2));
        }
    }
}
