/*
 * Item that reports a fixed type code of 4, the STANDARD policy mode, and a one-character label
 * made by XOR-ing the single table entry with a fixed key.
 */
package unnamed;

public class NamedFeature extends AbstractItem implements Describable {

    private static short[] encodedStrings = {616};

    private static String decodeString(int start, int length, int key) {
        char[] chars = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getLabel() {
        return decodeString(0, 1, 581); 
    }
    @Override
    public PolicyMode getPolicyMode() {
        return PolicyMode.STANDARD;
    }

}
