/*
 * Defines ten shared type constants, each pairing an int code with a label: codes 1000 to 1004 and
 * 2000 to 2004. The b constructor copies k and l from one of these, and b.equals compares both, so
 * records built from different constants never merge.
 */
package cn.jiguang.at;

public class a {

    private static short[] $ = new short[]{};

    // XOR-decodes the slice [start, end) of the table with the given key
    private static String $(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[index + start] ^ key);
        }
        return new String(chars);
    }

    public a(int code, String value) {
        this.k = code;
        this.l = value;
    }

    /**
     * These initializers call $, which relies on the table above being initialized first; the
     * textual order of the static fields guarantees that.
     */
    public static final a a = new a(1000, $(0, 6, 2013));
    public static final a b = new a(1001, $(6, 17, 6693));
    public static final a c = new a(1002, $(17, 29, 5112));
    public static final a d = new a(1003, $(29, 40, 5390));
    public static final a e = new a(1004, $(40, 47, 6683));
    public static final a f = new a(2000, $(47, 55, 526));
    public static final a g = new a(2001, $(55, 63, 3089));
    public static final a h = new a(2002, $(63, 69, 3457));
    public static final a i = new a(2003, $(69, 81, 6994));
    public static final a j = new a(2004, $(81, 90, 4340));
    /**
     * Both fields are public and mutable, so a change to a shared constant is seen by every later
     * record built from it.
     */
    public int k;
    public String l;
}
