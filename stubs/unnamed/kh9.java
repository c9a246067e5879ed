// Stand-in for Guava's UnsignedInts under its obfuscated name kh9: an int read as unsigned.
package unnamed;

public final class kh9 {
    private kh9() {
    }

    public static long r(int value) {
        return value & 0xFFFFFFFFL;
    }
}
