/*
 * Holds one shared object that answers true both as a Callable and as a Predicate, exposed through
 * three constants of different declared types. The class itself cannot be instantiated.
 */
package unnamed;

import java.util.concurrent.Callable;

@Keep2(Keep2.KeepTarget.CLASS)
public final class AlwaysTrue {

    private static short[] ENCODED = {4696, 4729, 4662, 4735, 4728, 4709, 4706, 4727, 4728, 4725, 4723, 4709, 4664};

    // XOR-decodes ENCODED[start, end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public AlwaysTrue() {
        // Throws on every construction, so only the static members are ever used.
        throw new AssertionError(decode(0, 13, 4630));
    }

    public static final ConstantTrue ALWAYS_TRUE = new ConstantTrue(Boolean.TRUE);
    public static final Callable<Boolean> ALWAYS_TRUE_CALLABLE = ALWAYS_TRUE;
    /**
     * The cast succeeds because the object behind the Callable is a ConstantTrue, which also
     * implements Predicate.
     */
    public static final Predicate<Object> ALWAYS_TRUE_PREDICATE = (Predicate) ALWAYS_TRUE_CALLABLE;

    public static final class ConstantTrue implements Callable<Boolean>, Predicate<Object> {
        public final Boolean value;
        public ConstantTrue(Boolean value) {
            this.value = value;
        }
        @Override 
        public Boolean call() {
            return value;
        }
        @Override 
        public boolean test(Object v) throws Exception {
            // Unboxes the stored Boolean, so a ConstantTrue built with null would fail here. For
            // ALWAYS_TRUE it returns true.
            return value;
        }
    }
}
