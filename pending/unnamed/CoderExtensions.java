/*
 * Static helpers that pass encoding and finishing work to a Coder after Kotlin null checks on
 * every object argument. For a String, encodeChars checks the range through the coder, takes the
 * substring and encodes it as ISO-8859-1 itself; any other CharSequence goes to
 * coder.charsToBytes. finishToString decodes the bytes from coder.finish with the same charset.
 * The private decodeChars builds each null-check message from slices of one shared short table.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

public final class CoderExtensions {
   /**
    * The slices read by the methods below run back to back from index 0 to 205, with no overlap.
    */
   private static short[] scrambledShorts = {4777, 4833, 4861, 4860, 4838, 4779, 1359, 1363, 1353, 1358, 1375, 1369, 2367, 2339, 2338, 2360, 2411, 2346, 2360, 2411, 2337, 2346, 2365, 2346, 2405, 2343, 2346, 2341, 2348, 2405, 2328, 2367, 2361, 2338, 2341, 2348, 10605, 2338, 2341, 2348, 2403, 2360, 2367, 2346, 2361, 2367, 2306, 2341, 2351, 2350, 2355, 2407, 2411, 2350, 2341, 2351, 2306, 2341, 2351, 2350, 2355, 2402, 2229, 2222, 2231, 2231, 2299, 2232, 2234, 2229, 2229, 2228, 2223, 2299, 2233, 2238, 2299, 2232, 2234, 2216, 2223, 2299, 2223, 2228, 2299, 2229, 2228, 2229, 2294, 2229, 2222, 2231, 2231, 2299, 2223, 2210, 2219, 2238, 2299, 2225, 2234, 2221, 2234, 2293, 2231, 2234, 2229, 2236, 2293, 2184, 2223, 2217, 2226, 2229, 2236, 1755, 1735, 1734, 1756, 1679, 1742, 1756, 1679, 1733, 1742, 1753, 1742, 1665, 1731, 1742, 1729, 1736, 1665, 1788, 1755, 1757, 1734, 1729, 1736, 1670, 1665, 1736, 1738, 1755, 1773, 1750, 1755, 1738, 1756, 1671, 1740, 1735, 1742, 1757, 1756, 1738, 1755, 1670, 7198, 7254, 7242, 7243, 7249, 7196, 9017, 8997, 9023, 9016, 9001, 9007, 8563, 8562, 8548, 8547, 8574, 8569, 8566, 8547, 8574, 8568, 8569, 3643, 3699, 3695, 3694, 3700, 3641, 4608, 4636, 4614, 4609, 4624, 4630, 2992, 3064, 3044, 3045, 3071, 2994, 7012, 7032, 7010, 7013, 7028, 7026};

   /**
    * Char i of the result is scrambledShorts[offset + i] XORed with key and cut to 16 bits; end
    * below offset throws NegativeArraySizeException, and an end past the table throws
    * ArrayIndexOutOfBoundsException.
    */
   private static String decodeChars(int offset, int end, int key) {
      char[] buffer = new char[end - offset];
      for (int i = 0; i < end - offset; i++) {
         buffer[i] = (char) (scrambledShorts[offset + i] ^ key);
      }
      return new String(buffer);
   }
   @SinceVersion(version = "1.8")
   @InlineOnly
   @TargetedAnnotation
   public static final byte[] encodeChars(Coder coder, CharSequence charSequence, int startIndex, int endIndex) {
      Intrinsics.checkNotNullParameter(coder, decodeChars(0, 6, 4757));
      Intrinsics.checkNotNullParameter(charSequence, decodeChars(6, 12, 1340));
      // Only a String takes this path; a StringBuilder or any other CharSequence reaches
      // charsToBytes with its original indices.
      if (charSequence instanceof String) {
         // The coder checks the range against the full length before substring runs; endIndex is
         // exclusive, so (5, 8) on "abcdefghij" encodes "fgh".
         coder.checkRange(charSequence.length(), startIndex, endIndex);
         String strSubstring = ((String) charSequence).substring(startIndex, endIndex);
         Intrinsics.checkNotNullExpressionValue(strSubstring, decodeChars(12, 62, 2379));
         // ISO-8859-1 writes one byte per char, so the array holds endIndex - startIndex bytes,
         // and a char above U+00FF becomes the replacement byte '?'.
         Charset charset = Charsets.ISO_8859_1;
         Intrinsics.checkNotNull(strSubstring, decodeChars(62, 115, 2267));
         byte[] bytes = strSubstring.getBytes(charset);
         Intrinsics.checkNotNullExpressionValue(bytes, decodeChars(115, 158, 1711));
         return bytes;
      }
      return coder.charsToBytes(charSequence, startIndex, endIndex);
   }

   @SinceVersion(version = "1.8")
   @InlineOnly
   @TargetedAnnotation
   public static final int updateBytes(Coder coder, byte[] src, byte[] dest, int destOffset, int destPos, int length) {
      Intrinsics.checkNotNullParameter(coder, decodeChars(158, 164, 7202));
      Intrinsics.checkNotNullParameter(src, decodeChars(164, 170, 9034));
      Intrinsics.checkNotNullParameter(dest, decodeChars(170, 181, 8471));
      // The coder's return value is passed back unchanged.
      return coder.update(src, dest, destOffset, destPos, length);
   }

   @SinceVersion(version = "1.8")
   @InlineOnly
   @TargetedAnnotation
   public static final byte[] finishBytes(Coder coder, byte[] source, int startIndex, int endIndex) {
      Intrinsics.checkNotNullParameter(coder, decodeChars(181, 187, 3591));
      Intrinsics.checkNotNullParameter(source, decodeChars(187, 193, 4723));
      return coder.finish(source, startIndex, endIndex);
   }

   @SinceVersion(version = "1.8")
   @InlineOnly
   @TargetedAnnotation
   public static final String finishToString(Coder coder, byte[] source, int startIndex, int endIndex) {
      Intrinsics.checkNotNullParameter(coder, decodeChars(193, 199, 2956));
      Intrinsics.checkNotNullParameter(source, decodeChars(199, 205, 6935));
      // The same charset as encodeChars, so each byte from finish becomes exactly one char in
      // U+0000..U+00FF.
      return new String(coder.finish(source, startIndex, endIndex), Charsets.ISO_8859_1);
   }
}
