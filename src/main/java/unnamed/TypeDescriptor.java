package unnamed;

public class TypeDescriptor extends AbstractItem implements Describable {

    @Override
    public int getOrder() {
        // Fixed order value of 5 for this item.
        return 5;
    }

    @Override
    public String getLabel() {
        // The slice is one element long, so the label is always a single character.
        return decodeString(0, 1, 2318);
    }

    @Override
    public PolicyMode getPolicyMode() {
        return PolicyMode.C;
    }

    private static short[] encodedStrings = {2354};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
