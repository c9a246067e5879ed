/*
 * Wraps an InputStream or OutputStream so that data passes through a Coder, after checking that
 * neither argument is null. The message for each null check is built at call time by decodeString
 * from a slice of the scrambledChars table, so no readable literal sits in the class.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public class CipherStreams {
    private static short[] scrambledChars = {9078, 9022, 8994, 8995, 9017, 9076, 294, 293, 311, 289, 370, 368, 1163, 1219, 1247, 1246, 1220, 1161, 6668, 6671, 6685, 6667, 6744, 6746};

    /**
     * Builds a string of length i1 - i by XOR-ing each table entry from index i (inclusive) up to
     * i1 (exclusive) with the key i2. For example, i = 0 and i1 = 6 yields a six-char string from
     * entries 0 to 5.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (scrambledChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @SinceVersion(version = "1.8")
    @NonNull
    @TargetedAnnotation
    public static final InputStream wrapInputStream(@NonNull InputStream stream, @NonNull Coder coder) {
        Intrinsics.checkNotNullParameter(stream, decodeString(0, 6, 9034));
        Intrinsics.checkNotNullParameter(coder, decodeString(6, 12, 324));
        return new CoderInputStream(stream, coder);
    }

    @SinceVersion(version = "1.8")
    @NonNull
    @TargetedAnnotation
    public static final OutputStream wrapOutputStream(@NonNull OutputStream stream, @NonNull Coder coder) {
        Intrinsics.checkNotNullParameter(stream, decodeString(12, 18, 1207));
        Intrinsics.checkNotNullParameter(coder, decodeString(18, 24, 6766));
        return new CoderOutputStream(stream, coder);
    }
}
