/*
 * Formats a chart axis value that is read as minutes. The value is scaled to epoch milliseconds
 * and printed with a SimpleDateFormat whose pattern the class decodes from its table.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

public class ChartTimeFormatter implements ValueFormatter {

  private static String decodeString(int from, int to, int key) {
  char[] replacementChars = new char[to - from];
  for (int k = 0; k < to - from; k++) {
    replacementChars[k] = (char) (encodedChars[from + k] ^ key);
  }
  return new String(replacementChars);
}
private static short[] encodedChars = new short[] {8248,8248,8266,8221,8221};
  @Override
  public String b(float value, AxisBase axisBase) {
    SimpleDateFormat formatter = new SimpleDateFormat(decodeString(0, 5, 8304));
    BigDecimal decimal = BigDecimal.valueOf(value);
    // Minutes become milliseconds here, so 1.5 becomes 90000. DateFormat.format then takes this
    // Number by its long value.
    decimal = decimal.multiply(BigDecimal.valueOf(60000));
    return formatter.format(decimal);
  }
}
