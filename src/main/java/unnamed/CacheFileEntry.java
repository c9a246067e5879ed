/*
 * Describes one cached file as a key, a byte position, a length, a last-touch timestamp and an
 * optional File, and maps between such entries and file names on disk. parseFile turns a file into
 * an entry. It first renames names in another form through migrateFileName, then reads the numeric
 * id, position and timestamp from the name and resolves the id to a key through CacheIndex.
 * buildFile produces names in the form parseFile reads. The value -9223372036854775807L
 * (Long.MIN_VALUE + 1) marks a timestamp that was not given.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CacheFileEntry extends LockedSpan {
  private static short[] encodedChars = {
      (short)7090,
      (short)7108,
      (short)7106,
      (short)7111,
      (short)7109,
      (short)7088,
      (short)7106,
      (short)7108,
      (short)7088,
      (short)7048,
      (short)7111,
      (short)7109,
      (short)7088,
      (short)7106,
      (short)7108,
      (short)7088,
      (short)7048,
      (short)7111,
      (short)7109,
      (short)7088,
      (short)7106,
      (short)7066,
      (short)7133,
      (short)7088,
      (short)7106,
      (short)7049,
      (short)7060,
      (short)7043,
      (short)7112,
      (short)3058,
      (short)2948,
      (short)2946,
      (short)2951,
      (short)2949,
      (short)3056,
      (short)2946,
      (short)2948,
      (short)3056,
      (short)3016,
      (short)2951,
      (short)2949,
      (short)3056,
      (short)2946,
      (short)2948,
      (short)3056,
      (short)3016,
      (short)2951,
      (short)2949,
      (short)3056,
      (short)2946,
      (short)3034,
      (short)2974,
      (short)3056,
      (short)2946,
      (short)3017,
      (short)3028,
      (short)3011,
      (short)2952,
      (short)1636,
      (short)1554,
      (short)1638,
      (short)1630,
      (short)1553,
      (short)1555,
      (short)1638,
      (short)1556,
      (short)1554,
      (short)1638,
      (short)1630,
      (short)1553,
      (short)1555,
      (short)1638,
      (short)1556,
      (short)1554,
      (short)1638,
      (short)1630,
      (short)1553,
      (short)1555,
      (short)1638,
      (short)1556,
      (short)1612,
      (short)1545,
      (short)1638,
      (short)1556,
      (short)1631,
      (short)1602,
      (short)1621,
      (short)1566,
      (short)4266,
      (short)4338,
      (short)4279,
      (short)4266,
      (short)4321,
      (short)4348,
      (short)4331,
      (short)6764,
      (short)8423,
      (short)8383,
      (short)8442,
      (short)8423,
      (short)8364,
      (short)8369,
      (short)8358,
      (short)2338,
      (short)2409,
      (short)2420,
      (short)2403,
      (short)9674,
      (short)9618,
      (short)9687,
      (short)9674,
      (short)9601,
      (short)9628,
      (short)9611
  };
  public static String shortToken = decodeString(103, 107, 2316);

  public static String longToken = decodeString(107, 114, 9700);

  /**
   * All three patterns are compiled with flag 32, which is Pattern.DOTALL. The two key patterns
   * use groups 1 to 3 for key, position and timestamp; fileNamePattern uses the same groups for
   * numeric id, position and timestamp.
   */
  public static final Pattern plainKeyPattern = Pattern.compile(decodeString(0, 29, 7148), 32);

  public static final Pattern escapedKeyPattern = Pattern.compile(decodeString(29, 58, 2988), 32);

  public static final Pattern fileNamePattern = Pattern.compile(decodeString(58, 88, 1594), 32);

  /**
   * Static initialization calls this for the fields above; it works because encodedChars is
   * declared before them.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for(int i = 0; i < end - start; i++) {
        chars[i] = (char)(encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }

  public CacheFileEntry(String key, long position, long length, long lastAccessTimestamp, @Nullable File file) {
    super(key, position, length, lastAccessTimestamp, file);
  }

  @Nullable
  public static CacheFileEntry parseFile(File file, long length, long lastTouchTimestamp, CacheIndex index) {
    String cacheFileName = file.getName();
    // A name without this suffix is handed to migrateFileName to be rewritten.
    if (!cacheFileName.endsWith(decodeString(88, 95, 4228))) {
      // Rename the file into the expected form before parsing it.
      file = migrateFileName(file, index);
      if (file == null) {
        return null;
      }
      cacheFileName = file.getName();
    }

    Matcher matcher = fileNamePattern.matcher(cacheFileName);
    if (!matcher.matches()) {
      return null;
    }

    // Group 1 is parsed as an int id; a null key from the index makes parseFile return null, so
    // the file is skipped.
    String key = index.getKey(Integer.parseInt(Checks.checkNotNull(matcher.group(1))));
    if (key == null) {
      return null;
    }

    // -1 means the length is taken from the file.
    if (length == -1L) {
      length = file.length();
    }
    if (length == 0) {
      // Empty files are ignored.
      return null;
    }
    long position = Long.parseLong(Checks.checkNotNull(matcher.group(2)));
    // Without a given timestamp, the one in the file name is used.
    if (lastTouchTimestamp == -9223372036854775807L) {
      lastTouchTimestamp = Long.parseLong(Checks.checkNotNull(matcher.group(3)));
    }
    return new CacheFileEntry(key, position, length, lastTouchTimestamp, file);
  }

  /** See {@link #parseFile(File, long, long, CacheIndex)}. */
  @Nullable
  public static CacheFileEntry parseFileWithDefaults(File file, long length, CacheIndex index) {
    // Passing the unset timestamp makes parseFile take the timestamp from the file name.
    return parseFile(file, length, -9223372036854775807L, index);
  }

  /**
   * Creates an entry with no file and an unset timestamp, where position and length describe a
   * range under key; createWithLength below does the same with length -1.
   */
  public static CacheFileEntry createWithRange(String key, long position, long length) {
    return new CacheFileEntry(key, position, length, -9223372036854775807L, null);
  }

  public static CacheFileEntry createWithLength(String key, long position) {
    return new CacheFileEntry(key, position, -1L, -9223372036854775807L, null);
  }

  public static File buildFile(File dir, int id, long position, long lastTouchTimestamp) {
    // The name is the id, a one-character separator, the position, the separator again, the
    // timestamp, and then a fixed suffix. For example, id 3, position 0 and timestamp 1000 give 3,
    // 0 and 1000 joined by the separator, followed by the suffix.
    String separator = decodeString(95, 96, 6722);
    return new File(
        dir,
        id +
            separator +
            position +
            separator +
            lastTouchTimestamp +
            decodeString(96, 103, 8393));
  }

  @Nullable
  public static File migrateFileName(File file, CacheIndex index) {
    String name = file.getName();
    String key = null;
    Matcher matcher = escapedKeyPattern.matcher(name);
    // The escaped form is tried first and its key is unescaped. matcher is reassigned on the
    // fallback, so groups 2 and 3 below come from whichever pattern matched.
    if (matcher.matches()) {
      key = FileNameUtil.unescapeFileName(Checks.checkNotNull(matcher.group(1)));
    } else {
      matcher = plainKeyPattern.matcher(name);
      if (matcher.matches()) {
        key = Checks.checkNotNull(matcher.group(1));
      }
    }

    if (key == null) {
      return null;
    }

    // The renamed file stays in the same directory, so the file must have a parent.
    File parent = Checks.checkStateNotNull(file.getParentFile());

    File newFile =
        buildFile(
            parent,
            index.getId(key),
            Long.parseLong(Checks.checkNotNull(matcher.group(2))),
            Long.parseLong(Checks.checkNotNull(matcher.group(3))));

    // A failed rename yields null, which parseFile passes on as a skipped file.
    return file.renameTo(newFile) ? newFile : null;
  }

  /**
   * Returns a copy with the same key, position and length but a new file and timestamp; this entry
   * is left unchanged.
   */
  public CacheFileEntry withFile(File file, long lastTouchTimestamp) {
    Checks.verify(this.file);
    return new CacheFileEntry(key, position, length, lastTouchTimestamp, file);
  }
}
