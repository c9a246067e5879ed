/*
 * Passes the file, an optional user options file and an optional module name to FileSourceBase,
 * then rejects a null file.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class FileBackedSource extends FileSourceBase {
    private static short[] encodedChars = {
            1790, 1777, 1780, 1789
    };
    private static String decodeChars(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(b);
    }

    public FileBackedSource(@NonNull File file, @Nullable File userOptionsFile, @Nullable String moduleName) {
        super(file, userOptionsFile, moduleName);

        // Throws if file is null; the parameter name in the message comes from the char table.
        Intrinsics.checkNotNullParameter(file, decodeChars(0, 4, 1688));
    }

    public FileBackedSource(File file, File file2, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of i pick defaults: bit 2 sets userOptionsFile to null and bit 4 sets moduleName to
        // null, so i = 6 nulls both.
        this(file, (i & 2) != 0 ? null : file2, (i & 4) != 0 ? null : str);
    }
}
