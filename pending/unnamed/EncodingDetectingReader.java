/*
 * Opens a byte stream as characters, taking the encoding from the enc argument or, when enc is
 * null, guessing it from the stream's first four bytes. The constructor marks the stream, lets
 * detectEncoding inspect those bytes through matchesBom4 and matchesBom2, rewinds, and hands an
 * InputStreamReader to a CharReader kept in reader. The SourceInput getters then delegate to that
 * reader. If CharReader fails with an IOException or an EncodingMismatchException, the stream is
 * rewound and read again with a fallback or the reported encoding. All message text comes from
 * decodeString, which XORs slices of one short table with a key.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class EncodingDetectingReader
   implements SourceInput
{
   /**
    * Holds the CharReader built by the constructor; getEncoding, getLineNumber and toString all
    * delegate to it, so it is non-null once construction returns normally.
    */
   public CharReader reader;

   /**
    * Precondition: strm must support mark and reset, because the same bytes are read once for
    * detection and again for decoding. A null logger falls back to SourceInput.defaultLogger, and
    * that fallback logger is the one passed to detectEncoding.
    */
   public EncodingDetectingReader(String inputSourceName, InputStream strm, Logger5 logger, String enc, XmlContentHandler sax)
      throws HttpException, IOException
   {
      String msgSuffix = decodeString(0, 29, 8834);
      String msgPrefix = decodeString(29, 30, 9311);
      Logger5 lg = logger;
      if (logger == null)
         lg = SourceInput.defaultLogger;

      // Checked before any read, so no bytes are consumed when the stream cannot be rewound; the
      // failure is thrown as an Error, not as an IOException or HttpException.
      if (!strm.markSupported()) {
         throw new Error(decodeString(196, 279, 5918));
      }

      // the first bytes are sniffed, then the stream is rewound and read again
      strm.mark(SourceInput.markLimit);
      byte arr[] = new byte[4];
      // read may return fewer than four bytes, or -1 at end of stream, so len is passed on to let
      // detectEncoding tell a full four-byte prefix from a short one.
      int len = strm.read(arr);
      // An explicit enc skips detection, and the reset below discards the bytes just read.
      if (enc == null)
         enc = detectEncoding(inputSourceName, arr, len, lg);

      try {
         // Rewinds to the mark so the decoder sees the stream from its first byte, including any
         // byte-order mark. Under the InputStream contract each reset may fail with an IOException
         // if more than markLimit bytes were read past the mark.
         strm.reset();
         // An unsupported name here raises UnsupportedEncodingException, which neither catch below
         // handles, so it leaves the constructor as an IOException.
         InputStreamReader strmRdr = new InputStreamReader(strm, normalizeEncoding(enc));
         try {
            reader = new CharReader(inputSourceName, strmRdr, lg, enc, sax);
         }
         catch (IOException exi) {
            // An IOException from CharReader with the requested encoding leads to one retry with
            // this fixed fallback name, after an info log that names both encodings.
            String ufEnc = decodeString(30, 36, 7130);
            lg.onInfo(
               decodeString(36, 77, 2264)
               + enc +
               decodeString(77, 97, 7203)
               + ufEnc,
               inputSourceName,
               1
            );
            // Rewinds again so the fallback reader also starts at the first byte.
            strm.reset();
            InputStreamReader fallbackRdr;
            try {
               fallbackRdr = new InputStreamReader(strm, normalizeEncoding(ufEnc));
            }
            catch (UnsupportedEncodingException exu) {
               // The failing name is embedded between msgPrefix and msgSuffix and thrown as an
               // HttpException carrying the logger and source name.
               throw new HttpException(lg, inputSourceName, 1, 0, ufEnc, msgPrefix + ufEnc + msgSuffix);
            }
            // null is passed as the encoding here, while the first attempt passes enc.
            reader = new CharReader(inputSourceName, fallbackRdr, lg, null, sax);
         }
      }
      catch (EncodingMismatchException exm) {
         // The exception supplies the encoding to use instead of enc, and the stream is read again
         // from the start with it.
         String detectedEnc = exm.getEncoding();
         lg.onInfo(
            decodeString(97, 121, 7500) +
            detectedEnc +
            decodeString(121, 148, 9738) +
            enc +
            decodeString(148, 196, 1769),
            inputSourceName,
            1
         );
         strm.reset();
         InputStreamReader strmRdr;
         try {
            strmRdr = new InputStreamReader(strm, normalizeEncoding(detectedEnc));
         }
         catch (UnsupportedEncodingException exu) {
            throw new HttpException(lg, inputSourceName, 1, 0, detectedEnc, msgPrefix + detectedEnc + msgSuffix);
         }
         // As on the fallback path, CharReader receives null instead of an encoding name.
         reader = new CharReader(inputSourceName, strmRdr, lg, null, sax);
      }
   }

   /**
    * Compares bytes[0..3] in order with bomVal read big-endian, bits 31-24 first down to bits 7-0
    * last; for example 0x003C003F matches 00 3C 00 3F. The byte casts let a value such as 0xFF
    * equal the signed Java byte -1. bytes must hold at least four entries.
    */
   public static
   boolean matchesBom4(byte bytes[], int bomVal)
   {
      return bytes[0] == (byte)(bomVal >>> 24) &&
             bytes[1] == (byte)(bomVal >>> 16 & 255) &&
             bytes[2] == (byte)(bomVal >>> 8 & 255) &&
             bytes[3] == (byte)(bomVal & 255);
   }

   /**
    * Applies the same check to the first two bytes only, so callers must test longer patterns
    * first. The short is sign-extended before the shift, but the byte cast keeps only the low
    * eight bits, so (short)-2 yields FF then FE.
    */
   public static
   boolean matchesBom2(byte bytes[], short bomVal)
   {
      return bytes[0] == (byte)(bomVal >>> 8) &&
             bytes[1] == (byte)(bomVal & 255);
   }

   @Override
   public
   String getEncoding()
   {
      return reader.getEncoding();
   }

   @Override
   public
   int getLineNumber()
   {
      return reader.getLineNumber();
   }

   @Override
   public
   String toString()
   {
      return reader.toString();
   }

   /**
    * enc must not be null. Exactly one spelling, matched after toLowerCase, is rewritten to a
    * different name; every other value is returned as given.
    */
   public static
   String normalizeEncoding(String enc)
   {
      if (enc.toLowerCase().equals(decodeString(279, 283, 3840)))
         return decodeString(283, 288, 5503);
      return enc;
   }

   /**
    * Integer.toHexString sign-extends negative bytes, so -2 gives "fffffffe" (length 8) and the
    * default branch keeps the last two characters, "fe". 0x3C gives "3c" unchanged, and a single
    * digit such as 5 gets a one-character prefix. Lengths 3 to 7 cannot occur for a byte.
    */
   public static
   String toHexByte(byte b)
   {
      String hex = Integer.toHexString(b);
      int length = hex.length();
      switch (length)
      {
         default:
            return hex.substring(hex.length() - 2);
         case 2:
            return hex;
         case 1:
            return (decodeString(415, 416, 4446) + hex);
      }
   }

   // Guesses the encoding from the first four bytes of the stream.
   public static
   String detectEncoding(String inputSourceName, byte bytes[], int len, Logger5 logger)
      throws IOException
   {
      String detEnc;
      String defaultEnc = decodeString(288, 293, 1408);
      // Only a full four-byte read is matched. A short or empty read logs a warning instead, with
      // a separate message for len <= 0, and falls back to defaultEnc. If the bytes match any of
      // the eight four-byte patterns, the single encoding in the inner else branch is chosen
      // without further tests.
      if (len == 4)
         if (!matchesBom4(bytes, 65279) &&  // 0x0000FEFF
             !matchesBom4(bytes, -131072) && // 0xFFFE0000
             !matchesBom4(bytes, 65534) && // 0x0000FFFE
             !matchesBom4(bytes, -android.R.attr.theme) && // 0xFEFF0000
             !matchesBom4(bytes, 60) && // 0x0000003C
             !matchesBom4(bytes, 1006632960) && // 0x3C000000
             !matchesBom4(bytes, 15360) && // 0x00003C00
             !matchesBom4(bytes, 3932160)) // 0x003C0000
         {
            // Reached only when none of the eight patterns matched. Because the two-byte tests
            // come last, FF FE 00 00 takes the inner else branch, while FF FE 41 00 falls through
            // to the matchesBom2 test.
            if (matchesBom4(bytes, 3932223)) // 0x003C003F
               detEnc = decodeString(350, 358, 7208);
            else if (matchesBom4(bytes, 1006649088)) // 0x3C003F00
               detEnc = decodeString(358, 366, 8967);
            else if (matchesBom4(bytes, 1010792557)) // 0x3C3F786D
               detEnc = defaultEnc;
            else if (matchesBom4(bytes, 1282385812)) // 0x4C6FA794
               detEnc = decodeString(366, 372, 7010);
            else if (matchesBom2(bytes, (short)-2) || // 0xFFFE
                     matchesBom2(bytes, (short)-257)) // 0xFEFF
               detEnc = decodeString(372, 378, 3744);
            else
               detEnc = defaultEnc;
         }
         else {
            detEnc = decodeString(378, 383, 8204);
         }
      else {
         logger.onWarning(len <= 0 ? decodeString(293, 315, 696)
                                   : decodeString(315, 349, 6904) + new String(bytes, 0, len) + decodeString(349, 350, 8264),
                          inputSourceName,
                          1);
         detEnc = defaultEnc;
      }
      // Every short-read path picks defaultEnc, so this log runs only after all four bytes were
      // read and bytes[0..3] are valid. The message lists each byte through toHexByte, joined by a
      // separator, followed by the chosen name.
      if (!detEnc.equals(defaultEnc)) {
         StringBuffer bufStr = new StringBuffer(decodeString(383, 394, 9293));
         bufStr.append(toHexByte(bytes[0]));
         bufStr.append(decodeString(394, 395, 3290));
         bufStr.append(toHexByte(bytes[1]));
         bufStr.append(decodeString(394, 395, 3290));
         bufStr.append(toHexByte(bytes[2]));
         bufStr.append(decodeString(394, 395, 3290));
         bufStr.append(toHexByte(bytes[3]));
         bufStr.append(decodeString(395, 415, 9672));
         bufStr.append(detEnc);
         logger.onInfo(bufStr.toString(), inputSourceName, 1);
      }
      return detEnc;
   }

   /**
    * Character data for every decodeString call in this class; each caller's start and end must
    * lie within its length.
    */
   private static short[] encodedStrings = new short[] {8864, 8866, 8939, 8945, 8866, 8940, 8941, 8950, 8866, 8931, 8866, 8945, 8951, 8946,
            8946, 8941, 8944, 8950, 8935, 8934, 8866, 8935, 8940, 8929, 8941, 8934, 8939, 8940, 8933, 9341, 7103, 7087,
            7097, 7159, 7088, 7082, 2184, 2218, 2231, 2234, 2228, 2237, 2229, 2296, 2218, 2237, 2233, 2236, 2225, 2230,
            2239, 2296, 2223, 2225, 2220, 2224, 2296, 2233, 2219, 2219, 2221, 2229, 2237, 2236, 2296, 2237, 2230, 2235,
            2231, 2236, 2225, 2230, 2239, 2296, 2231, 2238, 2296, 7171, 7248, 7244, 7171, 7249, 7238, 7248, 7255, 7234,
            7249, 7255, 7242, 7245, 7236, 7171, 7252, 7242, 7255, 7243, 7171, 7433, 7458, 7471, 7459, 7464, 7461, 7458,
            7467, 7532, 7464, 7465, 7471, 7456, 7469, 7486, 7469, 7480, 7461, 7459, 7458, 7532, 7459, 7466, 7532, 9770,
            9827, 9849, 9770, 9838, 9827, 9836, 9836, 9839, 9848, 9839, 9828, 9854, 9770, 9854, 9826, 9835, 9854, 9770,
            9835, 9849, 9849, 9855, 9831, 9839, 9838, 9770, 1737, 1690, 1670, 1737, 1691, 1676, 1690, 1693, 1672, 1691,
            1693, 1664, 1671, 1678, 1737, 1693, 1665, 1676, 1737, 1689, 1672, 1691, 1690, 1664, 1671, 1678, 1737, 1694,
            1664, 1693, 1665, 1737, 1693, 1665, 1676, 1737, 1671, 1676, 1694, 1737, 1676, 1671, 1674, 1670, 1677, 1664,
            1671, 1678, 5966, 5996, 6011, 6013, 6001, 6000, 6010, 6007, 5994, 6007, 6001, 6000, 5950, 5992, 6007, 6001,
            6002, 6015, 5994, 6007, 6001, 6000, 5924, 5950, 5994, 6006, 6011, 5950, 5975, 6000, 5998, 5995, 5994, 5965,
            5994, 5996, 6011, 6015, 6003, 5950, 5998, 6015, 5997, 5997, 6011, 6010, 5950, 5994, 6001, 5950, 5966, 6015,
            5996, 5997, 6011, 5980, 5991, 5994, 6011, 5965, 5994, 5996, 6011, 6015, 6003, 5950, 6003, 5995, 5997, 5994,
            5950, 5997, 5995, 5998, 5998, 6001, 5996, 5994, 5950, 6003, 6015, 5996, 6005, 3957, 3956, 3942, 3896, 5418,
            5419, 5433, 5458, 5447, 1493, 1492, 1478, 1453, 1464, 726, 727, 664, 731, 720, 729, 714, 729, 731, 716, 733,
            714, 715, 664, 721, 726, 664, 721, 726, 712, 717, 716, 6804, 6813, 6795, 6795, 6872, 6796, 6800, 6809, 6806,
            6872, 6860, 6872, 6811, 6800, 6809, 6794, 6809, 6811, 6796, 6813, 6794, 6795, 6872, 6801, 6806, 6872, 6801,
            6806, 6792, 6797, 6796, 6850, 6872, 6874, 8298, 7293, 7292, 7278, 7173, 7193, 7198, 7274, 7277, 9042, 9043,
            9025, 9002, 9014, 9009, 9035, 9026, 6951, 6944, 6945, 6950, 6955, 6945, 3829, 3828, 3814, 3725, 3729, 3734,
            8281, 8271, 8287, 8225, 8248, 9227, 9279, 9250, 9248, 9325, 9278, 9273, 9260, 9279, 9273, 9325, 3322, 9704,
            9644, 9645, 9644, 9661, 9643, 9645, 9644, 9704, 9645, 9638, 9643, 9639, 9644, 9633, 9638, 9647, 9704, 9717,
            9704, 4462};

   /**
    * Builds end - start chars, each being the table entry at start + i XORed with key and cut to a
    * char. end is exclusive, and end == start gives an empty string.
    */
   private static String decodeString(int start, int end, int key) {
       char[] chars = new char[end - start];
       for (int i = end - start - 1; i >= 0; i--) {
           chars[i] = (char) (encodedStrings[start + i] ^ key);
       }
       return new String(chars);
   }
}
