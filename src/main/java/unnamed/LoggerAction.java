/*
 * Configures a logger from one element's attributes during an interpreted configuration pass.
 * startElement looks the logger up by a required attribute, optionally sets or clears its level
 * and its additivity, reports each change through addInfo, and pushes the logger on the context's
 * object stack. characters then expects that same logger on top of the stack and pops it, or warns
 * if something else is there. The inError and logger fields carry state from startElement to
 * characters, so the two must run in that order for each element. All attribute names and messages
 * are slices of one encoded table.
 */
package unnamed;

import org.xml.sax.Attributes;

public class LoggerAction extends ParseErrorHandler {

  private static short[] encoded =
      {5152, 5167, 5155, 5163, 1983, 1950, 2001, 2006, 1951, 1936, 1948, 1940,
      2006, 2001, 1936, 1925, 1925, 1923, 1944, 1939, 1924, 1925, 1940, 2001,
      1944, 1951, 2001, 1940, 1949, 1940, 1948, 1940, 1951, 1925, 2001, 6969,
      6965, 7028, 7015, 7034, 7008, 7035, 7025, 6965, 11422, 11415, 11396,
      11415, 11422, 802, 863, 779, 784, 863, 1826, 1829, 1827, 1838, 1849, 1826,
      1855, 1838, 1839, 196, 242, 227, 227, 254, 249, 240, 183, 251, 242, 225,
      242, 251, 183, 248, 241, 183, 251, 248, 240, 240, 242, 229, 183, 204,
      10732, 10743, 10734, 10734, 326, 315, 367, 372, 315, 373, 366, 375, 375,
      311, 315, 370, 309, 382, 309, 315, 338, 341, 339, 350, 329, 338, 335, 350,
      351, 10672, 10677, 10677, 10680, 10661, 10680, 10663, 10680, 10661, 10664,
      409, 431, 446, 446, 419, 420, 429, 490, 427, 430, 430, 419, 446, 419, 444,
      419, 446, 435, 490, 421, 428, 490, 422, 421, 429, 429, 431, 440, 490, 401,
      2263, 2283, 2278, 2211, 2284, 2273, 2281, 2278, 2272, 2295, 2211, 2284,
      2285, 2211, 2295, 2283, 2278, 2211, 2295, 2284, 2291, 2211, 2295, 2283,
      2278, 2211, 2284, 2277, 2211, 2295, 2283, 2278, 2211, 2288, 2295, 2274,
      2272, 2280, 2211, 2282, 2288, 2211, 2285, 2284, 2295, 2211, 11866, 11786,
      11791, 11785, 11794, 11807, 11806, 11866, 11807, 11803, 11784, 11798,
      11795, 11807, 11784, 1060, 1049, 1101, 1028, 1054, 1111, 1101, 1594,
      1587, 1568, 1587, 1594};

  public boolean inError = false;
  public ContextLogger logger;
  public static String key = decode(225, 230, 1622);

  @Override
  public void startElement(InterpretationContext ec, String name,
                    Attributes attributes) {
    // Reset for each element so that an error or a logger left by the previous element does not
    // carry over.
    inError = false;
    logger = null;

    LoggerContext context = (LoggerContext) this.context;

    // Attribute values go through ec.subst before use, so variables in them are resolved first.
    String loggerName = ec.subst(attributes.getValue(decode(0, 4, 5198)));

    // With no logger name nothing is pushed, and inError makes characters skip its pop.
    if (OptionHelper.isEmpty(loggerName)) {
      inError = true;

      String errorMsg =
          decode(4, 35, 2033) + name + decode(35, 44, 6933) + describePosition(ec);

      addError(errorMsg);

      return;
    }

    logger = context.getLogger(loggerName);

    String levelStr = ec.subst(attributes.getValue(decode(44, 49, 11506)));

    if (!OptionHelper.isEmpty(levelStr)) {
      // Either of two decoded words, matched without regard to case, clears the level to null
      // instead of parsing it.
      if (decode(54, 63, 1899).equalsIgnoreCase(levelStr) ||
          decode(88, 92, 10658).equalsIgnoreCase(levelStr)) {
        addInfo(decode(63, 88, 151) + loggerName + decode(92, 117, 283));

        logger.setLevel(null);
      } else {
        Priority l = Priority.fromLabel(levelStr);

        addInfo(decode(63, 88, 151) + loggerName + decode(49, 54, 895) + l);
        logger.setLevel(l);
      }
    }

    String additivityStr = ec.subst(attributes.getValue(decode(117, 127, 10705)));

    if (!OptionHelper.isEmpty(additivityStr)) {
      // Boolean.valueOf yields true only for "true" in any case, so any other text turns
      // additivity off.
      boolean additive = Boolean.valueOf(additivityStr).booleanValue();

      addInfo(decode(127, 157, 458) + loggerName + decode(49, 54, 895) +
          additive);

      logger.setAdditive(additive);
    }

    // Pushed here and popped in characters; the two must stay paired or the stack is left
    // unbalanced.
    ec.pushObject(logger);
  }

  @Override
  public void characters(InterpretationContext ec, String body) {
    if (inError) {
      return;
    }

    Object o = ec.peekObject();

    // This is an identity check; on a mismatch the stack is left untouched and only two warnings
    // are logged.
    if (o != logger) {
      addWarn(decode(157, 203, 2179) + logger + decode(203, 218, 11898));
      addWarn(decode(218, 225, 1133) + o);
    } else {
      ec.popObject();
    }
  }

  public void end(InterpretationContext ec) {
  }

  /**
   * XORs each table entry in [a03, b03) with c03, giving b03 - a03 characters. For example,
   * decode(0, 4, 5198) returns four characters built from the first four entries.
   */
  private static String decode(int a03, int b03, int c03) {
    char[] result03 = new char[b03 - a03];
    for (int i03 = 0; i03 < b03 - a03; i03++) {
      result03[i03] = (char)(encoded[a03 + i03] ^ c03);
    }
    return new String(result03);
  }
}
