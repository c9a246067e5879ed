package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * One shared instance. Its toString text is decoded from the table on each call.
 */
public final class RuntimeSentinel implements Sentinel {
  private static short[] encoded = {21936, 21906, 21893, 21912, 21895, 21908};
  @NotNull public static final RuntimeSentinel instance = new RuntimeSentinel();

  /** Decodes the XOR-encoded slice [start, end) of the table with the given key. */
  private static String decrypt(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  @NotNull @Override public String toString() {
    // The slice 0 to 6 spans the whole table.
    return decrypt(0, 6, 22001);
  }
}
