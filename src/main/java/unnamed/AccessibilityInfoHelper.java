/*
 * Turns accessibility service feedback types, flag sets and capability bits into strings, and
 * reads capabilities and descriptions from an AccessibilityServiceInfo. Every label comes from one
 * shared table of encoded shorts, which decrypt reads by slice and key. feedbackTypeToString and
 * capabilityToString each map one exact value to one slice. flagsToString walks the set bits of a
 * mask and joins their labels between an opening slice and a closing slice. The public constants
 * give names to the bit values that these methods and their callers work with.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AccessibilityInfoHelper {
  public static final int CAPABILITY_RETRIEVE_WINDOW_CONTENT = 0x1;
  public static final int CAPABILITY_TOUCH_EXPLORATION = 0x2;
  public static final int CAPABILITY_ENHANCED_WEB = 0x4;
  public static final int CAPABILITY_FILTER_KEY_EVENTS = 0x8;
  public static final int CAPABILITY_PERFORM_GESTURES = 0x20;

  /**
   * With all 32 bits set, this mask matches every feedback bit.
   */
  public static final int FEEDBACK_ALL_MASK = -1;

  public static final int FLAG_INCLUDE_NOT_IMPORTANT_VIEWS = 0x2;
  public static final int FLAG_REQUEST_TOUCH_EXPLORATION_MODE = 0x4;
  public static final int FLAG_REQUEST_ENHANCED_WEB = 0x8;
  public static final int FLAG_REPORT_VIEW_IDS = 0x10;
  public static final int FLAG_GESTURE_ALTERNATE = 0x00000020;

  /**
   * This table is shared by every string method in the class. Each caller names a start index, an
   * end index and a key. The slices are laid out back to back from index 0 to 410.
   */
  private static short[] encoded = {6919, 6940, 6937, 6940, 6941, 6917, 6940, 2910, 2908, 2893, 2908, 2911, 2900, 2897,
      2900, 2889, 2884, 2882, 2910, 2908, 2899, 2882, 2907, 2900, 2897, 2889, 2904, 2895, 2882, 2902, 2904, 2884,
      2882, 2904, 2891, 2904, 2899, 2889, 2894, 928, 930, 947, 930, 929, 938, 943, 938, 951, 954, 956, 928, 930,
      941, 956, 945, 934, 946, 950, 934, 944, 951, 956, 934, 941, 939, 930, 941, 928, 934, 935, 956, 948, 934,
      929, 956, 930, 928, 928, 934, 944, 944, 938, 929, 938, 943, 938, 951, 954, 1269, 1271, 1254, 1271, 1268,
      1279, 1274, 1279, 1250, 1263, 1257, 1269, 1271, 1272, 1257, 1252, 1267, 1255, 1251, 1267, 1253, 1250, 1257,
      1250, 1273, 1251, 1269, 1278, 1257, 1267, 1262, 1254, 1274, 1273, 1252, 1271, 1250, 1279, 1273, 1272, 8927,
      8925, 8908, 8925, 8926, 8917, 8912, 8917, 8904, 8901, 8899, 8927, 8925, 8914, 8899, 8910, 8921, 8904, 8910,
      8917, 8921, 8906, 8921, 8899, 8907, 8917, 8914, 8920, 8915, 8907, 8899, 8927, 8915, 8914, 8904, 8921, 8914,
      8904, 927, 4226, 4238, 1270, 1269, 1269, 1268, 1266, 1265, 1267, 1275, 1263, 1271, 1269, 1278, 1269, 1250,
      1273, 1267, 192, 195, 195, 194, 196, 199, 197, 205, 217, 208, 207, 213, 211, 199, 202, 9524, 9527, 9527,
      9526, 9520, 9523, 9521, 9529, 9517, 9523, 9511, 9526, 9531, 9520, 9534, 9527, 576, 579, 579, 578, 580, 583,
      581, 589, 601, 590, 583, 598, 594, 591, 581, 2717, 2718, 2718, 2719, 2713, 2714, 2712, 2704, 2692, 2696,
      2699, 2708, 2704, 2718, 2709, 6001, 3092, 3102, 3091, 3093, 3085, 3072, 3095, 3075, 3079, 3095, 3073, 3078,
      3085, 3092, 3099, 3102, 3078, 3095, 3072, 3085, 3097, 3095, 3083, 3085, 3095, 3076, 3095, 3100, 3078, 3073,
      3717, 3727, 3714, 3716, 3740, 3729, 3718, 3731, 3724, 3729, 3735, 3740, 3733, 3722, 3718, 3732, 3740, 3722,
      3719, 3728, 8658, 8664, 8661, 8659, 8651, 8646, 8657, 8645, 8641, 8657, 8647, 8640, 8651, 8657, 8666, 8668,
      8661, 8666, 8663, 8657, 8656, 8651, 8643, 8657, 8662, 8651, 8661, 8663, 8663, 8657, 8647, 8647, 8669, 8662,
      8669, 8664, 8669, 8640, 8653, 7555, 7561, 7556, 7554, 7578, 7575, 7552, 7572, 7568, 7552, 7574, 7569, 7578,
      7569, 7562, 7568, 7558, 7565, 7578, 7552, 7581, 7573, 7561, 7562, 7575, 7556, 7569, 7564, 7562, 7563, 7578,
      7560, 7562, 7553, 7552, 5132, 5126, 5131, 5133, 5141, 5123, 5124, 5129, 5126, 5151, 5134, 5135, 5141, 5124,
      5125, 5150, 5141, 5123, 5127, 5146, 5125, 5144, 5150, 5131, 5124, 5150, 5141, 5148, 5123, 5135, 5149, 5145,
      9841, 9840, 9843, 9844, 9824, 9849, 9825};

  /** Decodes the XOR-encoded slice [start, end) of the table with the given key. */
  private static String decrypt(int start, int end, int key) {
    // The start and end arguments must satisfy 0 <= start <= end <= 410. A reversed pair gives
    // NegativeArraySizeException, and an end past the table gives ArrayIndexOutOfBoundsException.
    // Each output char is one table entry XORed with the key, so slice (0, 7) yields a 7-char
    // string.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  @NonNull
  public static String feedbackTypeToString(final int feedback) {
    // Only the exact values 1, 2, 4 and 8 get their own labels. Zero, combined bits such as 3, and
    // any other value all get the default slice.
    switch (feedback) {
      case 1: return decrypt(128, 166, 8860);
      case 2: return decrypt(88, 128, 1206);
      case 4: return decrypt(39, 88, 995);
      case 8: return decrypt(7, 39, 2845);
      default: return decrypt(0, 7, 6994);
    }
  }

  @NonNull
  public static String flagsToString(int flags) {
    // The opening slice is one char long. The separator test below relies on that length to know
    // whether a label has been written yet.
    final StringBuilder builder = new StringBuilder(decrypt(166, 167, 964));
    // A negative mask (sign bit set) skips the loop entirely, and so does zero. Either way the
    // result is just the opening and closing chars.
    while (flags > 0) {
      // This isolates the lowest set bit. For flags 22 (binary 10110), the loop sees 2, then 4,
      // then 16.
      final int flag = 1 << Integer.numberOfTrailingZeros(flags);
      // Clearing the handled bit is what makes the loop end.
      flags &= ~flag;
      // The separator is added only after a first label has been written, and only for bits the
      // switch knows. Bits above 16 therefore add neither a separator nor a label. For flags 6,
      // the output is opening, label for 2, separator, label for 4, closing.
      if (builder.length() > 1 && flag <= 16) {
        builder.append(decrypt(167, 169, 4270));
      }
      switch (flag) {
        case 16:
          builder.append(decrypt(169, 185, 1200));
          break;
        case 8:
          builder.append(decrypt(185, 200, 134));
          break;
        case 4:
          builder.append(decrypt(200, 216, 9586));
          break;
        case 2:
          builder.append(decrypt(216, 231, 518));
          break;
        case 1:
          builder.append(decrypt(231, 246, 2779));
          break;
      }
    }
    return builder.append(decrypt(246, 247, 5932)).toString();
  }

  @Nullable
  public static String capabilityToString(final int capability) {
    // Any value that is not exactly one of the six listed bits returns null. That includes 0 and
    // combinations such as 3.
    switch (capability) {
      case 32: return decrypt(247, 277, 3154);
      case 16: return decrypt(277, 297, 3779);
      case 8: return decrypt(297, 336, 8596);
      case 4: return decrypt(336, 371, 7621);
      case 2: return decrypt(371, 403, 5194);
      case 1: return decrypt(403, 410, 9781);
      default: return null;
    }
  }

  public static int capabilitiesOf(@NonNull final AccessibilityServiceInfo info) {
    return info.getCapabilities();
  }

  @Nullable
  public static String descriptionOf(@NonNull final AccessibilityServiceInfo info,
      @NonNull final PackageManager packageManager) {
    // The Android API returns null when the service declares no description, which is why this
    // method is marked Nullable.
    return info.loadDescription(packageManager);
  }
}
