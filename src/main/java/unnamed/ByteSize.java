/*
 * An immutable count of bytes with binary (1024-based) unit constants. parse matches text against
 * a case-insensitive pattern and takes a number and a unit from groups 1 and 2. It multiplies the
 * number by 1, 1024, 1024² or 1024³ according to the unit. toString prints the size in the largest
 * unit whose whole-number count is non-zero.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents a byte value. i.e. a size of something in bytes
 */
public class ByteSize {
    public static final int ONE = 1;
    public static final int TWO = 2;
    /**
     * Raw byte count; it is set only by the constructor and is not range-checked.
     */
    public final long bytes;
    public final static long KILO = 1024L;
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    public final static long MEGA = 1024L * KILO;
    /**
     * 1024 * 1,048,576 = 1,073,741,824 bytes.
     */
    public final static long GIGA = 1024L * MEGA;
    private static short[] encodedChars = {11884, 11807, 11892, 11881, 11901, 11801, 11887, 11885, 11800, 11831, 11886, 11884, 11832, 11823, 11814, 11832, 11817, 11814, 11832, 11811, 11814, 11885, 11831, 11899, 7016, 7009, 228, 235, 7500, 7497, 11, 48, 59, 38, 46, 59, 61, 42, 59, 58, 126, 7998, 7961, 7967, 7940, 7939, 7946, 8013, 7963, 7948, 7937, 7960, 7944, 8013, 7990, 3667, 3630, 3687, 3709, 3630, 3680, 3681, 3706, 3630, 3687, 3680, 3630, 3706, 3686, 3691, 3630, 3691, 3702, 3710, 3691, 3693, 3706, 3691, 3690, 3630, 3688, 3681, 3708, 3683, 3695, 3706, 3616, 19398, 19364, 19359, 19346, 19331, 19349, 23740, 23767, 23774, 18308, 18409, 18406, 20033, 20006, 20003, 8333, 8446, 8341, 8328, 8348, 8440, 8334, 8332, 3062, 2978, 2997, 3004, 2978, 2995, 3004, 2978, 3001, 3004, 3063, 2989, 3041};
    public static String firstLabel = decode(102, 110, 8357);
    public static String secondLabel = decode(110, 123, 3038);
    /**
     * Group 1 supplies the number and group 2 the unit text that parse compares against the known
     * units.
     */
    public static final Pattern PARSE_PATTERN = Pattern.compile(decode(0, 24, 11844), Pattern.CASE_INSENSITIVE);

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ByteSize(long bytes) {
        this.bytes = bytes;
    }

    public static ByteSize parse(String input) {
        Matcher matcher = PARSE_PATTERN.matcher(input);
        // matches() requires the whole input to fit the pattern; otherwise the input is quoted
        // inside the IllegalArgumentException message.
        if (!matcher.matches()) {
            throw new IllegalArgumentException(decode(41, 55, 8045) + input + decode(55, 87, 3598));
        } else {
            String number = matcher.group(1);
            String unit = matcher.group(2);
            // Long.valueOf throws NumberFormatException if the digits exceed the long range.
            long value = Long.valueOf(number);
            long multiplier;
            // An empty unit means the number is already in bytes.
            if (unit.equalsIgnoreCase("")) {
                multiplier = ONE;
            } else if (unit.equalsIgnoreCase(decode(24, 26, 6915))) {
                multiplier = KILO;
            } else if (unit.equalsIgnoreCase(decode(26, 28, 137))) {
                multiplier = MEGA;
            } else {
                // A unit that matches none of the three suffixes raises IllegalStateException
                // naming that unit.
                if (!unit.equalsIgnoreCase(decode(28, 30, 7467))) {
                    throw new IllegalStateException(decode(30, 41, 94) + unit);
                }

                multiplier = GIGA;
            }

            // For example, 3 with the kilo-suffix gives 3 * 1024 = 3072 bytes; the product is not
            // checked for overflow.
            return new ByteSize(value * multiplier);
        }
    }

    public long getBytes() {
        return this.bytes;
    }

    @Override
    public String toString() {
        long total = this.bytes;
        // Integer division truncates: 5,000,000 bytes gives kilos 4882, megas 4 and gigas 0, so
        // the result is 4 followed by the mega suffix; 500 bytes gives kilos 0, so it prints 500
        // with the byte suffix.
        long kilos = total / KILO;
        if (kilos == 0L) {
            return this.bytes + decode(87, 93, 19430);
        } else {
            long megas = total / MEGA;
            if (megas == 0L) {
                return kilos + decode(93, 96, 23708);
            } else {
                long gigas = total / GIGA;
                return gigas == 0L ? megas + decode(96, 99, 18340) : gigas + decode(99, 102, 20065);
            }
        }
    }
}
