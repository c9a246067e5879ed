/*
 * Unchecked exception carrying an integer reason code, with the message chosen from that code by
 * messageFor. Codes 1 to 3 each get their own message; 0 and any unknown value share the default
 * one, while errorCode keeps the value exactly as given.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ReasonException  extends RuntimeException {
  /**
   * Source-only annotation; it leaves nothing in class files, so no check on it can happen at run
   * time.
   */
  @Retention(RetentionPolicy.SOURCE)
  @Documented
  public @interface ReasonCode {}
  public static final int CODE_ZERO = 0;
  public static final int CODE_ONE = 1;
  public static final int CODE_TWO = 2;
  public static final int CODE_THREE = 3;
  private static short[] encodedStrings = { 6167, 6188, 6182, 6183, 6180, 6187, 6188, 6183, 6182, 6242, 6198, 6187, 6191, 6183,
          6189, 6199, 6198, 6252, 2350, 2319, 2334, 2315, 2313, 2306, 2307, 2308, 2317, 2378, 2329, 2335, 2328, 2316,
          2315, 2313, 2319, 2378, 2334, 2307, 2311, 2319, 2318, 2378, 2309, 2335, 2334, 2372, 2942, 2888, 2905, 2905,
          2884, 2883, 2890, 2829, 2891, 2882, 2911, 2888, 2890, 2911, 2882, 2904, 2883, 2889, 2829, 2880, 2882, 2889,
          2888, 2829, 2905, 2884, 2880, 2888, 2889, 2829, 2882, 2904, 2905, 2819, 9223, 9275, 9270, 9262, 9266, 9253,
          9335, 9253, 9266, 9275, 9266, 9270, 9252, 9266, 9335, 9251, 9278, 9274, 9266, 9267, 9335, 9272, 9250, 9251,
          9337 };
  public final int errorCode;

  /** Decodes the XOR-encoded slice [start, end) of {@code encodedStrings}. */
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(cs);
  }

  public ReasonException(int code) {
    // The message is computed before the code is stored because super must run first; code 7 gives
    // the default message and errorCode 7.
    super(messageFor(code));
    this.errorCode = code;
  }

  public static String messageFor(int code) {
    switch (code) {
      case CODE_ONE: return decode(80, 105, 9303);
      case CODE_TWO: return decode(46, 80, 2861);
      case CODE_THREE: return decode(18, 46, 2410);
      default: return decode(0, 18, 6210);
    }
  }
}
