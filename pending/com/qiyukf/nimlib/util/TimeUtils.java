/*
 * Time helpers that format durations and dates, read the wall clock and convert milliseconds to
 * rounded seconds. They also keep one static offset between server time and the device's elapsed
 * realtime. syncServerTime sends a TimeSyncPacket through LoginManager, and its response handler
 * stores the offset with setServerTime. getSyncedTime then adds the current elapsed realtime back
 * to that offset. The syncStarted flag stops a second request while one is outstanding. The fixed
 * strings come from XOR-decoded slices of two short tables.
 */
package com.qiyukf.nimlib.util;

import android.os.SystemClock;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.protocol.packet.time.TimeSyncPacket;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.protocol.response.time.TimeSyncResponse;
import com.qiyukf.nimlib.report.RequestTask;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static short encodedChars[] = {8405, 8405, 8415, 8405, 8405, 8058, 3515, 3515, 3512, 3511, 3515, 3512, 3511, 3515, 3805, 3805, 3805, 3805, 3817, 3817, 3776, 3776, 276, 3997, 4000, 4004, 4012, 3996, 4029, 4000, 4005, 2786, 2784, 2799, 2786, 2788, 2797, 2721, 2800, 2804, 2788, 2803, 2808, 2721, 2802, 2788, 2803, 2807, 2788, 2803, 2721, 2805, 2792, 2796, 2788, 2733, 2721, 2801, 2803, 2798, 2786, 2788, 2802, 2802, 2721, 2792, 2802, 2721, 2803, 2804, 2799, 2799, 2792, 2799, 2790, 1064, 1064, 1064, 1064, 1148, 1052, 1052, 1148, 1077, 1077, 1137, 1049, 1049, 1131, 1084, 1084, 1131, 1058, 1058};
    private static String decode(int start, int end, int chunk) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            charArray[i] = (char) (encodedChars[start+i] ^ chunk);
        }
        return new String(charArray);
    }

    // Encoded strings used by the time sync response handler.
    private static short syncEncodedChars[] = {63, 2, 6, 14, 62, 31, 2, 7, 3249, 3253, 3237, 3250, 3257, 3296, 3251, 3237, 3250, 3254, 3237, 3250, 3296, 3252, 3241, 3245, 3237, 3296, 3238, 3233, 3241, 3244, 3237, 3236, 3308, 3296, 3250, 3237, 3251, 3248, 3247, 3246, 3251, 3237, 3296, 3241, 3251, 3296, 3246, 3253, 3244, 3244, 7425, 7429, 7445, 7426, 7433, 7504, 7427, 7445, 7426, 7430, 7445, 7426, 7504, 7428, 7449, 7453, 7445, 7504, 7446, 7441, 7449, 7452, 7445, 7444, 7516, 7504, 7443, 7455, 7444, 7445, 7501};
    private static String decodeSync(int start, int end, int chunk) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            charArray[i] = (char) (syncEncodedChars[start+i] ^ chunk);
        }
        return new String(charArray);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();

    }

    /**
     * duration is in seconds. Zero or negative gives a fixed decoded string, and 100 hours or more
     * gives another.
     */
    public static String formatDuration(int duration) {
        if (duration <= 0) {
            return decode(0, 5, 8421);
        }

        String formatString = "";
        // Under an hour gives two fields: 125 gives min 2, then "02", the separator and "05".
        int min = duration / 60;
        if (min < 60) {
            formatString += padTwoDigits(min) + decode(5, 6, 8000);
            formatString += padTwoDigits(duration % 60);
        } else {
            int hour = min / 60;
            if (hour > 99) {
                return decode(6, 14, 3458);
            }
            min = min % 60;
            // Seconds are what is left after whole hours and minutes. For 3725, hour is 1 and min
            // is 62 % 60 = 2, so secs is 3725 - 3600 - 120 = 5, giving "01", "02" and "05" joined
            // by the separator.
            int secs = duration - hour * 3600 - min * 60;
            formatString += padTwoDigits(hour) + decode(5, 6, 8000);
            formatString += padTwoDigits(min) + decode(5, 6, 8000);
            formatString += padTwoDigits(secs);
        }
        return formatString;
    }

    /**
     * Only values 0 through 9 get the one-character decoded prefix. Negative values and values of
     * 10 or more are returned as plain digits.
     */
    private static String padTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return new StringBuilder(decode(22, 23, 292))
                    .append(Integer.toString(value)).toString();
        } else {
            return String.valueOf(value);
        }
    }

    public static String formatDate(final long time) {
        Date date = new Date(time);
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(decode(14, 22, 3748), Locale.getDefault());
        return format.format(date);
    }

    /**
     * This is set when a request is sent and cleared when that request fails. While it is set,
     * later calls only log and return.
     */
    private static boolean syncStarted = false;

    /**
     * Holds the offset from elapsed realtime to server time, not a clock reading. Zero means no
     * sync has succeeded.
     */
    private static long serverTime = 0;

    public interface TimeCallback<T> {
    }

    public static long getServerTime() {
        return serverTime;
    }

    public static long setServerTime(long serverTime) {
        TimeUtils.serverTime = serverTime;
        return TimeUtils.serverTime;
    }

    /**
     * 同步时间
     */
    public static void syncServerTime() {
        // do nothing if already synced
        if (serverTime > 0) {
            // Any stored value above zero counts as synced. Zero or less lets a new request go
            // out.
            return;
        }
        // check started
        if (syncStarted) {
            LogFacade.info(decode(23, 31, 4041), decode(31, 75, 2689));
            return;
        }
        // send request
        syncStarted = true;
        final TimeCallback callback = null;
        TimeSyncPacket packet = new TimeSyncPacket();
        // elapsedRealtime is monotonic, so the round-trip measurement is not affected by changes
        // to the wall clock.
        final long startTime = SystemClock.elapsedRealtime();
        LoginManager.getInstance().sendPacket(new RequestTask(packet) {
            @Override
            public final void onPacket(Response response) {
                long endTime = SystemClock.elapsedRealtime();
                if (response instanceof TimeSyncResponse) {
                    TimeSyncResponse resp = (TimeSyncResponse) response;
                    if (resp.isSuccess()) {
                        // Half the round trip is taken as the one-way delay. With startTime 1000
                        // and endTime 1200, the delay is 100.
                        long delay = (endTime - startTime) >> 1;
                        // The offset is the server time advanced by the delay, minus the local
                        // elapsed time. A server time of 5000000 gives 5000000 + 100 - 1200 =
                        // 4998900. At elapsed 1300, getSyncedTime then returns 5000200.
                        long offset = resp.getTime() + delay - endTime;
                        setServerTime(offset);
                        // callback
                        if (callback != null) {
                            getSyncedTime();
                        }
                    } else {
                        // Clearing the flag on failure lets the next syncServerTime call send a
                        // fresh request.
                        syncStarted = false;
                        LogFacade.info(decodeSync(0, 8, 107), new StringBuilder(decodeSync(50, 81, 7536))
                                .append(resp.getCode()).toString());
                    }
                } else {
                    syncStarted = false;
                    LogFacade.info(decodeSync(0, 8, 107), decodeSync(8, 50, 3264));
                }
            }
        });
    }

    public static long getSyncedTime() {
        // Only meaningful after a successful sync. Before that, serverTime is 0 and this returns
        // plain elapsed realtime.
        return serverTime + SystemClock.elapsedRealtime();
    }

    public static String currentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat(decode(75, 94, 1105), Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * @return 返回unix时间戳，秒数
     */
    public static int currentUnixSeconds() {
        Date date = new Date();
        long timeMillis = date.getTime();
        // Integer division drops the fractional second, so 1999 ms gives 1.
        return (int) (timeMillis / 1000);
    }

    /**
     * @return 返回unix时间戳，毫秒数
     */
    public static long currentMillis() {
        Date date = new Date();
        return date.getTime();
    }

    public static long toSeconds(long ms) {
        // The exact decimal value is rounded half up. For example, 1500 gives 2 and 1499
        // gives 1.
        return BigDecimal.valueOf(ms, 3).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }

}
