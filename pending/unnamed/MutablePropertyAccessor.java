/*
 * Property reference whose receiver is a BaseQuickAdapter: get and set read and write that
 * adapter's FrameLayout through BaseQuickAdapter's static accessors. The property's name and
 * signature strings are decoded from decodeTable. The owner is the Kotlin class object for
 * BaseQuickAdapter.
 */
package unnamed;

import android.widget.FrameLayout;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
public final class MutablePropertyAccessor extends MutablePropertyReference {
    private static short[] decodeTable = {-3161, -3185, -3161, -3142, -3138, -3149, -3194, -3157, -3149, -3163,
            -3137, -3138, 10951, 10949, 10964, 10989, 10981, 10957, 10960, 10964, 10969, 10988, 10945, 10969, 10959,
            10965, 10964, 10888, 10889, 10988, 10945, 10958, 10948, 10962, 10959, 10953, 10948, 10895, 10967, 10953,
            10948, 10951, 10949, 10964, 10895, 10982, 10962, 10945, 10957, 10949, 10988, 10945, 10969, 10959, 10965,
            10964, 10907};

    public MutablePropertyAccessor(BaseQuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }

    @Override
    public KClass2 getOwner() {
        return ClassReflector.getOrCreateKotlinClass(BaseQuickAdapter.class);
    }

    @Override
    @Nullable
    public Object get() {
        // Casts the receiver, so a receiver of any other type throws ClassCastException.
        return BaseQuickAdapter.getFrameLayout((BaseQuickAdapter) this.receiver);
    }

    @Override
    public String getName() {
        // The name comes from the first 12 table entries; the signature comes from the rest.
        return decode(0, 12,-3126);
    }

    @Override
    public String getSignature() {
        return decode(12, 57,10912);
    }

    @Override
    public void set(@Nullable Object obj) {
        // obj must be a FrameLayout or null, or the cast throws.
        BaseQuickAdapter.setFrameLayout((BaseQuickAdapter) this.receiver, (FrameLayout) obj);
    }

    // Decodes a string from decodeTable by XOR-ing the entries in [start, finish) with key.
    private static String decode(int start, int finish, int key) {
        // Yields finish minus start characters, each taken from one table entry combined with the
        // key.
        int i = 0;
        int m = finish - start;
        char[] p = new char[m];
        while (i < m) {
            p[i] = (char) (decodeTable[start + i] ^ key);
            i++;
        }
        return new String(p);
    }
}
