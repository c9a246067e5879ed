/*
 * Config reader that supplies an Executor and maps a nullable Executor to another, possibly null
 * one. Its Factory builds a value from an Executor. executorKey is created once when the interface
 * is initialised; it is typed to Executor and named by decoding the whole 26-entry encodedStrings
 * table.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.Executor;

public interface ExecutorProvider2 extends ConfigReader {
    short[] encodedStrings =
            {6604, 6606, 6594, 6602, 6621, 6606, 6615, 6529, 6604, 6592, 6621, 6602, 6529, 6598, 6592, 6529, 6598, 6592, 6634, 6615, 6602, 6604, 6618, 6619, 6592, 6621};
    ConfigOptions.Key<Executor> executorKey = ConfigOptions.Key.of(decodeString(0, 26, 6575), Executor.class);
    @Nullable
    Executor wrapExecutor(@Nullable Executor executor);

    @NonNull
    Executor getExecutor();

    interface Factory<B> {
        @NonNull
        B create(@NonNull Executor executor);
    }

    /**
     * XORs each table entry in the slice with the key and casts it to char.
     */
    private static String decodeString(int decryptedStartIndex, int decryptedEndIndex, int decryptedXorValue) {
        char [] decryptedCharArray = new char[decryptedEndIndex - decryptedStartIndex];
        for (int decryptIndex = 0; decryptIndex < decryptedEndIndex - decryptedStartIndex; decryptIndex++) {
            decryptedCharArray[decryptIndex] = (char) (encodedStrings[(decryptedStartIndex + decryptIndex)] ^ decryptedXorValue);
        }
        return new String(decryptedCharArray);
    }
}
