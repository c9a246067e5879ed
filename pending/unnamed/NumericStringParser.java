/*
 * Parses strings into boxed Byte, Short, Integer and Long values, returning null instead of
 * throwing on bad or out-of-range input. One-argument overloads delegate with radix 10, and the
 * Byte and Short versions parse through toIntOrNull before checking the range. Int and long
 * parsing share one scheme: an optional sign, then digits accumulated as a negative number and
 * checked against a lower limit before each step. The null-check messages use text rebuilt by
 * decodeString.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class NumericStringParser extends NumberParserBase {
    private static short[] ENCODED_CHARS = {1576, 1583, 1585, 1588, 1589, 7080, 7055, 7063, 7040, 7053, 7048, 7045, 7105, 7055, 7060, 7052, 7043, 7044, 7059, 7105, 7047, 7054, 7059, 7052, 7040, 7061, 7131, 7105, 7110, 7186, 7258, 7238, 7239, 7261, 7184, 12161, 12233, 12245, 12244, 12238, 12163, 7374, 7302, 7322, 7323, 7297, 7372, 7475, 7547, 7527, 7526, 7548, 7473, 4735, 4663, 4651, 4650, 4656, 4733, 2717, 2773, 2761, 2760, 2770, 2719, 686, 742, 762, 763, 737, 684, 4164, 4108, 4112, 4113, 4107, 4166};

    /**
     * XORs each ENCODED_CHARS entry from start (inclusive) to end (exclusive) with key. Each call
     * site pairs a range with its own key, so the table and those ranges must change together.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (ENCODED_CHARS[start + k] ^ key);
        }
        return new String(chars);
    }

    /**
     * Declared to return Void, but it never returns normally: it throws NumberFormatException with
     * decoded text, then s, then a closing quote.
     */
    @NotNull
    public static final Void throwInvalidNumber(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, decodeString(0, 5, 1601));
        throw new NumberFormatException(decodeString(5, 29, 7137) + s + '\'');
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Byte toByteOrNull(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, decodeString(29, 35, 7214));
        return toByteOrNull(str, 10);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Byte toByteOrNull(@NotNull String str, int radix) {
        Intrinsics.checkNotNullParameter(str, decodeString(35, 41, 12221));
        // The value is parsed at int width first, so "300" parses as 300 and is then rejected with
        // null rather than wrapped into a byte.
        Integer num = toIntOrNull(str, radix);
        if (num != null) {
            int intValue = num.intValue();
            if (intValue >= -128 && intValue <= 127) {
                return Byte.valueOf((byte) intValue);
            }
            return null;
        }
        return null;
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Integer toIntOrNull(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, decodeString(41, 47, 7410));
        return toIntOrNull(str, 10);
    }

    /**
     * Gives null for empty input, for a single character that fails the first-character test, for
     * any character digitOf rejects, and on overflow; it never throws on bad digits.
     */
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Integer toIntOrNull(@NotNull String str, int radix) {
        boolean isNegative;
        int index;
        Intrinsics.checkNotNullParameter(str, decodeString(47, 53, 7439));
        CharDigits.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char charAt = str.charAt(0);
        int firstCharOrder = Intrinsics.t(charAt, 48);
        int limitBeforeMul = -59652323;
        int limit = -2147483647;
        // A '-' widens limit to Integer.MIN_VALUE so that "-2147483648" fits. Positive input keeps
        // -2147483647, whose negation is Integer.MAX_VALUE. A sign must be followed by at least
        // one more character.
        if (firstCharOrder >= 0) {
            isNegative = false;
            index = 0;
        } else if (length == 1) {
            return null;
        } else {
            if (charAt == '-') {
                isNegative = true;
                index = 1;
                limit = Integer.MIN_VALUE;
            } else if (charAt != '+') {
                return null;
            } else {
                index = 1;
                isNegative = false;
            }
        }
        // Digits are accumulated as a negative value so that the minimum value fits
        int result = 0;
        // Trace for "-12": digit 1 makes result -1, then digit 2 makes scaled -10 and result -12,
        // which is returned as is. Input "12" also reaches -12 and is then negated.
        while (index < length) {
            int digit = CharDigits.digitOf(str.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            // limitBeforeMul starts at a fixed bound and is refined once to limit / radix when
            // result first falls below it; a later crossing means result * radix would overflow.
            // For "2147483648", result is -214748364 before the last digit, and the refined bound
            // is -2147483647 / 10 = -214748364, so parsing goes on.
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            // For that last 8, scaled -2147483640 is below limit + 8 = -2147483639, so null is
            // returned. A final 7 passes the check and gives -2147483647.
            int scaled = result * radix;
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
            index++;
        }
        return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Long toLongOrNull(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, decodeString(53, 59, 4675));
        return toLongOrNull(str, 10);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Long toLongOrNull(@NotNull String str, int radix) {
        boolean isNegative;
        Intrinsics.checkNotNullParameter(str, decodeString(59, 65, 2721));
        CharDigits.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char charAt = str.charAt(0);
        int firstCharOrder = Intrinsics.t(charAt, 48);
        // Same scheme as toIntOrNull at 64-bit width: '-' switches limit to Long.MIN_VALUE, and
        // limitBeforeMul is refined once to limit / radix.
        long limit = -9223372036854775807L;
        if (firstCharOrder >= 0) {
            isNegative = false;
        } else if (length == 1) {
            return null;
        } else {
            if (charAt == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
                isNegative = true;
            } else if (charAt != '+') {
                return null;
            } else {
                isNegative = false;
                index = 1;
            }
        }
        // Digits are accumulated as a negative value so that the minimum value fits
        long result = 0;
        long limitBeforeMul = -256204778801521550L;
        while (index < length) {
            int digit = CharDigits.digitOf(str.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -256204778801521550L) {
                    return null;
                }
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            long scaled = result * radix;
            long digitValue = digit;
            // limit + digitValue is the smallest scaled value that still leaves room to subtract
            // the digit without passing limit.
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
            index++;
        }
        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Short toShortOrNull(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, decodeString(65, 71, 658));
        return toShortOrNull(str, 10);
    }

    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Short toShortOrNull(@NotNull String str, int radix) {
        Intrinsics.checkNotNullParameter(str, decodeString(71, 77, 4216));
        // The range is -32768..32767, so "40000" parses as an int and then gives null.
        Integer num = toIntOrNull(str, radix);
        if (num != null) {
            int intValue = num.intValue();
            if (intValue >= -32768 && intValue <= 32767) {
                return Short.valueOf((short) intValue);
            }
            return null;
        }
        return null;
    }
}
