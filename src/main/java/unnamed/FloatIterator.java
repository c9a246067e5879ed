/*
 * Base for iterators over primitive floats: subclasses supply nextFloat, while next and
 * nextBoxedFloat box its result as a Float. Removal always throws, and its message is decoded from
 * a table of negative shorts by XORing each with a negative key.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class FloatIterator implements Iterator, KMappedMarker {
    @NonNull
    public final Float nextBoxedFloat() {
        return nextFloat();
    }

    public abstract float nextFloat();

    @Override
    public Object next() {
        // The float is autoboxed, so each call allocates or reuses a Float.
        return nextFloat();
    }

    @Override
    public void remove() {
        // Always throws, whatever state the iterator is in. The message is the table slice from 0
        // to 51.
        throw new UnsupportedOperationException(decode(0, 51, -9536));
    }

    /**
     * Narrowing to char after the XOR keeps only the low 16 bits, so the negative values still
     * yield ordinary chars.
     */
    private static short[] encodedChars = {-9585, -9552, -9563, -9550, -9567, -9548, -9559, -9553, -9554, -9504, -9559, -9549, -9504, -9554, -9553, -9548, -9504, -9549, -9547, -9552, -9552, -9553, -9550, -9548, -9563, -9564, -9504, -9562, -9553, -9550, -9504, -9550, -9563, -9567, -9564, -9491, -9553, -9554, -9556, -9543, -9504, -9565, -9553, -9556, -9556, -9563, -9565, -9548, -9559, -9553, -9554};

    // XORs a slice of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
