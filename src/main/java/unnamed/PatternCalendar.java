/*
 * Extends GregorianCalendar with a date-format pattern and derives from it, once in the
 * constructor, the finest time unit the pattern shows. addUnits and next step this calendar's own
 * time forward by that unit after resetting the fields the pattern leaves out, while truncate does
 * the reset on a separate Calendar. isSameAt tests whether the pattern tells two instants apart,
 * and isUnbounded builds on it.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class PatternCalendar extends GregorianCalendar {

  private static final long serialVersionUID = -5937537740925066161L;
  /**
   * Encoded data; decode takes the slice [start, end) and XORs each value with bound to get the
   * zone id, messages and regular expressions.
   */
  private static short[] strings = {3562, 3552, 3577, 1842, 1801, 1804, 1801, 1800, 1808, 1801, 1863, 1815, 1794, 1813, 1806, 1800, 1795, 1806, 1796, 1806, 1811, 1822, 1863, 1811, 1822, 1815, 1794, 1865, 6549, 6574, 6571, 6574, 6575, 6583, 6574, 6624, 6576, 6565, 6578, 6569, 6575, 6564, 6569, 6563, 6569, 6580, 6585, 6638, 5611, 5590, 5589, 5589, 5590, 5583, 5596, 5579, 5529, 5592, 5581, 5529, 5578, 5581, 5592, 5579, 5581, 5529, 5590, 5599, 5529, 5596, 5583, 5596, 5579, 5568, 5529, 5588, 5590, 5591, 5581, 5585, 5527, 9980, 9921, 9922, 9922, 9859, 9921, 9944, 9931, 9948, 9870, 9935, 9946, 9870, 9923, 9927, 9930, 9930, 9935, 9943, 9870, 9935, 9920, 9930, 9870, 9923, 9927, 9930, 9920, 9927, 9929, 9926, 9946, 9856, 1053, 1056, 1059, 1059, 1122, 1056, 1081, 1066, 1085, 1135, 1066, 1081, 1066, 1085, 1078, 1135, 1058, 1062, 1057, 1082, 1083, 1066, 1121, 8196, 8249, 8250, 8250, 8315, 8249, 8224, 8243, 8228, 8310, 8243, 8224, 8243, 8228, 8239, 8310, 8229, 8243, 8245, 8249, 8248, 8242, 8312, 656, 685, 686, 686, 751, 685, 692, 679, 688, 738, 679, 692, 679, 688, 699, 738, 687, 683, 686, 686, 683, 689, 679, 673, 685, 684, 678, 748, 1114, 1127, 1124, 1124, 1127, 1150, 1133, 1146, 1064, 1129, 1148, 1064, 1148, 1120, 1133, 1064, 1147, 1148, 1129, 1146, 1148, 1064, 1127, 1134, 1064, 1151, 1133, 1133, 1123, 1062, 2726, 2715, 2712, 2712, 2777, 2715, 2690, 2705, 2694, 2772, 2709, 2688, 2772, 2713, 2717, 2704, 2714, 2717, 2707, 2716, 2688, 2778, 47, 18, 17, 17, 80, 18, 11, 24, 15, 93, 28, 9, 93, 9, 21, 24, 93, 9, 18, 13, 93, 18, 27, 93, 24, 11, 24, 15, 4, 93, 21, 18, 8, 15, 83, 2628, 2679, 2644, 2676, 2647, 2626, 418, 396, 444, 447, 413, 445, 420, 3864, 3854, 3847, 3892, 3870};
  public static final TimeZone UTC = TimeZone.getTimeZone(decode(0, 3, 3501));

  /**
   * Insertion order matters: detectUnit returns the first entry whose character occurs in the
   * pattern. Example: for yyyy-MM-dd HH the characters S, s, m, h, K and k are absent and H
   * matches, giving HOUR before d is reached.
   */
  public static final HashMap<Character, TimeUnit2> UNITS_BY_CHAR = new LinkedHashMap<Character, TimeUnit2>();

  static {
    UNITS_BY_CHAR.put('S', TimeUnit2.MILLISECOND);
    UNITS_BY_CHAR.put('s', TimeUnit2.SECOND);
    UNITS_BY_CHAR.put('m', TimeUnit2.MINUTE);
    UNITS_BY_CHAR.put('h', TimeUnit2.HOUR);
    UNITS_BY_CHAR.put('K', TimeUnit2.HOUR);
    UNITS_BY_CHAR.put('k', TimeUnit2.HOUR);
    UNITS_BY_CHAR.put('H', TimeUnit2.HOUR);
    UNITS_BY_CHAR.put('a', TimeUnit2.HALF_DAY);
    UNITS_BY_CHAR.put('u', TimeUnit2.DAY);
    UNITS_BY_CHAR.put('E', TimeUnit2.DAY);
    UNITS_BY_CHAR.put('F', TimeUnit2.DAY);
    UNITS_BY_CHAR.put('d', TimeUnit2.DAY);
    UNITS_BY_CHAR.put('D', TimeUnit2.DAY);
    UNITS_BY_CHAR.put('W', TimeUnit2.WEEK);
    UNITS_BY_CHAR.put('w', TimeUnit2.WEEK);
    UNITS_BY_CHAR.put('M', TimeUnit2.MONTH);
    UNITS_BY_CHAR.put('Y', TimeUnit2.WEEK);

  }
  public String pattern;
  public TimeUnit2 unit = TimeUnit2.NONE;

  public PatternCalendar(String pattern) {
    this(pattern, UTC, Locale.US);
  }

  public PatternCalendar(String pattern, TimeZone tz, Locale locale) {
    super(tz, locale);
    this.pattern = pattern;
    // Must follow the pattern assignment because detectUnit reads it; a null pattern gives NONE.
    unit = detectUnit();
  }


  /**
   * Formats epoch zero and time with the pattern in the UTC field's zone and compares the strings,
   * so true means the pattern cannot tell them apart; mm:ss formats 0 and 3,600,000 ms the same.
   */
  public final boolean isSameAt(long time) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
    dateFormat.setTimeZone(UTC);
    return dateFormat.format(new Date(0)).equals(dateFormat.format(new Date(time)));
  }

  public TimeUnit2 detectUnit() {
    if (pattern != null) {
      for (Iterator i = UNITS_BY_CHAR.entrySet().iterator(); i.hasNext(); ) {
        Map.Entry entry = (Map.Entry) i.next();
        if (pattern.indexOf(((Character) entry.getKey()).charValue()) > -1) {
          return (TimeUnit2) entry.getValue();
        }
      }
    }
    return TimeUnit2.NONE;
  }

  /**
   * Sets this calendar to date, resets omitted fields, then adds count of the unit, leaving this
   * calendar at the result; NONE and HALF_DAY reach the default branch and throw
   * IllegalStateException.
   */
  public Date addUnits(Date date, int count) {
    setTime(date);
    truncateFields(this, pattern);
    int field = 0;
    switch (unit) {
      case MILLISECOND:
        field = Calendar.MILLISECOND;
        break;
      case SECOND:
        field = Calendar.SECOND;
        break;
      case MINUTE:
        field = Calendar.MINUTE;
        break;
      case HOUR:
        field = Calendar.HOUR_OF_DAY;
        break;
      case DAY:
        field = DAY_OF_MONTH;
        break;
      case WEEK:
        set(Calendar.DAY_OF_WEEK, getFirstDayOfWeek());
        field = WEEK_OF_YEAR;
        break;
      case MONTH:
        field = MONTH;
        break;
      default:
        throw new IllegalStateException(decode(3, 28, 1895));
    }
    add(field, count);
    return getTime();
  }

  public Date next(Date after) {
    return addUnits(after, 1);
  }

  public TimeUnit2 getUnit() {
    return unit;
  }

  /**
   * True unless the pattern formats epoch zero and some probe offset identically; for DAY a
   * weekday-only pattern matches at 604,800,000 ms (7 days), giving false. Units other than HOUR,
   * DAY and WEEK return true unprobed.
   */
  public boolean isUnbounded() {
    switch (unit) {
      case HOUR:
        return !isSameAt(12 * 3600 * 1000);
      case DAY:
        if (isSameAt(7 * 24 * 3600 * 1000)) {
          return false;
        }
        // The long cast is needed: 31 days is 2,678,400,000 ms, above the int maximum of
        // 2,147,483,647, while 7 days still fits.
        if (isSameAt((long) 31 * 24 * 3600 * 1000)) {
          return false;
        }
        return !isSameAt((long) 365 * 24 * 3600 * 1000);
      case WEEK:
        if (isSameAt((long) 34 * 24 * 3600 * 1000)) {
          return false;
        }
        return !isSameAt((long) 366 * 24 * 3600 * 1000);
    }
    return true;
  }


  public Date truncate(Date date) {
    // Uses the default calendar with this calendar's time zone, like addUnits.
    Calendar c = Calendar.getInstance(getTimeZone());
    c.setTime(date);
    truncateFields(c, pattern);
    return c.getTime();
  }

  /**
   * Picks a fixed decoded message per unit, the default branch covering NONE, and passes it to
   * addInfo.
   */
  public void describeTo(ContextAwareBase2 offset) {
    String message = "";
    switch (unit) {
      default:
        message = decode(28, 48, 6592);
        break;
      case MILLISECOND:
        message = decode(160, 188, 706);
        break;
      case SECOND:
        message = decode(137, 160, 8278);
        break;
      case MINUTE:
        message = decode(114, 137, 1103);
        break;
      case HOUR:
        message = decode(240, 275, 125);
        break;
      case HALF_DAY:
        message = decode(81, 114, 9902);
        break;
      case DAY:
        message = decode(218, 240, 2804);
        break;
      case WEEK:
        message = decode(188, 218, 1032);
        break;
      case MONTH:
        message = decode(48, 81, 5561);
        break;
    }
    offset.addInfo(message);
  }


  /**
   * Resets each field the pattern does not show, testing millisecond, second and minute by
   * character and hour, day of month and month by decoded regular expressions. roll changes only
   * the named field, so rolling 750 ms by -750 gives 0 with no carry; pattern must be non-null.
   */
  public final void truncateFields(Calendar cal, String pattern) {
    if (pattern.indexOf('S') == -1) {
      cal.roll(Calendar.MILLISECOND, -cal.get(Calendar.MILLISECOND));
    }
    if (pattern.indexOf('s') == -1) {
      cal.roll(Calendar.SECOND, -cal.get(Calendar.SECOND));
    }
    if (pattern.indexOf('m') == -1) {
      cal.roll(Calendar.MINUTE, -cal.get(Calendar.MINUTE));
    }
    if (!Pattern.compile(decode(275, 281, 2591)).matcher(pattern).find()) {
      cal.roll(Calendar.HOUR_OF_DAY, -cal.get(Calendar.HOUR_OF_DAY));
    }
    if (!Pattern.compile(decode(281, 288, 505)).matcher(pattern).find()) {
      cal.set(Calendar.DAY_OF_MONTH, 1);
    }
    if (!Pattern.compile(decode(288, 293, 3907)).matcher(pattern).find()) {
      cal.set(Calendar.MONTH, 0);
    }
  }



  /**
   * XORs each element of strings in [start, end) with bound; end below start throws
   * NegativeArraySizeException.
   */
  private static String decode(int start, int end, int bound) {
    char[] result = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      result[i] = (char) (strings[start + i] ^ bound);
    }

    return new String(result);
  }
}
