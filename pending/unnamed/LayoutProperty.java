/*
 * Exposes a value on the wrapped mu object, which the superclass keeps in b, as a readable and
 * writable property. get reads it through mu.W, and set casts the new value to LinearLayout and
 * passes it to mu.a0. The name and signature are rebuilt from the masked ENCODED table on each
 * call.
 */
package unnamed;

import android.widget.LinearLayout;

@lm5(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
public final class LayoutProperty extends mr5 {
    private static short[] ENCODED = {-5586, -5621, -5594, -5598, -5593, -5594, -5583, -5617, -5598, -5574, -5588,
            -5578, -5577, 1740, 1742, 1759, 1766, 1763, 1742, 1738, 1743, 1742, 1753, 1767, 1738, 1746, 1732, 1758,
            1759, 1667, 1666, 1767, 1738, 1733, 1743, 1753, 1732, 1730, 1743, 1668, 1756, 1730, 1743, 1740, 1742, 1759,
            1668, 1767, 1730, 1733, 1742, 1738, 1753, 1767, 1738, 1746, 1732, 1758, 1759, 1680};

    /** Decodes an XOR-masked slice of {@link #ENCODED}. */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each char is the table entry XORed with key; start is inclusive and end exclusive,
            // so (0, 13) gives 13 chars.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public LayoutProperty(mu adapter) {
        super(adapter);
    }

    @Override
    @cz5
    public Object get() {
        return mu.W((mu) this.b);
    }

    @Override
    public String getName() {
        return decodeString(0, 13, -5565);
    }

    @Override
    public String getSignature() {
        return decodeString(13, 60, 1707);
    }

    @Override
    public void set(@cz5 Object obj) {
        // If obj is not a LinearLayout, the cast throws ClassCastException before mu.a0 runs.
        mu.a0((mu) this.b, (LinearLayout) obj);
    }

    @Override
    public KClass2 x0() {
        return ClassReflector.getKotlinClass(mu.class);
    }
}
