/*
 * Defines three NamedKey constants whose names are built at class load. Each name XORs its own
 * disjoint slice of one shared short table (0–4, 4–17, 17–21) with its own factor.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class ConstantKeys {

    private static short[] encoded = {10443, 10448, 10441, 10441, 11653, 11678, 11673, 11678, 11673, 11652, 11673, 11665, 11676, 11673, 11658, 11669, 11668, 6991, 6980, 6981, 6990};
    @NotNull
    @JvmField
    public static final NamedKey firstKey = new NamedKey(decode(0,4,10373));
    @NotNull
    @JvmField
    public static final NamedKey secondKey = new NamedKey(decode(4,17,11728));
    @NotNull
    @JvmField
    public static final NamedKey thirdKey = new NamedKey(decode(17,21,6923));

    /**
     * Returns end minus offset chars, each being the table entry at that position XOR factor, cut
     * to a char; end must not pass the table length.
     */
    private static String decode(int offset,int end,int factor) {
        char[] result = new char[end-offset];
        for (int i=0; i< end-offset;i++) {
            result[i] = (char) (encoded[offset + i] ^ factor);
        }
        return new String(result);
    }
}
