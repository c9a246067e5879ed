/*
 * Converts between digit values and characters in radixes 2 to 36, compares characters with
 * optional case folding, tests for UTF-16 surrogates and joins a character to a string. The digit
 * parsing itself is delegated to CharJvmKt's digitOf and checkRadix, and the methods here add
 * range checks and turn negative lookups into null or exceptions. Every exception message is put
 * together at throw time from slices of one shared table, each slice XORed with its own key.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nChar.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Char.kt\nkotlin/text/CharsKt__CharKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,344:1\n1#2:345\n*E\n")
public class CharKt extends CharJvmKt {
    /**
     * Every decode call reads a start..end slice of this shared table, so changing the length or
     * order of any entry shifts every message built from the slices after it.
     */
    private static short[] encodedChars = {9771, 9740, 9750, 9794, 865, 808, 818, 865, 815, 814, 821, 865, 800, 865, 805, 804, 802, 808, 812, 800, 813, 865, 805, 808, 806, 808, 821, 3974, 4011, 4005, 4011, 4022, 4066, 6638, 6570, 6561, 6571, 6589, 6638, 6560, 6561, 6586, 6638, 6588, 6571, 6590, 6588, 6571, 6589, 6571, 6560, 6586, 6638, 6575, 6638, 6584, 6575, 6562, 6567, 6570, 6638, 6570, 6567, 6569, 6567, 6586, 6638, 6567, 6560, 6638, 6588, 6575, 6570, 6567, 6582, 6638, 5918, 5945, 5921, 5942, 5947, 5950, 5939, 6007, 5925, 5942, 5939, 5950, 5935, 5997, 6007, 4581, 4587, 4509, 4522, 4519, 4514, 4527, 4587, 4537, 4522, 4527, 4514, 4531, 4587, 4541, 4522, 4519, 4542, 4526, 4536, 4587, 4522, 4537, 4526, 4587, 4514, 4517, 4587, 4537, 4522, 4517, 4524, 4526, 4587, 4601, 4581, 4581, 4600, 4605, 9131, 9088, 9097, 9114, 9160, 5350, 5295, 5301, 5350, 5288, 5289, 5298, 5350, 5287, 5350, 5282, 5283, 5285, 5295, 5291, 5287, 5290, 5350, 5282, 5295, 5281, 5295, 5298, 5119, 5076, 5085, 5070, 5020, 3302, 3247, 3253, 3302, 3240, 3241, 3250, 3302, 3239, 3302, 3234, 3247, 3233, 3247, 3250, 3302, 3247, 3240, 3302, 3250, 3246, 3235, 3302, 3233, 3247, 3248, 3235, 3240, 3302, 3252, 3239, 3234, 3247, 3262, 3323, 888, 867, 895, 882, 869};

    // XORs a slice of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and then narrowed to a char, so only the low 16
            // bits of the result are kept.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final char digitToChar(int dig) {
        // Only 0 to 9 is accepted. The result is dig plus 48, the code of '0', so 7 gives 55,
        // which is '7'.
        if (!new IntRange(0, 9).contains(dig)) {
            throw new IllegalArgumentException(decode(0, 4, 9826) + dig + decode(4, 27, 833));
        }
        return (char) (dig + 48);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final char digitToCharWithRadix(int dig, int radix) {
        // The radix must lie in 2 to 36, which is what ten digits plus the 26 letters A to Z can
        // cover.
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(decode(76, 91, 5975) + radix + decode(91, 130, 4555));
        }
        // A digit must be below its radix, so 10 is rejected in radix 10 but accepted in radix 11.
        if (dig < 0 || dig >= radix) {
            throw new IllegalArgumentException(decode(27, 33, 4034) + dig + decode(33, 76, 6606) + radix);
        }
        // Values below 10 count up from '0' (48), and larger ones count up from 'A' (65) minus 10.
        // For example, 11 gives 65 + 11 - 10 = 76, which is 'L', so letters always come out in
        // upper case.
        return (char) (dig < 10 ? dig + 48 : (char) (dig + 65) - 10);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final int digitToInt(char c) {
        // A negative value from digitOf means the character is not a base-10 digit, and that is
        // the only case that throws here.
        int digitOf = CharJvmKt.digitOf(c, 10);
        if (digitOf < 0) {
            throw new IllegalArgumentException(decode(130, 135, 9192) + c + decode(135, 158, 5318));
        }
        return digitOf;
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final int digitToIntWithRadix(char c, int radix) {
        // Goes through the nullable variant, so the radix passes through checkRadix before this
        // method decides whether to throw.
        Integer digitToIntOrNullWithRadix = digitToIntOrNullWithRadix(c, radix);
        if (digitToIntOrNullWithRadix == null) {
            throw new IllegalArgumentException(decode(158, 163, 5052) + c + decode(163, 198, 3270) + radix);
        }
        return digitToIntOrNullWithRadix.intValue();
    }

    @SinceKotlin(version = "1.5")
    @Nullable
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final Integer digitToIntOrNull(char c) {
        Integer valueOf = Integer.valueOf(CharJvmKt.digitOf(c, 10));
        // The result is boxed first and then replaced with null when negative, so callers see null
        // rather than a negative sentinel.
        if (!(valueOf.intValue() >= 0)) {
            valueOf = null;
        }
        return valueOf;
    }

    @SinceKotlin(version = "1.5")
    @Nullable
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    public static final Integer digitToIntOrNullWithRadix(char c, int radix) {
        CharJvmKt.checkRadix(radix);
        Integer valueOf = Integer.valueOf(CharJvmKt.digitOf(c, radix));
        if (!(valueOf.intValue() >= 0)) {
            valueOf = null;
        }
        return valueOf;
    }

    public static final boolean equalsIgnoreCase(char c, char other, boolean ignoreCase) {
        // Identical characters match at once, whatever ignoreCase is.
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // The upper-case forms are compared first, and then the lower-case forms of those
        // upper-case forms. This second step catches characters whose upper-case forms differ but
        // fold to the same lower-case form.
        char uc = Character.toUpperCase(c);
        char uother = Character.toUpperCase(other);
        if (uc == uother) {
            return true;
        }
        return Character.toLowerCase(uc) == Character.toLowerCase(uother);
    }

    public static boolean equalsIgnoreCaseDefault(char c, char other, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 of mask means the caller left ignoreCase out, so the passed value is replaced by
        // false.
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return equalsIgnoreCase(c, other, ignoreCase);
    }

    public static final boolean isSurrogate(char c) {
        // 55296 to 57343 is 0xD800 to 0xDFFF inclusive, the whole UTF-16 surrogate block covering
        // both high and low halves.
        return new CharRange((char) 55296, (char) 57343).contains(c);
    }

    @InlineOnly
    public static final String plus(char c, String other) {
        // A null other makes this check throw before any concatenation happens.
        Intrinsics.checkNotNullParameter(other, decode(198, 203, 791));
        // The character goes in front of the string.
        return c + other;
    }

    @SinceKotlin(version = "1.5")
    @NonNull
    public static final String toString(char c) {
        // Returns a string of length one.
        return String.valueOf(c);
    }
}
