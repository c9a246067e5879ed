/*
 * Wraps a single Payload in an immutable holder whose toString shows it.
 */
package unnamed;

import kotlin.jvm.JvmField;
import androidx.annotation.NonNull;

public final class ResultHolder
{
    @NonNull
    @JvmField
    public final Payload value;
    /**
     * Read only by toString, through decryptString(0, 8, 20912).
     */
    private static short[] encodedStrings = { 20962, 20949, 20957, 20959, 20934, 20949, 20948, 20971 };

    private static String decryptString(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ResultHolder.encodedStrings[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public ResultHolder(@NonNull final Payload value) {
        this.value = value;
    }
    
    @Override
    @NonNull
    public String toString() {
        // An 8-character prefix from decryptString comes first, then the payload's own toString,
        // then a closing bracket.
        return decryptString(0, 8, 20912) + this.value + "]";
    }
}
