package unnamed;

import java.util.Arrays;

/** A growable list of long values (times in microseconds). */
public final class TimeListBuilder {

    private long[] values = new long[32];

    private int size;

    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int size() {
        return size;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }

    public long[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
