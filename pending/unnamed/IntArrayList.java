/*
 * Collects int values into an array fixed at the constructor's capacity. The inherited position
 * counter serves as the write cursor, and toArray returns a copy sized to what was added.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class IntArrayList extends GrowableArray<int[]> {
    private static short[] $ = {4299, 4227, 4255, 4254, 4228, 4297};
    @NotNull
    public final int[] values;

    public IntArrayList(int initCap) {
        super(initCap);
        this.values = new int[initCap];
    }

    public final void add(int value) {
        int[] array = this.values;
        // The value goes into the slot read before the increment, so the first add fills index 0.
        int index = this.getPosition();
        this.setPosition(index + 1);
        array[index] = value;
    }

    @Override
    public int sizeOf(@NotNull int[] value) {
        // The argument name for the null check is built at runtime by the string helper below.
        ParameterChecks.checkNotNull(value, $(0, 6, 4343));
        return value.length;
    }

    @NotNull
    public final int[] toArray() {
        // The copy is sized to the number of added values.
        return this.copy(this.values, new int[this.size()]);
    }

    /**
     * Each char is one table entry in the range from start up to end, XORed with key.
     */
    private static String $(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) ($[start + i] ^ key);
        }
        return new String(buf);
    }
}
