/*
 * Holds a debug switch that is false and two text constants built at class load by XOR-ing slices
 * of the encoded table.
 */
package unnamed;

public final class Defaults {

    public static final boolean DEBUG = false;

    private static short[] encoded = new short[]{4136, 4132, 4134, 4197, 4146, 4136, 4197, 4156,
            4130, 4133, 4143, 4132, 4156, 9148, 9131, 9122, 9131, 9135, 9149, 9131};

    public static String PRIMARY_TEXT = decode(0, 13, 4171);
    public static String SECONDARY_TEXT = decode(13, 20, 9166);

    /**
     * Each char of the result is one encoded entry, from start to end exclusive, XOR-ed with xor.
     */
    private static String decode(int start, int end, int xor){
        char[] buf = new char[end - start];
        for(int i=0; i< (end - start); i++){
            int b1 = encoded[start + i];
            buf[i] = (char) (b1 ^ xor);
        }
        return new String(buf);
    }
}
