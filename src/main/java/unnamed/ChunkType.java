/*
 * Represents four-byte PNG chunk type tags, each with a name, and keeps every constructed instance
 * in the static VALUES array. Each constructor call appends its instance to VALUES, so the
 * predefined constants register themselves during class initialization. fromBytes then searches
 * that array for a tag.
 */
package unnamed;

import java.util.Arrays;

/** A PNG chunk has four bytes tag defining his type. */
public class ChunkType {

  private static short[] encodedNames = {12161, 12160, 12172, 12186, 6855, 6859, 6848, 6858, 6313, 6289, 6272, 6314, 3322, 3297, 3300, 3297, 3296, 3320, 3297};

  /**
   * Returns end - start characters, each being encodedNames[start + j] XORed with key.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int j = 0; j < end - start; j++)
      chars[j] = (char) (encodedNames[start + j] ^ key);
    return new String(chars);
  }

  /**
   * Declared before the constants because static initializers run in textual order, so their
   * constructors find an empty array here rather than null.
   */
  public static ChunkType[] VALUES = new ChunkType[0];

  public byte[] bytes;
  public String name;

  public static ChunkType CHUNK_HEADER = new ChunkType(73, 72, 68, 82, decodeString(0, 4, 12232));

  public static ChunkType CHUNK_END = new ChunkType(73, 69, 78, 68, decodeString(4, 8, 6798));

  /** Chunk defining the physical size */
  public static ChunkType CHUNK_PHYSICAL = new ChunkType(112, 72, 89, 115, decodeString(8, 12, 6361));

  /** Special marker for unknown chunk */
  public static ChunkType CHUNK_NONE = new ChunkType(255, 255, 255, 255, decodeString(12, 19, 3247));

  public ChunkType(int a, int b, int c, int d, String name) {
    // The casts keep the low eight bits, so 255 becomes -1, and fromBytes compares these signed
    // values.
    this.bytes = new byte[] { (byte) a, (byte) b, (byte) c, (byte) d };
    this.name = name;

    ChunkType[] values = VALUES;
    VALUES = new ChunkType[VALUES.length + 1];
    System.arraycopy(values, 0, VALUES, 0, values.length);
    VALUES[VALUES.length - 1] = this;
  }

  public static ChunkType fromBytes(byte a, byte b, byte c, byte d) {
    byte[] x = { a, b, c, d };

    boolean add = true;
    ChunkType type = ChunkType.CHUNK_NONE;

    // Stops at the first match; a tag matching no registered instance returns CHUNK_NONE.
    for (int i = 0; i < VALUES.length && add; i++) {
      if (Arrays.equals(VALUES[i].bytes, x)) {
        add = false;
        type = VALUES[i];
      }
    }

    return type;
  }

  public String getName() {
    return name;
  }

}
