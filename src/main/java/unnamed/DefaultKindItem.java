/*
 * Gives this item fixed values: a two-character code rebuilt from a small table, type id 5 and
 * policy mode H.
 */
package unnamed;

public class DefaultKindItem extends AbstractItem implements Describable {

    private static short[] encodedChars = {1088, 1090};
    /**
     * Rebuilds text by XORing each table entry from start up to end with key.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] v = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            v[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(v);
    }

    @Override
    public String getCode() {
        return decodeChars(0, 2, 1148);
    }

    @Override
    public int getTypeId() {
        return 5;
    }

    @Override
    public PolicyMode getPolicyMode() {
        return PolicyMode.H;
    }
}
