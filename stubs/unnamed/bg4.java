// Stand-in for Guava's Ints under its obfuscated name bg4: the smaller of two ints.
package unnamed;

public final class bg4 {
    private bg4() {
    }

    public static int u(int a, int b) {
        return Math.min(a, b);
    }
}
