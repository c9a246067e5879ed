/*
 * Static string utilities. commonPrefix and commonSuffix count matching chars and avoid splitting
 * a surrogate pair. Null and empty conversions delegate to RegexEngine. format fills placeholders
 * in order and appends any leftover arguments at the end. safeToString never lets an exception
 * from toString escape. padStart and padEnd fill to a minimum length, and repeat builds its result
 * by doubling an array copy.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public final class StringHelpers {
    private static short[] encodedChars = {639, 536, 565, 573, 562, 564, 547, 524, 522, 638, 569, 546, 571, 571, 4891, 4941, 7814, 7933, 4854, 4858, 8938, 8934, 8932, 8871, 8942, 8934, 8934, 8942, 8933, 8940, 8871, 8938, 8934, 8932, 8932, 8934, 8935, 8871, 8939, 8936, 8954, 8940, 8871, 8922, 8957, 8955, 8928, 8935, 8942, 8954, 9301, 9320, 9331, 9333, 9312, 9316, 9337, 9343, 9342, 9264, 9332, 9317, 9314, 9337, 9342, 9335, 9264, 9340, 9333, 9342, 9337, 9333, 9342, 9316, 9302, 9343, 9314, 9341, 9329, 9316, 9264, 9334, 9343, 9314, 9264, 4828, 9597, 9513, 9525, 9519, 9528, 9514, 9597, 8069, 7511, 7504, 7496, 7519, 7506, 7511, 7514, 7454, 7517, 7505, 7499, 7504, 7498, 7428, 7454, 7451, 7501, 6939, 6956, 6968, 6972, 6944, 6971, 6956, 6957, 7017, 6952, 6971, 6971, 6952, 6960, 7017, 6970, 6944, 6963, 6956, 7017, 6973, 6950, 6950, 7017, 6949, 6952, 6971, 6958, 6956, 7027, 7017};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String commonPrefix(CharSequence first, CharSequence second) {
        Preconditions2.checkNotNull(first);
        Preconditions2.checkNotNull(second);
        int maxLength = Math.min(first.length(), second.length());

        int length;
        // Counts how many leading chars match: "abcd" and "abxy" stop at length 2, giving "ab".
        for(length = 0; length < maxLength && first.charAt(length) == second.charAt(length); ++length) {
        }

        // do not end the prefix inside a surrogate pair
        if (isSurrogatePair(first, length - 1) || isSurrogatePair(second, length - 1)) {
            // For example, "a" followed by two pairs sharing a high surrogate stops the loop at 2;
            // index 1 starts a pair, so length drops to 1 and the result is "a".
            length--;
        }

        return first.subSequence(0, length).toString();
    }

    public static String commonSuffix(CharSequence first, CharSequence second) {
        Preconditions2.checkNotNull(first);
        Preconditions2.checkNotNull(second);
        int maxLength = Math.min(first.length(), second.length());

        int length;
        // Compares from the ends inward: "running" and "going" match three chars, giving "ing".
        for(length = 0; length < maxLength && first.charAt(first.length() - length - 1) == second.charAt(second.length() - length - 1); ++length) {
        }

        // do not start the suffix inside a surrogate pair
        if (isSurrogatePair(first, first.length() - length - 1) || isSurrogatePair(second, second.length() - length - 1)) {
            // The check looks at the char just before the suffix; if a pair starts there, the
            // suffix would begin with a lone low surrogate, so it shrinks by one.
            length--;
        }

        return first.subSequence(first.length() - length, first.length()).toString();
    }

    public static @NullableDecl
    String nullToEmpty(@NullableDecl String string) {
        return RegexEngine.nullToEmpty(string);
    }

    public static boolean isNullOrEmpty(@NullableDecl String string) {
        return RegexEngine.isNullOrEmpty(string);
    }

    /**
     * Null-tolerant formatting: the template is never null after the next line, and the arguments
     * are never null after the branch below.
     */
    public static String format(@NullableDecl String template, @NullableDecl Object... args) {
        // A null template becomes the four-character text "null".
        template = String.valueOf(template);
        // A null array becomes one argument holding a fixed text, so the output still shows that
        // no arguments were given.
        if (args == null) {
            args = new Object[1];
            args[0] = decode(0, 14, 599);
        } else {
            int index = 0;

            while(index < args.length) {
                // Converts in place, so an explicitly passed array is modified for the caller as
                // well.
                args[index] = safeToString(args[index]);
                ++index;
            }
        }

        // The capacity estimate assumes about 16 chars per argument; StringBuilder grows if more
        // is needed.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;

        int argIndex;
        for(argIndex = 0; argIndex < args.length; ++argIndex) {
            // Searches from just after the previous placeholder; when none remain, the loop stops
            // early and the unused arguments fall through to the trailing block.
            int placeholderStart = template.indexOf(decode(14, 16, 4926), templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            // Skips the two-character placeholder. With one placeholder and arguments x and y, x
            // replaces it and y is appended afterwards.
            templateStart = placeholderStart + 2;
        }

        // Copies the template text after the last placeholder used.
        builder.append(template, templateStart, template.length());
        // arguments without a placeholder are appended at the end
        if (argIndex < args.length) {
            // Leftover arguments are written after an opening marker, separated by a fixed
            // separator, and closed with ']'.
            builder.append(decode(16, 18, 7846));

            builder.append(args[argIndex++]);
            while(argIndex < args.length) {
                builder.append(decode(18, 20, 4826));
                builder.append(args[argIndex++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * String.valueOf returns "null" for null, so only a toString that throws reaches the catch
     * block.
     */
    public static String safeToString(@NullableDecl Object value) {
        try {
            return String.valueOf(value);
        } catch (Exception e) {
            // Class name plus identity hash gives a label that does not call the failing toString
            // again.
            String objectName = value.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(value));
            Logger logger = Logger.getLogger(decode(20, 50, 8841));
            Level level = Level.WARNING;
            StringBuilder builder = new StringBuilder();
            builder.append(decode(50, 85, 9232));
            builder.append(objectName);
            logger.log(level, builder.toString(), e);
            builder = new StringBuilder();
            builder.append(decode(85, 86, 4832));
            builder.append(objectName);
            builder.append(decode(86, 93, 9565));
            builder.append(e.getClass().getName());
            builder.append(decode(93, 94, 8123));
            return builder.toString();
        }
    }

    public static String emptyToNull(@NullableDecl String string) {
        return RegexEngine.emptyToNull(string);
    }

    /**
     * If the string is already at least minLength long (including any zero or negative minLength),
     * it is returned unchanged; otherwise, for example, "7", 3, '0' gives "700".
     */
    public static String padEnd(String string, int minLength, char padChar) {
        Preconditions2.checkNotNull(string);
        if (string.length() >= minLength) {
            return string;
        } else {
            StringBuilder builder = new StringBuilder(minLength);
            builder.append(string);

            for(int length = string.length(); length < minLength; ++length) {
                builder.append(padChar);
            }

            return builder.toString();
        }
    }

    /**
     * Same rule as padEnd, but the padding goes in front: "7", 3, '0' gives "007".
     */
    public static String padStart(String string, int minLength, char padChar) {
        Preconditions2.checkNotNull(string);
        if (string.length() >= minLength) {
            return string;
        } else {
            StringBuilder builder = new StringBuilder(minLength);

            for(int length = string.length(); length < minLength; ++length) {
                builder.append(padChar);
            }

            builder.append(string);
            return builder.toString();
        }
    }

    /**
     * A negative count fails checkArgument, 0 gives "", and 1 returns the argument itself.
     */
    public static String repeat(String string, int count) {
        Preconditions2.checkNotNull(string);
        boolean valid = true;
        if (count <= 1) {
            if (count < 0) {
                valid = false;
            }

            Preconditions2.checkArgument(valid, decode(94, 111, 7486), count);
            String result;
            if (count == 0) {
                result = "";
            } else {
                result = string;
            }

            return result;
        } else {
            int length = string.length();
            // The product is computed in long so that an int overflow shows up as a mismatch after
            // the cast back to int.
            long totalLength = (long)length * (long)count;
            int size = (int)totalLength;
            // If the length does not fit in an int, an ArrayIndexOutOfBoundsException is thrown
            // with the requested length.
            if ((long)size != totalLength) {
                StringBuilder builder = new StringBuilder();
                builder.append(decode(111, 142, 6985));
                builder.append(totalLength);
                throw new ArrayIndexOutOfBoundsException(builder.toString());
            } else {
                char[] chars = new char[size];
                string.getChars(0, length, chars, 0);

                // double the filled part until at least half of the array is filled
                int filled;
                // For "ab" repeated 5 times, size is 10: 2 chars are copied to make 4, then 4 more
                // to make 8, and the loop stops because 8 is not below 2.
                for(filled = length; filled < size - filled; filled <<= 1) {
                    System.arraycopy(chars, 0, chars, filled, filled);
                }

                // Copies the final partial block: in the "ab" x 5 example, 2 chars go to index 8,
                // which fills all 10.
                System.arraycopy(chars, 0, chars, filled, size - filled);
                return new String(chars);
            }
        }
    }

    @VisibleForTesting
    public static boolean isSurrogatePair(CharSequence sequence, int index) {
        // True only when index is between 0 and length minus 2 and a high surrogate at index is
        // followed by a low surrogate; index -1 from an empty prefix is therefore false.
        return index >= 0 && index <= sequence.length() - 2 && Character.isHighSurrogate(sequence.charAt(index)) && Character.isLowSurrogate(sequence.charAt(index + 1));
    }
}
