package unnamed;

/**
 * The JVM side of Kotlin's char helpers: a char's digit value in a radix and the radix check.
 */
public class CharJvmKt {
    /** The digit value of c in the radix, or -1 when c is no digit of it. */
    public static final int digitOf(char c, int radix) {
        return Character.digit((int) c, radix);
    }

    /** The radix itself when it lies in 2..36; otherwise IllegalArgumentException. */
    public static final int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
