/*
 * Wraps a Releasable and releases it when the garbage collector finalizes the wrapper, after
 * printing a fixed 50-character message.
 */
package unnamed;

public class ResourceCleaner
{
    private static short[] encodedChars;
    public Releasable resource;

    // XOR-decodes the slice [n, n2) of the encoded table
    private static String decodeChars(final int n, final int n2, final int n3) {
        final char[] charArray = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            charArray[i] = (char)(ResourceCleaner.encodedChars[n + i] ^ n3);
        }
        return new String(charArray);
    }
    
    public ResourceCleaner(final Releasable resource) {
        this.resource = resource;
    }
    
    @Override
    public void finalize() throws Throwable {
        // Decodes all 50 table entries with key -9888; the char cast keeps the low 16 bits of each
        // XOR.
        System.out.println(decodeChars(0, 50, -9888));
        // An exception thrown here, including one from a null resource, is ignored by the
        // finalizer mechanism.
        this.resource.release();
    }
    
    static {
        ResourceCleaner.encodedChars = new short[] { -9948, -9975, -9965, -9968, -9969, -9965, -9975, -9970, -9977, -9920, -9969, -9978, -9920, -9964, -9976, -9979, -9920, -9980, -9979, -9978, -9983, -9963, -9972, -9964, -9920, -9940, -9969, -9977, -9950, -9966, -9969, -9973, -9979, -9966, -9939, -9969, -9970, -9975, -9964, -9969, -9966, -9920, -9975, -9970, -9965, -9964, -9983, -9970, -9981, -9979 };
    }
}
