/*
 * An immutable pair of two non-null objects, with plain getters. Its toString lists both values
 * under labels taken from the character table.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public class Pair3 {
    public final Object first;
    public final Object second;
    private static short[] encodedStrings = {21800, 21812, 21806, 21801, 21816, 21822, 18173, 18158, 18173, 18166, 18156};

    private static String decodeString(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            int n5 = n4++;
            int n6 = encodedStrings[n + n5];
            int n7 = n3;
            char c = (char)(n6 ^ n7);
            cArray[n5] = c;
        }
        return new String(cArray);
    }

    public Pair3(Object object, Object object2) {
        // The values come back from the null checks, so a null argument fails here and a Pair3
        // never holds null.
        this.first = Preconditions2.checkNotNull(object);
        this.second = Preconditions2.checkNotNull(object2);
    }

    public Object getSecond() {
        return this.second;
    }

    public Object getFirst() {
        return this.first;
    }

    @Override
    public String toString() {
        ToStringBuilder.Helper helper = ToStringBuilder.create(this);
        int n = 0;
        int n2 = 6;
        // The first label uses table entries 0 to 5 and the second uses entries 6 to 10, each with
        // its own XOR key.
        String string = Pair3.decodeString(n, n2, 21851);
        Object object = this.first;
        ToStringBuilder.Helper helper2 = helper.add(string, object);
        n2 = 11;
        String string2 = Pair3.decodeString(6, n2, 18072);
        object = this.second;
        helper2 = helper2.add(string2, object);
        return helper2.toString();
    }
}
