/*
 * Turns a logging event's timestamp into text using a date pattern taken from the first option,
 * with an optional time zone and locale taken from later options. start must run before convert:
 * it builds the CachingDateFormatter held in formatter and sets its time zone, and convert only
 * formats the event's timestamp with it.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatConverter extends AbstractBindingAdapter {

    public CachingDateFormatter formatter = null;

    public final Locale parseLocale(String localeStr) {
        // With two or more pieces after the split, the first two become language and country and
        // any further pieces are ignored; otherwise the single piece becomes the language.
        String[] split = localeStr.split(decodeString(0, 1, 3841));
        if (split.length > 1) {
            return new Locale(split[0], split[1]);
        }
        return new Locale(split[0]);
    }

    @Override
    public void start() {
        List<String> optionList;
        String pattern = getFirstOption();

        // A missing pattern, or one equal to a fixed keyword, falls back to the same default
        // pattern that is used when the given pattern is rejected.
        if (pattern == null) {
            pattern = decodeString(1, 24, -15874);
        }
        if (pattern.equals(decodeString(24, 31, -9418))) {
            pattern = decodeString(1, 24, -15874);
        }

        TimeZone timeZone = TimeZone.getDefault();
        Locale locale = Locale.ENGLISH;
        optionList = getOptionList();
        // Option 1 selects the time zone and option 2 the locale, each only when the list is long
        // enough. With fewer options, the default zone and English stay in place. An unrecognized
        // zone ID gives GMT rather than an error.
        if (optionList != null) {
            if (optionList.size() > 1)
                timeZone = TimeZone.getTimeZone(optionList.get(1));
            if (optionList.size() > 2)
                locale = parseLocale(optionList.get(2));
        }
        // A rejected pattern logs a warning and falls back to the default pattern with the same
        // locale, so formatter is set whenever start returns normally.
        try {
            formatter = new CachingDateFormatter(pattern, locale);
        } catch (IllegalArgumentException iae) {
            addWarn(decodeString(31, 83, -7624) + pattern, iae);
            // default for invalid case
            formatter = new CachingDateFormatter(decodeString(1, 24, -15874), locale);
        }
        formatter.setTimeZone(timeZone);
    }

    @Override
    public String convert(LevelHolder loggingEvent) {
        long timestamp = loggingEvent.getTimeStamp();
        // formatter starts as null, so calling this before start throws NullPointerException.
        return formatter.format(timestamp);
    }

    private static short[] encodedShorts = {3885, -15993, -15993, -15993, -15993, -15917, -15949, -15949, -15917, -15974, -15974, -15906, -15946, -15946, -15932, -15981, -15981, -15932, -15987, -15987, -15918, -15955, -15955, -15955, -9345, -9371, -9351, -9458, -9472, -9466, -9465, -7557, -7593, -7603, -7596, -7588, -7656, -7594, -7593, -7604, -7656, -7599, -7594, -7605, -7604, -7591, -7594, -7604, -7599, -7591, -7604, -7587, -7656, -7573, -7599, -7595, -7608, -7596, -7587, -7556, -7591, -7604, -7587, -7554, -7593, -7606, -7595, -7591, -7604, -7656, -7601, -7599, -7604, -7600, -7656, -7608, -7591, -7604, -7604, -7587, -7606, -7594, -7656};

    /**
     * Builds a string of end minus start characters, each the stored short at that position XORed
     * with key and truncated to a char.
     */
    private static String decodeString(int start, int end, int key) {

        char[] charArray = new char[end - start];

        for (int i = 0; i < end - start; i++) {

            int keyi = encodedShorts[start + i] ^ key;

            charArray[i] = (char) keyi;
        }

        return new String(charArray);
    }

}
