/*
 * Turns a message timestamp into a day label followed by a clock time. The day part is one of
 * three things: today, yesterday or the day before yesterday from string resources; a weekday name
 * when the message falls in the current calendar week; or otherwise a date pattern. The time part
 * always uses a second pattern, and a fixed separator joins the two parts.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;

import com.qiyukf.unicorn.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {

    private static short[] encoded = {1273, 1273, 1177, 1232, 1232, 502, 502, 388, 467, 467, 4475};

    // 按 key 异或解码 encoded 中 [start, end) 段的字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns an empty string for a null context. Day boundaries are local midnight today minus
     * whole 24-hour steps, and any time at or after midnight today counts as today, including a
     * future one.
     */
    public static String formatMessageTime(Context context, long time) {
        if (context == null) {
            return "";
        }
        Date date = new Date(time);
        Date current = new Date();
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        Date today = todayStart.getTime();
        Date yesterday = new Date(today.getTime() - 24 * 60 * 60 * 1000);
        Date beforeYesterday = new Date(yesterday.getTime() - 24 * 60 * 60 * 1000);
        String dateString;
        if (!date.before(today)) {
            dateString = context.getString(R.string.ysf_today);
        } else if (!date.before(yesterday)) {
            dateString = context.getString(R.string.ysf_yesterday);
        } else if (!date.before(beforeYesterday)) {
            dateString = context.getString(R.string.ysf_before_yesterday);
        } else {
            Locale locale = Locale.getDefault();
            boolean sameWeek;
            Calendar messageCal = Calendar.getInstance();
            Calendar nowCal = Calendar.getInstance();
            messageCal.setTime(date);
            nowCal.setTime(current);
            int messageYear = messageCal.get(Calendar.YEAR);
            int nowYear = nowCal.get(Calendar.YEAR);
            int offset = messageYear - nowYear;
            // Week numbers are also compared across a year change. A message from last December
            // still counts as this week when it shares WEEK_OF_YEAR with now, e.g. when both fall
            // in the week that holds New Year. The offset 1 case is the mirror case: a message
            // dated next year while now is in December.
            sameWeek = (offset == 0 && messageCal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR))
                    || (1 == offset && 11 == nowCal.get(Calendar.MONTH) && messageCal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR))
                    || (-1 == offset && 11 == messageCal.get(Calendar.MONTH) && messageCal.get(Calendar.WEEK_OF_YEAR) == nowCal.get(Calendar.WEEK_OF_YEAR));
            if (sameWeek) {
                final String[] chineseWeeks = {
                        context.getString(R.string.ysf_sunday),
                        context.getString(R.string.ysf_monday),
                        context.getString(R.string.ysf_tuesday),
                        context.getString(R.string.ysf_wednesday),
                        context.getString(R.string.ysf_thursday),
                        context.getString(R.string.ysf_friday),
                        context.getString(R.string.ysf_saturday)
                };
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
                // the array index, e.g. Wednesday 4 picks index 3.
                dateString = chineseWeeks[dayWeek - 1];
            } else {
                SimpleDateFormat format = new SimpleDateFormat(decode(0, 5, 1204), locale);
                dateString = format.format(date);
            }
        }
        // Every branch above ends here, so each result carries the time of day after the
        // separator.
        Locale locale = Locale.getDefault();
        SimpleDateFormat timeFormat = new SimpleDateFormat(decode(5, 10, 446), locale);
        return dateString + decode(10, 11, 4443) + timeFormat.format(date);
    }
}
