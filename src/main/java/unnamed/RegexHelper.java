/*
 * Static text helpers: separator-based substring extraction, regex find, replace and split
 * wrappers that tolerate null, whole-input pattern checks, a checksum validator for ID-card
 * numbers, and a phone-number check. Every pattern and literal is built by decodeString from a
 * slice of charTable. Every pattern check goes through matchesPattern, which rejects null or empty
 * input before any regex runs. isValidIdCard combines a shape pattern, a shared map filled on
 * first use and keyed by the first two characters, and a weighted mod-11 checksum.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexHelper {

   /**
    * Builds end - start characters by XOR-ing each charTable entry from start up to end with key.
    * It is only called at run time, never while static fields are initialized.
    */
   private static String decodeString(int start, int end, int key) {
      char[] buffer = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         buffer[i] = (char) (charTable[start + i] ^ key);
      }
      return new String(buffer);
   }

   private static short[] charTable = new short[]{1053, 1096, 1035, 1033, 1030, 1103, 1052, 1096, 1025, 1030, 1051, 1052, 1033, 1030, 1052, 1025, 1033, 1052, 1037, 1096, 1029, 1037, 1094, 1094, 1094, 1801, 643, 3986, 4068, 4083, 4086, 4068, 4083, 4077, 4092, 4092, 4092, 4092, 4069, 3991, 4092, 4065, 4085, 3985, 4023, 4088, 4017, 4065, 4068, 4083, 4086, 4068, 4083, 4086, 4092, 3991, 4093, 4065, 4085, 3985, 4016, 4093, 3991, 4092, 4065, 4094, 3985, 4069, 4065, 4068, 4083, 4086, 4092, 3991, 4093, 4065, 4085, 3985, 4016, 4093, 3991, 4092, 4065, 4085, 3985, 4016, 4094, 3991, 4092, 4065, 4084, 3985, 4069, 4016, 4068, 4083, 4086, 4092, 3991, 4093, 4095, 4065, 4085, 3985, 4016, 4093, 3991, 4092, 4065, 4094, 3985, 4069, 4065, 4068, 4083, 4086, 4094, 4085, 4016, 4095, 4092, 4069, 4016, 4068, 4083, 4086, 4092, 3991, 4093, 4095, 4089, 4091, 4084, 3985, 4016, 4093, 3991, 4092, 4094, 3985, 4069, 4065, 4095, 4093, 4069, 4016, 4068, 4083, 4086, 3991, 4092, 4065, 4085, 3985, 4023, 4094, 4017, 4068, 4083, 4086, 4092, 3991, 4088, 4084, 3985, 4016, 3991, 4094, 4088, 4090, 4084, 3985, 3991, 4092, 4088, 4084, 3985, 4016, 3991, 4093, 4095, 4089, 4091, 4085, 3985, 3991, 4094, 4090, 3985, 4069, 4016, 4068, 4083, 4086, 4092, 3991, 4088, 4084, 3985, 4016, 3991, 4094, 4088, 4090, 4084, 3985, 3991, 4092, 4088, 4084, 3985, 4016, 3991, 4093, 4095, 4089, 4091, 4085, 3985, 3991, 4094, 4090, 3985, 4069, 4092, 4092, 4069, 4065, 4092, 4094, 4065, 4094, 4085, 4069, 4072, 5811, 5809, 5786, 5830, 5829, 5814, 5824, 5830, 5827, 5808, 5809, 5786, 5830, 5828, 5831, 5805, 5809, 5786, 5830, 5829, 5814, 5824, 5827, 5808, 5809, 5786, 5830, 5828, 5831, 5809, 5827, 5809, 5786, 5830, 5829, 5814, 5824, 5827, 5808, 5809, 5786, 5830, 5828, 5831, 5833, 5292, 5289, 5315, 5343, 5323, 5295, 5294, 5270, 5257, 5317, 5263, 5338, 5338, 5314, 5294, 5270, 5339, 5262, 5338, 5315, 5289, 5314, 5343, 5312, 5295, 5339, 5339, 5338, 5338, 5289, 5314, 5262, 5315, 5262, 5312, 5295, 5294, 5270, 5339, 5262, 5313, 5289, 5314, 5343, 5315, 5295, 5339, 5294, 5270, 5257, 5313, 5263, 5334, 4162, 4167, 4141, 4145, 4133, 4161, 4160, 4216, 4199, 4137, 4193, 4167, 4141, 4145, 4133, 4161, 4160, 4216, 4199, 4143, 4193, 4148, 4148, 4140, 4160, 4216, 4149, 4192, 4148, 4141, 4167, 4140, 4145, 4142, 4161, 4149, 4149, 4148, 4148, 4167, 4140, 4192, 4141, 4192, 4142, 4161, 4160, 4216, 4149, 4192, 4143, 4167, 4140, 4145, 4141, 4161, 4149, 4160, 4216, 4199, 4143, 4193, 4148, 4167, 4140, 4145, 4133, 4164, 4196, 4161, 4149, 4152, 8626, 8626, 16734, 23781, 5500, 5503, 23002, 28118, 6287, 6285, 18911, 30331, 54, 51, 23876, -30646, 1184, 1188, 17720, -28636, 18265, 1929, 1930, -28450, 17634, 9730, 9730, 24037, 28283, 1804, 1805, -18266, -17938, 18984, 6210, 6208, 27389, 18816, 5621, 5620, 18788, -22540, 7175, 7175, 25316, 25570, 5815, 5808, 32567, 31491, 6951, 6945, 28817, 22500, 3760, 3765, 29762, -28318, 9792, 9796, 22902, 19227, 2921, 2924, 27137, 21989, 4603, 4605, 19491, 29026, 3107, 3108, 25791, 22974, 10066, 10066, 21009, 17010, 2917, 2916, 18842, -24934, 7735, 7733, 28770, 20034, 1760, 1765, -31095, 18882, 9564, 9560, 23355, 20541, 1208, 1215, -29922, 23541, 7028, 7026, 27610, 30236, 4105, 4104, -28415, -25167, 9561, 9566, -31042, -26220, 7457, 7461, 32459, -29872, 8755, 8758, -32622, 31415, 3957, 3959, 16601, 16983, 7679, 7676, 29780, 25698, 5286, 5280, 19942, 28776, -25065, 1587, 1594, -17196, 19298, 9363, 9369, 29925, -28994, 3741, 3734, 20201, 29543, 30889, 1347, 1355, 29711, 31716, 3922, 3922, 3912, 3873, 3914, 3927, 3918, 3879, 3878, 3870, 3846, 3912, 3919, 3873, 3914, 3927, 3919, 3879, 3846, 3873, 3914, 3915, 3879, 3909, 3878, 3870, 3878, 3870, 3909, 3923, 3878, 3924, 3923, 3841, 3913, 3847, 3922, 3912, 3873, 3914, 3927, 3918, 3879, 3878, 3870, 3846, 3912, 3919, 3873, 3914, 3927, 3919, 3879, 3846, 3873, 3914, 3915, 3879, 3909, 3878, 3870, 3878, 3870, 3909, 3923, 7049, 7167, 7167, 7142, 7140, 7052, 7143, 7162, 7150, 7050, 7166, 7083, 7167, 7142, 7139, 7052, 7138, 7136, 7150, 7050, 7166, 7083, 7167, 7142, 7138, 7052, 7143, 7162, 7140, 7138, 7162, 7150, 7050, 7166, 7083, 7167, 7142, 7137, 7052, 7141, 7138, 7137, 7136, 7050, 7166, 7083, 7167, 7142, 7136, 7052, 7143, 7162, 7140, 7138, 7162, 7151, 7050, 7166, 7083, 7167, 7142, 7151, 7052, 7143, 7162, 7150, 7050, 7166, 7083, 7167, 7142, 7150, 7052, 7143, 7162, 7140, 7138, 7162, 7150, 7050, 7166, 7166, 7051, 7091, 7084, 7151, 7082, 7155, 263, 258, 360, 260, 261, 317, 290, 360, 361, 292, 381, 5217, 5135, 5219, 5211, 5188, 5133, 5139, 5132, 5186, 5220, 5138, 5151, 5218, 5120, 5219, 5211, 5188, 5128, 5139, 5127, 5186, 5147, 7772, 7782, 7722, 7805, 7750, 7722, 7805, 7770, 7724, 7741, 7720, 7720, 7772, 7769, 7771, 7796, 7770, 7725, 3698, 3703, 3696, 3675, 3696, 3673, 3608, 3657, 3612, 3612, 3585, 3696, 3673, 3605, 3658, 3661, 3609, 3697, 3671, 3610, 3584, 3614, 3612, 3665, 3588, 3603, 3600, 3597, 3699, 3589, 3592, 6206, 6203, 6204, 6165, 6228, 6149, 6224, 6224, 6221, 6204, 6165, 6233, 6150, 6145, 6229, 6205, 6219, 6212};

   /**
    * Shared by all callers and filled only by isValidIdCard, on a call that finds it empty; only
    * its two-character keys are used by the check.
    */
   public static final CompactMap<String, String> cityCodeMap = new CompactMap<>();

   /**
    * Always throws, so the class is used only through its static members.
    */
   public RegexHelper() {
      throw new UnsupportedOperationException(decodeString(0, 25, 1128));
   }

   /**
    * Returns the text after the last separator; when the separator is absent, lastIndexOf gives
    * -1, the +1 makes it 0, and the whole text comes back. Null text throws NullPointerException.
    */
   public static String afterLastSeparator(String text) {
      return text.substring(text.lastIndexOf(decodeString(25, 26, 1865)) + 1);
   }

   /**
    * When the separator is absent, lastIndexOf gives -1 and substring throws
    * StringIndexOutOfBoundsException, so the text must contain it.
    */
   public static String beforeLastSeparator(String text) {
      return text.substring(0, text.lastIndexOf(decodeString(26, 27, 707)));
   }

   /**
    * Null input gives an immutable empty list; other input gives a new list of whole matches
    * (group 0) in input order, possibly empty. The pattern is compiled on every call, and an
    * invalid one throws PatternSyntaxException.
    */
   public static List<String> findAllMatches(String pattern, CharSequence input) {
      if (input == null) {
         return Collections.emptyList();
      }
      List<String> matches = new ArrayList<String>();
      Matcher matcher = Pattern.compile(pattern).matcher(input);
      while (matcher.find()) {
         matches.add(matcher.group());
      }
      return matches;
   }

   /**
    * Null input becomes the empty string instead of an exception; in replacement, $ and backslash
    * refer to groups and escapes, as with Matcher.replaceAll.
    */
   public static String replaceAllMatches(String input, String pattern, String replacement) {
      if (input == null) {
         return "";
      }
      return Pattern.compile(pattern).matcher(input).replaceAll(replacement);
   }

   /**
    * Same null rule as replaceAllMatches, but only the first match is replaced; input with no
    * match is returned unchanged.
    */
   public static String replaceFirstMatch(String input, String pattern, String replacement) {
      if (input == null) {
         return "";
      }
      return Pattern.compile(pattern).matcher(input).replaceFirst(replacement);
   }

   /**
    * Null input gives an empty array; delimiter is a regular expression, and trailing empty
    * strings are dropped, as String.split does.
    */
   public static String[] splitString(String input, String delimiter) {
      if (input == null) {
         return new String[0];
      }
      return input.split(delimiter);
   }

   /**
    * Like the other matchesXxxPattern methods, this passes its own charTable slice, here 27 to
    * 235, to matchesPattern, so null or empty input gives false.
    */
   public static boolean matchesFirstPattern(CharSequence input) {
      return matchesPattern(decodeString(27, 235, 4044), input);
   }

   public static boolean matchesSecondPattern(CharSequence input) {
      return matchesPattern(decodeString(235, 280, 5869), input);
   }

   /**
    * Only the part after the last separator is compared, so text without the separator is compared
    * whole.
    */
   public static boolean isOneOf(String text, String[] options) {
      return ArraysExt.contains(options, afterLastSeparator(text));
   }

   /**
    * Uses the same suffix rule as isOneOf; a null suffix gives false because equalsIgnoreCase
    * returns false for null.
    */
   public static boolean suffixEqualsIgnoreCase(String text, String suffix) {
      return afterLastSeparator(text).equalsIgnoreCase(suffix);
   }

   public static boolean matchesThirdPattern(CharSequence input) {
      return matchesPattern(decodeString(280, 333, 5362), input);
   }

   public static boolean isIdCardShape(CharSequence input) {
      return matchesPattern(decodeString(333, 405, 4124), input);
   }

   public static boolean isValidIdCard(CharSequence idCard) {
      // A failed shape check returns false before the map is filled or any character is indexed.
      boolean idCardShape = isIdCardShape(idCard);
      if (!idCardShape) {
         return false;
      }
      // weights[i] multiplies the digit at position i; checkChars[r] is the required last
      // character when the weighted sum mod 11 is r.
      int[] weights = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
      char[] checkChars = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
      CompactMap<String, String> cityMap = cityCodeMap;
      // The 36 pairs are loaded only while the map is empty, so later calls reuse them; only the
      // keys matter here, because the check below tests get for null alone.
      if (cityMap.isEmpty()) {
         cityMap.put(decodeString(405, 407, 8579), decodeString(407, 409, 4681));
         cityMap.put(decodeString(409, 411, 5453), decodeString(411, 413, 243));
         cityMap.put(decodeString(413, 415, 6334), decodeString(415, 417, 9580));
         cityMap.put(decodeString(417, 419, 7), decodeString(419, 421, 309));
         cityMap.put(decodeString(421, 423, 1169), decodeString(423, 426, 5309));
         cityMap.put(decodeString(426, 428, 1979), decodeString(428, 430, 8035));
         cityMap.put(decodeString(430, 432, 9776), decodeString(432, 434, 2540));
         cityMap.put(decodeString(434, 436, 1854), decodeString(436, 439, 9847));
         cityMap.put(decodeString(439, 441, 6257), decodeString(441, 443, 9463));
         cityMap.put(decodeString(443, 445, 5574), decodeString(445, 447, 9531));
         cityMap.put(decodeString(447, 449, 7220), decodeString(449, 451, 4029));
         cityMap.put(decodeString(451, 453, 5764), decodeString(453, 455, 9406));
         cityMap.put(decodeString(455, 457, 6932), decodeString(457, 459, 2334));
         cityMap.put(decodeString(459, 461, 3715), decodeString(461, 463, 6173));
         cityMap.put(decodeString(463, 465, 9843), decodeString(465, 467, 1287));
         cityMap.put(decodeString(467, 469, 2909), decodeString(469, 471, 1714));
         cityMap.put(decodeString(471, 473, 4559), decodeString(473, 475, 8821));
         cityMap.put(decodeString(475, 477, 3095), decodeString(477, 479, 2793));
         cityMap.put(decodeString(479, 481, 10086), decodeString(481, 483, 3182));
         cityMap.put(decodeString(483, 485, 2897), decodeString(485, 487, 6117));
         cityMap.put(decodeString(487, 489, 7683), decodeString(489, 491, 7445));
         cityMap.put(decodeString(491, 493, 1749), decodeString(493, 495, 5956));
         cityMap.put(decodeString(495, 497, 9577), decodeString(497, 499, 3552));
         cityMap.put(decodeString(499, 501, 1165), decodeString(501, 503, 1579));
         cityMap.put(decodeString(503, 505, 6977), decodeString(505, 507, 9547));
         cityMap.put(decodeString(507, 509, 4156), decodeString(509, 511, 6270));
         cityMap.put(decodeString(511, 513, 9583), decodeString(513, 515, 4331));
         cityMap.put(decodeString(515, 517, 7447), decodeString(517, 519, 3027));
         cityMap.put(decodeString(519, 521, 8709), decodeString(521, 523, 6080));
         cityMap.put(decodeString(523, 525, 3907), decodeString(525, 527, 7000));
         cityMap.put(decodeString(527, 529, 7625), decodeString(529, 531, 4580));
         cityMap.put(decodeString(531, 533, 5265), decodeString(533, 536, 7702));
         cityMap.put(decodeString(536, 538, 1547), decodeString(538, 540, 9549));
         cityMap.put(decodeString(540, 542, 9387), decodeString(542, 544, 6998));
         cityMap.put(decodeString(544, 546, 3749), decodeString(546, 549, 7449));
         cityMap.put(decodeString(549, 551, 1402), decodeString(551, 553, 8946));
      }
      // Only the first two characters are looked up; a prefix missing from the map rejects the
      // input before the checksum is computed.
      String cityCode = idCard.subSequence(0, 2).toString();
      if (cityMap.get(cityCode) == null) {
         return false;
      }
      // weighted checksum over the first 17 digits decides the 18th character
      int sum = 0;
      // Worked case: seventeen '1' digits give the sum of the weights, 100; 100 % 11 is 1, so the
      // last character must be checkChars[1], '0'.
      for (int i = 0; i < 17; i++) {
         // Subtracting 48, the code of '0', turns the characters '0' to '9' into 0 to 9.
         int digit = idCard.charAt(i) - 48;
         sum += digit * weights[i];
      }
      int checkIndex = sum % 11;
      // Compared exactly, so a lowercase x never matches the 'X' entry for remainder 2.
      char lastChar = idCard.charAt(17);
      return lastChar == checkChars[checkIndex];
   }

   public static boolean matchesFourthPattern(CharSequence input) {
      return matchesPattern(decodeString(553, 618, 3962), input);
   }

   /**
    * Null or empty input gives false without touching the pattern; otherwise Pattern.matches
    * compiles the pattern on each call and requires the whole input to match, not just part of it.
    */
   public static boolean matchesPattern(String pattern, CharSequence input) {
      return input != null && input.length() > 0 && Pattern.matches(pattern, input);
   }

   public static boolean isPhoneNumber(CharSequence input) {
      // With no prefixes, only the built-in pattern decides.
      return isPhoneNumberWithPrefixes(input, null);
   }

   public static boolean isPhoneNumberWithPrefixes(CharSequence input, List<String> prefixes) {
      // The built-in pattern is tried first; the prefix fallback runs only when it fails and
      // prefixes is non-null.
      if (matchesPattern(decodeString(618, 706, 7127), input)) {
         return true;
      }
      if (prefixes == null) {
         return false;
      }
      // The fallback requires exactly 11 characters, each accepted by Character.isDigit, which
      // also accepts non-ASCII digits.
      if (input == null || input.length() != 11) {
         return false;
      }
      String phoneNumber = input.toString();
      char[] chars = phoneNumber.toCharArray();
      for (char c : chars) {
         if (!Character.isDigit(c)) {
            return false;
         }
      }
      // Returns true at the first prefix the number starts with; an empty prefix string matches
      // any such input, and an empty list gives false.
      for (String prefix : prefixes) {
         if (phoneNumber.startsWith(prefix)) {
            return true;
         }
      }
      return false;
   }

   public static boolean matchesFifthPattern(CharSequence input) {
      return matchesPattern(decodeString(706, 717, 345), input);
   }

   public static boolean matchesSixthPattern(CharSequence input) {
      return matchesPattern(decodeString(717, 739, 5183), input);
   }

   public static boolean matchesSeventhPattern(CharSequence input) {
      return matchesPattern(decodeString(739, 757, 7687), input);
   }

   public static boolean matchesEighthPattern(CharSequence input) {
      return matchesPattern(decodeString(757, 788, 3628), input);
   }

   public static boolean matchesNinthPattern(CharSequence input) {
      return matchesPattern(decodeString(788, 806, 6240), input);
   }
}
