/*
 * Turns numeric codes into display labels and byte arrays into hex text. getStatusName and
 * getTypeName map each known code to a fixed label and any other code to a label built around the
 * number. toHex and toDashedHex write each byte as two characters from HEX_CHARS, high nibble
 * first, behind a fixed prefix.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import no.chuangan.android.ble.StringConcat;

public class HexUtils {

  private static short[] encryptedStrings = { 2427, 2426, 2425, 2424, 2431, 2430, 2429, 2428, 2419, 2418, 2314, 2313, 2312, 2319, 2318, 2317, 7549, 7526, 7523, 7526, 7527, 7551, 7526, 7432, 7424, 8290, 4573, 4564, 4529, 4512, 4572, 4541, 4529, 4573, 4564, 4529, 4515, 4572, 4529, 4606, 4579, 4529, 4573, 4564, 4529, 4562, 4606, 4597, 4596, 4597, 3588, 3597, 3688, 3706, 3589, 3688, 3623, 3642, 3688, 3588, 3597, 3688, 3595, 3623, 3628, 3629, 3628, 8321, 8328, 8429, 8444, 8320, 8429, 8354, 8383, 8429, 8321, 8328, 8429, 8334, 8354, 8361, 8360, 8361, 891, 882, 791, 884, 856, 851, 850, 851, 9340, 9333, 9232, 9217, 9341, 9232, 9311, 9282, 9232, 9340, 9333, 9232, 9218, 9341, 384, 393, 492, 510, 385, 4424, 4417, 4388, 4405, 4425, 5309, 5285, 5357, 5308, 5301, 5796, 5823, 5818, 5823, 5822, 5798, 5823, 5841, 5849, 1364, 5274, 5267, 5366, 5269, 5305, 5298, 5299, 5298, 6743, 6750, 6715, 6697, 6742, 559, 550, 579, 594, 558, 1834, 1890, 5952, 5979, 5954, 5954 };

  /**
   * Decodes encryptedStrings[startIndex, endIndex) by XOR-ing each value with key; every label and
   * prefix, and HEX_CHARS itself, come from it.
   */
  private static String decryptString(int startIndex, int endIndex, int key) {
      char[] chars = new char[endIndex - startIndex];
      for (int i = 0; i < endIndex - startIndex; ++i) {
          chars[i] = (char) (encryptedStrings[startIndex + i] ^ key);
      }
      return new String(chars);
  }

  /**
   * Sixteen characters, indexed by nibble value 0 to 15.
   */
  public static final char[] HEX_CHARS = decryptString(0, 16, 2379).toCharArray();


  @NonNull
  public static String getStatusName(int status) {
    switch (status) {
      case 1:
        return decryptString(111, 116, 4356);
      case 2:
        return decryptString(106, 111, 460);
      case 3:
        return decryptString(92, 106, 9264);
      case 4:
        return decryptString(84, 92, 823);
      case 5:
        return decryptString(67, 84, 8397);
      case 6:
        return decryptString(50, 67, 3656);
      case 7:
        return decryptString(26, 50, 4497);
      // Codes outside 1 to 7, negative ones included, land here and keep their number in the
      // label.
      default: {
        return StringConcat.concat(decryptString(16, 25, 7464), status, decryptString(25, 26, 8267));
      }
    }
  }

  /**
   * Formats the bytes as dash-separated hex pairs after a prefix.
   */
  public static String toDashedHex(@Nullable byte[] value) {
    // Null and empty input give an empty string with no prefix, unlike toHex.
    if (value == null || value.length == 0) {
      return "";
    }
    // Two characters per byte plus a dash between neighbours. Three bytes need 8 slots, with pairs
    // at 0, 3 and 6 and dashes at 2 and 5, so no dash trails.
    char[] buffer = new char[value.length * 3 - 1];
    for (int i = 0; i < value.length; i++) {
      // Masking maps a negative byte into 0 to 255, so it never yields a negative index; -1
      // becomes 255 and picks index 15 for both characters.
      int v = value[i] & 0xFF;
      buffer[i * 3] = HEX_CHARS[v >>> 4];
      buffer[i * 3 + 1] = HEX_CHARS[v & 0x0F];
      if (i != value.length - 1) {
        buffer[i * 3 + 2] = '-';
      }
    }
    return StringBuilders.of(decryptString(116, 121, 5269)).append(new String(buffer)).toString();
  }

  @NonNull
  public static String getTypeName(int type) {
    switch (type) {
      case 1:
        return decryptString(144, 149, 611);
      case 2:
        return decryptString(139, 144, 6683);
      case 3:
        return decryptString(131, 139, 5334);
      default: {
        // Codes other than 1, 2 and 3 keep their number between a fixed prefix and suffix.
        return StringConcat.concat(decryptString(121, 130, 5873), type, decryptString(130, 131, 1405));
      }
    }
  }

  /**
   * Formats the bytes as contiguous hex pairs after a prefix.
   */
  public static String toHex(@Nullable byte[] value) {
    if (value == null || value.length == 0) {
      // Null or empty input returns a fixed text instead of the prefixed form.
      return decryptString(151, 155, 5934);
    }
    char[] buffer = new char[value.length * 2];
    for (int i = 0; i < value.length; i++) {
      int v = value[i] & 0xFF;
      buffer[i * 2] = HEX_CHARS[v >>> 4];
      buffer[i * 2 + 1] = HEX_CHARS[v & 0x0F];
    }
    return StringBuilders.of(decryptString(149, 151, 1818)).append(new String(buffer)).toString();
  }
}
