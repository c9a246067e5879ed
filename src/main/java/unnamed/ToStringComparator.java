/*
 * Orders any two objects by comparing their toString results with String.compareTo. A single
 * shared instance serves all callers, and readResolve maps deserialised copies back to it.
 */
package unnamed;

import java.io.Serializable;

/** Deterministic ordering by {@code toString}. */
@GwtCompatible(serializable = true)
public final class ToStringComparator extends BaseOrdering<Object> implements Serializable {
    private static final long serialVersionUID = 0L;

    /**
     * Shared instance returned by readResolve, so deserialisation does not create extra
     * comparators.
     */
    public static final ToStringComparator INSTANCE = new ToStringComparator();

    /** Deserialisation hook. */
    private Object readResolve() {
        // Replaces the freshly deserialised object with INSTANCE.
        return INSTANCE;
    }

    @Override
    public int compare(Object left, Object right) {
        // Comparison is by char code, not by number. For example, 10 sorts before 9 because '1'
        // (49) is less than '9' (57). Distinct objects with equal strings compare as 0.
        return left.toString().compareTo(right.toString());
    }

    @Override
    public String toString() {
        // Label built from all 24 entries of encoded.
        return decode(0, 24, 17943);
    }

    private static String decode(int start, int end, final int key) {
        final char[] chars = new char[end - start];

        for (int index = 0;
             index < end - start;
             index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    private static short[] encoded = new short[]{18008, 18021, 18035, 18034, 18021, 18046, 18041, 18032, 17977, 18018, 18020, 18046, 18041, 18032, 17987, 18040, 17988, 18019, 18021, 18046, 18041, 18032, 17983, 17982};

}
