package unnamed;

import androidx.annotation.Nullable;
import java.io.IOException;
import java.util.Arrays;

/**
 * Helpers for reading from and closing a {@link DataSource2}.
 */
public final class StreamUtils2 {
  private static short[] ENCODED = {281, 312, 291, 375, 306, 313, 312, 290, 304, 319, 375, 307, 310, 291, 310, 375, 308,
          312, 290, 315, 307, 375, 309, 306, 375, 293, 306, 310, 307, 365, 375, 2178, 2206, 2178};

  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  /** Close {@code source} and do not complain if it fails. */
  public static void closeQuietly(@Nullable DataSource2 source) {
    if (source != null) {
      try {
        // Only IOException from close is swallowed; other exceptions still propagate.
        source.close();
      } catch (IOException e) {
      }
    }
  }

  /** Reads exactly {@code read} bytes from {@code source}. */
  public static byte[] readFully(DataSource2 source, int read) throws IOException {
    byte[] data = new byte[read];
    int offset =0;
    // A read of 0 bytes returns an empty array without touching the source.
    while (offset < read) {
      int r = source.read(data, offset, read - offset);
      // End of stream before read bytes arrive throws IllegalStateException, giving the offset
      // reached and the requested count.
      if (r == -1) {
        throw new IllegalStateException(new StringBuilder(56).append(decode(0, 31, 343)).append(offset)
                .append(decode(31, 34, 2210)).append(read).toString());
      } else {
        offset += r;
      }
    }
    return data;
  }

  /** Reads {@code source} to its end, doubling the buffer as needed. */
  public static byte[] readAllBytes(DataSource2 source) throws IOException {
    byte[] data = new byte[1024];
    int totalRead = 0;
    int read = 0;

    while (read != -1) {
      // A full buffer doubles: 1024, 2048, 4096 and so on; the final copy trims it to totalRead.
      if (totalRead == data.length) {
        data = Arrays.copyOf(data, totalRead * 2);
      }
      read = source.read(data, totalRead, data.length - totalRead);
      if (read != -1) {
        totalRead += read;
      }
    }

    return Arrays.copyOf(data, totalRead);
  }
}
