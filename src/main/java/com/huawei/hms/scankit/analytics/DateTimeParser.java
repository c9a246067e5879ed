/*
 * Fills an HmsScan.EventTime from a text value by trying four compiled patterns in a fixed order
 * and acting on the first one that matches the whole string. For every pattern, groups 1 to 3 feed
 * year, month and day; for the first two, groups 4 to 6 also feed hours, minutes and seconds. The
 * patterns are rebuilt from a masked table when the class loads.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.util.Log2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DateTimeParser {
    private static final Pattern UTC_DATE_TIME;
    private static final Pattern DATE_TIME;
    private static final Pattern DATE;
    private static final Pattern ALT_DATE;
    private static short[] encoded;

    // Decodes an XOR-masked slice of the encoded table.
    private static String decode(int s, int l, int key) {
        char[] tmpStr1 = new char[l - s];
        for (int i = 0; i < l - s; ++i) {
            tmpStr1[i] = (char)(DateTimeParser.encoded[s + i] ^ key);
        }
        return new String(tmpStr1);
    }

    /**
     * Each matcher uses matches(), so the whole value must fit a pattern; when none fits, result
     * is left untouched.
     */
    public static void parse(String value, HmsScan.EventTime result) {
        Matcher utcDateTimeMatcher = UTC_DATE_TIME.matcher(value);
        Matcher dateTimeMatcher = DATE_TIME.matcher(value);
        Matcher dateMatcher = DATE.matcher(value);
        Matcher altDateMatcher = ALT_DATE.matcher(value);
        try {
            // The order sets the priority, so a value that fits both of the first two patterns is
            // treated as UTC.
            if (utcDateTimeMatcher.matches()) {
                DateTimeParser.setDate(result, Integer.parseInt(utcDateTimeMatcher.group(1)), Integer.parseInt(utcDateTimeMatcher.group(2)), Integer.parseInt(utcDateTimeMatcher.group(3)));
                DateTimeParser.setTime(result, Integer.parseInt(utcDateTimeMatcher.group(4)), Integer.parseInt(utcDateTimeMatcher.group(5)), Integer.parseInt(utcDateTimeMatcher.group(6)));
                // Only this branch marks the time as UTC; the other branches leave isUTCTime as it
                // was.
                result.isUTCTime = true;
                result.originalValue = value;
            } else if (dateTimeMatcher.matches()) {
                DateTimeParser.setDate(result, Integer.parseInt(dateTimeMatcher.group(1)), Integer.parseInt(dateTimeMatcher.group(2)), Integer.parseInt(dateTimeMatcher.group(3)));
                DateTimeParser.setTime(result, Integer.parseInt(dateTimeMatcher.group(4)), Integer.parseInt(dateTimeMatcher.group(5)), Integer.parseInt(dateTimeMatcher.group(6)));
                result.originalValue = value;
            } else if (dateMatcher.matches()) {
                // Date-only matches set no time fields, so hours, minutes and seconds keep
                // whatever values they held before.
                DateTimeParser.setDate(result, Integer.parseInt(dateMatcher.group(1)), Integer.parseInt(dateMatcher.group(2)), Integer.parseInt(dateMatcher.group(3)));
                result.originalValue = value;
            } else if (altDateMatcher.matches()) {
                // This last form sets the date but not originalValue.
                DateTimeParser.setDate(result, Integer.parseInt(altDateMatcher.group(1)), Integer.parseInt(altDateMatcher.group(2)), Integer.parseInt(altDateMatcher.group(3)));
            }
        }
        catch (NullPointerException e) {
            // Only NullPointerException is caught here; it is logged, and any fields set before it
            // stay set.
            Log2.error(DateTimeParser.decode(135, 144, 3972), DateTimeParser.decode(144, 164, 2470));
        }
    }

    private static void setDate(HmsScan.EventTime result, int year, int month, int day) {
        // The numbers are stored as given, with no range check, so a month of 13 is kept as 13.
        result.year = year;
        result.month = month;
        result.day = day;
    }

    private static void setTime(HmsScan.EventTime result, int hours, int minutes, int seconds) {
        result.hours = hours;
        result.minutes = minutes;
        result.seconds = seconds;
    }

    static {
        // The table must be assigned before the patterns below are compiled, because each compile
        // call reads it through decode.
        DateTimeParser.encoded = new short[]{10477, 10393, 10401, 10430, 10481, 10424, 10476, 10477, 10393, 10401, 10430, 10487, 10424, 10476, 10477, 10393, 10401, 10430, 10487, 10424, 10476, 10385, 10477, 10393, 10401, 10430, 10487, 10424, 10476, 10477, 10393, 10401, 10430, 10487, 10424, 10476, 10477, 10393, 10401, 10430, 10487, 10424, 10476, 10399, 6734, 6714, 6658, 6685, 6738, 6683, 6735, 6734, 6714, 6658, 6685, 6740, 6683, 6735, 6734, 6714, 6658, 6685, 6740, 6683, 6735, 6706, 6734, 6714, 6658, 6685, 6740, 6683, 6735, 6734, 6714, 6658, 6685, 6740, 6683, 6735, 6734, 6714, 6658, 6685, 6740, 6683, 6735, 3877, 3921, 3945, 3958, 3897, 3952, 3876, 3877, 3921, 3945, 3958, 3903, 3952, 3876, 3877, 3921, 3945, 3958, 3903, 3952, 3876, 10363, 10255, 10295, 10280, 10343, 10286, 10362, 10363, 10255, 10295, 10280, 10337, 10286, 10362, 10363, 10255, 10295, 10280, 10337, 10286, 10362, 10255, 10295, 10280, 10341, 10286, 10249, 4065, 4092, 4071, 4065, 4084, 4080, 4077, 4075, 4074, 2536, 2515, 2506, 2506, 2550, 2505, 2511, 2504, 2514, 2499, 2516, 2531, 2526, 2501, 2499, 2518, 2514, 2511, 2505, 2504};
        UTC_DATE_TIME = Pattern.compile(DateTimeParser.decode(0, 44, 10437));
        DATE_TIME = Pattern.compile(DateTimeParser.decode(44, 87, 6758));
        DATE = Pattern.compile(DateTimeParser.decode(87, 108, 3853));
        ALT_DATE = Pattern.compile(DateTimeParser.decode(108, 135, 10323));
    }
}
