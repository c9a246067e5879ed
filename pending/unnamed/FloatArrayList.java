/*
 * Keeps floats in an array sized once at construction, appending at a write position held by the
 * GrowableArray parent and handing a size()-long copy target to the parent's fillArray.
 */
package unnamed;

public final class FloatArrayList extends GrowableArray<float[]> {
    private static short[] encodedChars = new short[]{7475, 7547, 7527, 7526, 7548, 7473};

    @NonNullable
    public final float[] data;

    public FloatArrayList(int capacity) {
        super(capacity);
        this.data = new float[capacity];
    }

    /**
     * The element goes to the position read before the increment, so position 3 stores at index 3
     * and leaves the position at 4.
     */
    public final void add(float element) {
        float[] array = this.data;
        int position = getPosition();
        setPosition(position + 1);
        array[position] = element;
    }

    @Override
    public int sizeOf(@NonNullable float[] floats) {
        // The argument goes through NullChecks before its length is read.
        NullChecks.checkParameterNotNull(floats, decodeString(0, 6, 7439));
        return floats.length;
    }

    @NonNullable
    public final float[] toArray() {
        return fillArray(this.data, new float[size()]);
    }

    /**
     * Builds lastIndex - firstIndex chars, each being the table entry at firstIndex + i XOR-ed
     * with keyChar.
     */
    private static String decodeString(int firstIndex,int lastIndex,int keyChar)
    {
        char[] decodeChars = new char[lastIndex-firstIndex];
        for(int i = 0; i < (lastIndex-firstIndex); i++) {decodeChars[i] = (char)(encodedChars[firstIndex+i] ^ keyChar);}
        return new String(decodeChars);
    }
    
    
}
