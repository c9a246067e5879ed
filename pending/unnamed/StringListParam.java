/*
 * Adds an optional list of names to BaseValue, and the list takes part in equality and in the text
 * form. equals requires both the base state and the lists to match, while hashCode comes from
 * BaseValue alone. toString writes the list only when one is set.
 */
package unnamed;

import java.util.List;

public class StringListParam extends BaseValue {
    /**
     * Decode table for the fixed text pieces of toString; each slice has its own mask.
     */
    private static short[] encoded = {29910, 23438, 17171, 17213, 17185, 17167, 17207, 17194, 17212, 17264, 20129, 20141};
    public List<String> names;

    // Decodes a slice of the encoded table with the given XOR mask.
    private static String decode(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ mask);
        }
        return new String(chars);
    }

    public StringListParam(int type, Object value) {
        super(type, value);
    }

    public StringListParam(Object value) {
        // Uses type 1 when no type is given.
        super(1, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Base state must match first; an object that is not a StringListParam is then rejected.
        boolean equals = super.equals(obj);
        boolean result = false;
        if (!equals) {
            return false;
        }
        if (!(obj instanceof StringListParam)) {
            return false;
        }
        StringListParam other = (StringListParam) obj;
        List<String> list = this.names;
        List<String> otherList = other.names;
        // Null-aware comparison: two null lists count as equal, and one null list as unequal.
        if (list != null) {
            result = list.equals(otherList);
        } else if (otherList == null) {
            result = true;
        }
        return result;
    }

    public List<String> getNames() {
        return this.names;
    }

    @Override
    public int hashCode() {
        // Ignores names, so objects that differ only in their lists share a hash.
        return super.hashCode();
    }

    public void setNames(List<String> list) {
        this.names = list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        List<String> list = this.names;
        String tail = decode(0, 1, 29951);
        String middle = decode(1, 2, 23458);
        String head = decode(2, 10, 17240);
        // Without a list, key and value are joined by the same decoded piece that otherwise
        // separates value from the list.
        if (list == null) {
            StringBuilder inner = new StringBuilder();
            inner.append(head);
            inner.append(key);
            inner.append(middle);
            inner.append(value);
            sb.append(inner.toString());
            sb.append(tail);
            sb.append(extras());
            return sb.toString();
        }
        StringBuilder inner = new StringBuilder();
        inner.append(head);
        inner.append(key);
        inner.append(decode(10, 12, 20109));
        inner.append(value);
        inner.append(middle);
        inner.append(names);
        sb.append(inner.toString());
        sb.append(tail);
        sb.append(extras());
        return sb.toString();
    }
}
