/*
 * Provides a stateless list iterator over no elements. hasNext and hasPrevious return false, next
 * and previous throw NoSuchElementException, and every mutator throws
 * UnsupportedOperationException with a message decoded from encodedStrings. The iterator keeps no
 * per-use state, so callers share the single INSTANCE instead of allocating new iterators.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ListIterator;
import java.util.NoSuchElementException;
import org.jetbrains.annotations.NotNull;

/**
 * List iterator over no elements; every modification throws {@link UnsupportedOperationException}.
 */
public final class EmptyListIterator implements ListIterator, KMappedMarker {
    /**
     * The one shared instance. The class has no instance fields, so every caller sees the same
     * behaviour.
     */
    @NotNull
    public static final EmptyListIterator INSTANCE = new EmptyListIterator();

    /**
     * Builds a string by XOR-ing each entry from start inclusive to end exclusive with the key and
     * casting it to char.
     */
    private static String decode(int i, int i2, int i3) {
        StringBuilder sb = new StringBuilder();
        for (int i4 = 0; i4 < i2 - i; i4++) {
            sb.append((char) (encodedStrings[i + i4] ^ i3));
        }
        return sb.toString();
    }

    /**
     * Each mutator reads its own 51-entry slice with its own key, for example entries 204 to 255
     * for set and 0 to 51 for addElement. The slices do not overlap.
     */
    private static short[] encodedStrings = {8225, 8222, 8203, 8220, 8207, 8218, 8199, 8193, 8192, 8270, 8199, 8221,
            8270, 8192, 8193, 8218, 8270, 8221, 8219, 8222, 8222, 8193, 8220, 8218, 8203, 8202, 8270, 8200, 8193, 8220,
            8270, 8220, 8203, 8207, 8202, 8259, 8193, 8192, 8194, 8215, 8270, 8205, 8193, 8194, 8194, 8203, 8205, 8218,
            8199, 8193, 8192, 27354, 27365, 27376, 27367, 27380, 27361, 27388, 27386, 27387, 27317, 27388, 27366, 27317,
            27387, 27386, 27361, 27317, 27366, 27360, 27365, 27365, 27386, 27367, 27361, 27376, 27377, 27317, 27379,
            27386, 27367, 27317, 27367, 27376, 27380, 27377, 27320, 27386, 27387, 27385, 27372, 27317, 27382, 27386,
            27385, 27385, 27376, 27382, 27361, 27388, 27386, 27387, 3973, 4026, 4015, 4024, 4011, 4030, 4003, 4005,
            4004, 4074, 4003, 4025, 4074, 4004, 4005, 4030, 4074, 4025, 4031, 4026, 4026, 4005, 4024, 4030, 4015, 4014,
            4074, 4012, 4005, 4024, 4074, 4024, 4015, 4011, 4014, 4071, 4005, 4004, 4006, 4019, 4074, 4009, 4005, 4006,
            4006, 4015, 4009, 4030, 4003, 4005, 4004, -7591, -7578, -7565, -7580, -7561, -7582, -7553, -7559, -7560,
            -7626, -7553, -7579, -7626, -7560, -7559, -7582, -7626, -7579, -7581, -7578, -7578, -7559, -7580, -7582,
            -7565, -7566, -7626, -7568, -7559, -7580, -7626, -7580, -7565, -7561, -7566, -7621, -7559, -7560, -7558,
            -7569, -7626, -7563, -7559, -7558, -7558, -7565, -7563, -7582, -7553, -7559, -7560, -22487, -22506, -22525,
            -22508, -22521, -22510, -22513, -22519, -22520, -22458, -22513, -22507, -22458, -22520, -22519, -22510,
            -22458, -22507, -22509, -22506, -22506, -22519, -22508, -22510, -22525, -22526, -22458, -22528, -22519,
            -22508, -22458, -22508, -22525, -22521, -22526, -22453, -22519, -22520, -22518, -22497, -22458, -22523,
            -22519, -22518, -22518, -22525, -22523, -22510, -22513, -22519, -22520};

    /**
     * Always returns {@code false}.
     */
    @Override
    public boolean hasNext() {
        return false;
    }

    /**
     * Always returns {@code false}.
     */
    @Override
    public boolean hasPrevious() {
        return false;
    }

    /**
     * Always returns {@code 0}.
     */
    @Override
    public int nextIndex() {
        // With no elements, the cursor sits at position 0, so nextIndex is 0 and previousIndex is
        // 0 − 1 = −1. This keeps the ListIterator rule that previousIndex equals nextIndex − 1.
        return 0;
    }

    /**
     * Always returns {@code -1}.
     */
    @Override
    public int previousIndex() {
        return -1;
    }

    @NotNull
    @Override
    public Void next() {
        // The Void return type means no element can ever be produced. Calling next on an empty
        // iterator must throw under the ListIterator contract.
        throw new NoSuchElementException();
    }

    @NotNull
    @Override
    public Void previous() {
        throw new NoSuchElementException();
    }

    @Override
    public void set(Object element) {
        // set is rejected because the iterator holds no element from an earlier next or previous
        // call that could be replaced.
        throw new UnsupportedOperationException(decode(204, 255, -22426));
    }

    /**
     * setElement and addElement take Void and are not ListIterator methods. They throw in the same
     * way as set and add, each with a separate decoded message.
     */
    public void setElement(Void element) {
        throw new UnsupportedOperationException(decode(102, 153, 4042));
    }

    @Override
    public void remove() {
        // There is never a last-returned element to remove.
        throw new UnsupportedOperationException(decode(153, 204, -7658));
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException(decode(51, 102, 27285));
    }

    public void addElement(Void element) {
        throw new UnsupportedOperationException(decode(0, 51, 8302));
    }
}
