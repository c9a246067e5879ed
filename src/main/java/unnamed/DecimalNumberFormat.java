/*
 * Extends NameNormalizer with two constructors and exposes twelve strings computed from a table
 * when the class loads. The one-argument constructor also builds a java.text.DecimalFormat from
 * the pattern and discards it, so a pattern that DecimalFormat rejects throws
 * IllegalArgumentException before the object is used. The constructor that takes options skips
 * that step.
 */
package unnamed;

import java.text.DecimalFormat;

public class DecimalNumberFormat extends NameNormalizer implements Describable2 {

  /**
   * Each public string below takes a half-open slice of this table. The slices run back to back
   * from 0 to 58, which is exactly the table's length. Negative entries still produce chars,
   * because the cast keeps only the low 16 bits of the XOR.
   */
  private static short[] encodedChars = new short[]{1903, 1919, 1889, 1894, 2519, 2503, 2521, 2520, 2928, 2912, 2942, 2943, 2943, 2939,
      2820, -2851, 2829, 2834, 2941, 1410, 1533, -1500, 1524, 1512, 1412, -2656, 7355, 7364, -7395, 7373, 7380,
      7377, 7377, 7357, 9389, 9426, 9426, 9435, 9410, 9414, 9423, 9387, 5221, 5221, 5221, 5237, 5221, 5221, 5221,
      2067, 2051, 2078, 9773, 9789, 9766, 3484, 3468, 3483};

  /**
   * These initializers run in textual order at class load. For example, stringT is built from the
   * single entry at index 25.
   */
  public static String stringA = decodeString(0,4,1872);
  public static String stringB = decodeString(4,8,2536);
  public static String stringC = decodeString(8,13,2895);
  public static String stringR = decodeString(13,19,2848);
  public static String stringS = decodeString(19,25,1497);
  public static String stringT = decodeString(25,26,2653);
  public static String stringU = decodeString(26,34,7392);
  public static String stringV = decodeString(34,42,9462);
  public static String stringW = decodeString(42,49,5210);
  public static String stringX = decodeString(49,52,2092);
  public static String stringY = decodeString(52,55,9746);
  public static String stringZ = decodeString(55,58,3491);
  /**
   * This is one shared default options instance; neither constructor here uses it.
   */
  public static final NameNormalizer.Options DEFAULT_OPTIONS = new NameNormalizer.Options();
  public DecimalNumberFormat(String inPattern) {
    super(inPattern);
    // The DecimalFormat instance is thrown away; its only effect is the pattern check done by its
    // constructor.
    new DecimalFormat(inPattern);
  }

  public DecimalNumberFormat(String inPattern, NameNormalizer.Options inOption) {
    super(inPattern, inOption);
  }
  
  /**
   * The result has lastIndex - firstIndex chars, each being encodedChars[firstIndex + i] ^
   * keyChar.
   */
  private static String decodeString(int firstIndex,int lastIndex,int keyChar)
  {
    char[] decodeChars = new char[lastIndex-firstIndex];
    for(int i = 0; i < (lastIndex-firstIndex); i++) {decodeChars[i] = (char)(encodedChars[firstIndex+i] ^ keyChar);}
    return new String(decodeChars);
  }
  
  
}
