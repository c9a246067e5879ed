/*
 * Deprecated helpers that concatenate two String arrays or join two strings, falling back to the
 * other argument when one side is empty.
 */
package unnamed;

import android.text.TextUtils;

@Deprecated
public final class StringConcat {

    private static short[] encodedTable = {8846, 8653, 8644, 8613, 8618, 8608, 8644, 8652, 4821};

    private static String decodeString(int i, int i4, int i5) {
        char[] chars = new char[i4 - i];
        for (int i6 = 0; i6 < i4 - i; i6++) {
            char k = (char) (encodedTable[i + i6] ^ i5);
            chars[i6] = k;
        }
        return new String(chars);
    }

    @Deprecated
    public static String[] concatArrays(String[] a, String[] b) {
        // A null or empty a returns b itself, not a copy. Otherwise b must be non-null, because
        // b.length is read.
        if (a == null || a.length == 0) {
            return b;
        }
        String[] out = new String[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Deprecated
    public static String joinNonEmpty(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        if (TextUtils.isEmpty(b)) {
            return a;
        }
        // When both strings are non-empty, a and b are placed between three fragments decoded from
        // encodedTable at call time.
        return decodeString(0, 1, 8870) + a + decodeString(1, 8, 8676) + b + decodeString(8, 9, 4860);
    }

}
