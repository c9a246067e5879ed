package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads and skips on an ExtractorInput that answer false, instead of throwing, when the input
 * ends first.
 */
public final class ExtractorReadUtil {
    private ExtractorReadUtil() {
    }

    public static boolean skipFully(ExtractorInput input, int length) throws IOException {
        try {
            input.skipFully(length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static boolean readFully(ExtractorInput input, byte[] target, int offset, int length) throws IOException {
        try {
            input.readFully(target, offset, length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
