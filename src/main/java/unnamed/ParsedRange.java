/*
 * Reads two numeric entries from a DRM session's key status map and returns them as a pair of
 * longs. Any entry that is absent or not a number is replaced by a sentinel.
 */
package unnamed;

import android.util.Pair;

import java.util.Map;
import androidx.annotation.Nullable;

public final class ParsedRange {
  private static short[] decodeTable = new short[]{561, 532, 542, 536, 531, 526, 536, 569, 520, 527, 540, 521, 532, 530, 531, 559, 536, 528, 540, 532, 531, 532, 531, 538, 1049, 1061, 1064, 1072, 1067, 1064, 1066, 1058, 1037, 1084, 1083, 1064, 1085, 1056, 1062, 1063, 1051, 1068, 1060, 1064, 1056, 1063, 1056, 1063, 1070, 7215, 7178, 7168, 7174, 7181, 7184, 7174, 7207, 7190, 7185, 7170, 7191, 7178, 7180, 7181, 7217, 7174, 7182, 7170, 7178, 7181, 7178, 7181, 7172, 6630, 6618, 6615, 6607, 6612, 6615, 6613, 6621, 6642, 6595, 6596, 6615, 6594, 6623, 6617, 6616, 6628, 6611, 6619, 6615, 6623, 6616, 6623, 6616, 6609};

	private static String decodeString(int from, int to, int xor) {
		char[] chars = new char[to - from];

		for (int i = 0; i < to - from; i++) {
			chars[i] = (char) (decodeTable[from + i] ^ xor);
		}

		return new String(chars);
	}

  /**
   * Static fields initialise in textual order, so decodeTable must stay declared above these two,
   * or decoding would read a null array.
   */
  public static String extraText = decodeString(49, 73, 7267);

  public static String secondExtraText = decodeString(73, 98, 6582);

  /**
   * For example, "42" gives 42, while a null map, an absent key or text such as "abc" gives the
   * sentinel Long.MIN_VALUE + 1.
   */
  public static long parseLongValue(Map<String, String> values, String key) {
    try {
      if (values != null) {
        String value = values.get(key);
        if (value != null) {
          return Long.parseLong(value);
        }
      }
    } catch (NumberFormatException e) {
      // an unparsable value is treated like a missing one
    }

    // marks a missing or unknown value
    return -9223372036854775807L;
  }

  @Nullable
  public static Pair<Long, Long> parseTimeRange(com.google.android.exoplayer2.drm.DrmSession session) {
    Map<String, String> values = session.queryKeyStatus();
    // A missing status map gives no pair at all, whereas missing individual entries still give a
    // pair holding sentinels.
    if (values == null) {
      return null;
    } else {
      long first = parseLongValue(values, decodeString(0, 24, 637));
      long second = parseLongValue(values, decodeString(24, 49, 1097));
      return new Pair<>(first, second);
    }
  }
}
