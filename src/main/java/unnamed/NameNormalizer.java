/*
 * Turns a number pattern into a format string for FormatStringBase. The single-argument
 * constructor replaces one token and then trims the result with normalize. The Options constructor
 * applies a different replacement and skips the trimming. normalize keeps the span from the first
 * to the last digit placeholder '#' or '0', plus the pattern's first character and any closing ')'
 * or '%' after it.
 */
package unnamed;

public class NameNormalizer extends FormatStringBase {
    private static short[] encodedChars = {1031, 1138, 2227, 2269, 2246, 232, 157, 5395, 5501, 5478, 5615, 5602, 5615, 5615, 5615};
    public static Logger4 LOG = Logger4.getLogger(NameNormalizer.class);

    public static class Options {
    }

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public NameNormalizer(String str) {
        setFormatString(normalize(replace(str, decode(0, 2, 1090), decode(2, 5, 2294))));
    }

    public NameNormalizer(String str, Options options) {
        setFormatString(replace(str, decode(5, 7, 173), decode(7, 10, 5462)));
    }

    public final String normalize(String str) {
        String str2;
        // 35 is '#' and 48 is '0', the digit placeholder characters.
        int indexOf = str.indexOf(35);
        int indexOf2 = str.indexOf(48);
        if (indexOf == -1 && indexOf2 == -1) {
            // A pattern with no placeholder at all is replaced by a fixed default pattern.
            return decode(10, 15, 5580);
        }
        // When a placeholder is at index 0 or 1, the front is kept. Otherwise the first character
        // is kept and everything up to the first placeholder is dropped: "AB#,##0.00" becomes
        // "A#,##0.00".
        if (indexOf == 0 || indexOf2 == 0 || indexOf == 1 || indexOf2 == 1) {
            str2 = str;
        } else {
            if (indexOf == -1) {
                indexOf = Integer.MAX_VALUE;
            }
            if (indexOf2 == -1) {
                indexOf2 = Integer.MAX_VALUE;
            }
            // MAX_VALUE stands in for a missing placeholder so that Math.min picks the one that is
            // present.
            int min = Math.min(indexOf, indexOf2);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(str.charAt(0));
            stringBuffer.append(str.substring(min));
            str2 = stringBuffer.toString();
        }
        int lastIndexOf = str2.lastIndexOf(35);
        int lastIndexOf2 = str2.lastIndexOf(48);
        if (lastIndexOf == str2.length() || lastIndexOf2 == str2.length()) {
            return str2;
        }
        // For "(#,##0.00)x", the last placeholder is at 8, so i starts at 9. ')' is kept, moving i
        // to 10, and 'x' stops the loop, giving "(#,##0.00)".
        int max = Math.max(lastIndexOf, lastIndexOf2);
        // keep trailing ')' and '%' characters after the last digit placeholder
        int i = max + 1;
        while (str2.length() > i && (str2.charAt(i) == ')' || str2.charAt(i) == '%')) {
            i++;
        }
        return str2.substring(0, i);
    }
}
