/*
 * Static helpers that convert between String and byte[] through named charsets. Each fixed variant
 * gets its charset name from the private short table through decodeChars and calls one of the two
 * generic methods. Both generic methods return null for null input and turn
 * UnsupportedEncodingException into an unchecked IllegalStateException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringCodec {
   /**
    * Slices 0..45 serve the encoders, 45..47 the error separator and 47..92 the decoders, and each
    * method reads its own slice.
    */
   private static short[] scrambledShorts = {3437, 3447, 3435, 3337, 3356, 3356, 3345, 3357, 3337, 3349, 7339, 7341, 7379, 7359, 7341, 7357, 7351, 7351, 1710, 1711, 1725, 1750, 1738, 1741, 6148, 6149, 6167, 6268, 6240, 6247, 6163, 6164, 8112, 8113, 8099, 8136, 8148, 8147, 8105, 8096, 4685, 4684, 4702, 4661, 4640, 8171, 8177, 3275, 3281, 3277, 3247, 3258, 3258, 3255, 3259, 3247, 3251, 9842, 9844, 9738, 9830, 9844, 9828, 9838, 9838, 5538, 5539, 5553, 5594, 5574, 5569, 1502, 1503, 1485, 1446, 1466, 1469, 1481, 1486, 9143, 9142, 9124, 9167, 9171, 9172, 9134, 9127, 8346, 8347, 8329, 8418, 8439};

   /**
    * Char i is scrambledShorts[offset + i] XORed with key; offset must not exceed end, and end
    * must not exceed the table length.
    */
   private static String decodeChars(int offset, int end, int key) {
      char[] buffer = new char[end - offset];
      for (int i = 0; i < end - offset; i++) {
         buffer[i] = (char) (scrambledShorts[offset + i] ^ key);
      }
      return new String(buffer);
   }
   public static byte[] getBytes(String input) {
      return getBytesWithCharset(input, decodeChars(0, 10, 3364));
   }

   public static byte[] getBytesWithCharset(String input, String charsetName) {
      if (input == null) {
         return null;
      }
      try {
         // An unknown charset name throws UnsupportedEncodingException here.
         return input.getBytes(charsetName);
      } catch (UnsupportedEncodingException e) {
         // newIllegalState only builds the exception, so this throw is what ends the method. The
         // message joins the charset name, a fixed separator and the caught exception's text.
         throw newIllegalState(charsetName, e);
      }
   }

   public static byte[] getBytesCharset1(String input) {
      // Every fixed variant differs only in the slice and key that give the name passed to
      // getBytesWithCharset.
      return getBytesWithCharset(input, decodeChars(10, 18, 7422));
   }

   public static byte[] getBytesCharset2(String input) {
      return getBytesWithCharset(input, decodeChars(18, 24, 1787));
   }

   public static byte[] getBytesCharset3(String input) {
      return getBytesWithCharset(input, decodeChars(24, 32, 6225));
   }

   public static byte[] getBytesCharset4(String input) {
      return getBytesWithCharset(input, decodeChars(32, 40, 8165));
   }

   public static byte[] getBytesCharset5(String input) {
      return getBytesWithCharset(input, decodeChars(40, 45, 4632));
   }

   public static IllegalStateException newIllegalState(String encoding, UnsupportedEncodingException e) {
      return new IllegalStateException(encoding + decodeChars(45, 47, 8145) + e);
   }

   /**
    * Same pattern as getBytesWithCharset in the other direction: null gives null, and an unknown
    * charset name gives IllegalStateException.
    */
   public static String newStringWithCharset(byte[] input, String charsetName) {
      if (input == null) {
         return null;
      }
      try {
         return new String(input, charsetName);
      } catch (UnsupportedEncodingException e) {
         throw newIllegalState(charsetName, e);
      }
   }

   public static String newString1(byte[] input) {
      // The decoders read slices separate from the ones the encoders use.
      return newStringWithCharset(input, decodeChars(47, 57, 3202));
   }

   public static String newString2(byte[] input) {
      return newStringWithCharset(input, decodeChars(57, 65, 9767));
   }

   public static String newString3(byte[] input) {
      return newStringWithCharset(input, decodeChars(65, 71, 5623));
   }

   public static String newString4(byte[] input) {
      return newStringWithCharset(input, decodeChars(71, 79, 1419));
   }

   public static String newString5(byte[] input) {
      return newStringWithCharset(input, decodeChars(79, 87, 9186));
   }

   public static String newString6(byte[] input) {
      return newStringWithCharset(input, decodeChars(87, 92, 8399));
   }   
}
