/*
 * Tracks the offset between the server clock and the local clock. saveServerTime records a server
 * timestamp together with the local time it was received, both in static fields and in
 * preferences. getTimeOffset returns their difference, loading the pair from preferences on first
 * use when the fields are empty. toServerTime and getCurrentServerTime add that offset to a local
 * time and return whole seconds. isRegistered separately checks two stored registration values.
 */
package cn.jiguang.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

public class TimeHelper {

    /**
     * Cached server time and its matching local time. Both are null until saveServerTime or
     * getTimeOffset fills them.
     */
    private static volatile Long endTime;
    private static volatile Long startTime;

    public static long toServerTime(Context context, long localTimeMillis) {
        long offset = getTimeOffset(context);
        // For example, local time 1,000,000 ms with an offset of 5,000 gives 1005 seconds. Integer
        // division drops the leftover milliseconds.
        return (localTimeMillis + offset) / 1000L;
    }

    /**
     * Requires a positive stored number and a non-empty stored string. Otherwise it logs which
     * check failed at verbose level and returns false.
     */
    public static boolean isRegistered(Context context) {
        long value = PreferenceHelper.getValue(context, PrefValue.longZeroCommitAsync());
        String tag = decodeString(0, 8, 9342);
        String msg;
        if (value <= 0L) {
            msg = decodeString(8, 34, 3644);
        } else {
            String registrationValue = PreferenceHelper.getValue(context, PrefValue.stringCommitAsyncC());
            if (!TextUtils.isEmpty(registrationValue)) {
                return true;
            }
            msg = decodeString(34, 66, 3310);
        }
        Logger2.verbose(tag, msg);
        return false;
    }

    public static long getCurrentServerTime(Context context) {
        long currentMillis = System.currentTimeMillis();
        return toServerTime(context, currentMillis);
    }

    public static void saveServerTime(Context context, long serverMillis) {
        // A zero or negative server time is ignored, so the previous offset stays in effect.
        if (serverMillis > 0L) {
            long localMillis = System.currentTimeMillis();
            endTime = serverMillis;
            startTime = localMillis;
            PreferenceHelper.putValues(context, PrefValue.longNegOneAlt().setValue(serverMillis), PrefValue.longNegOne().setValue(localMillis));
        }
    }

    // Difference between the server clock and the local clock in milliseconds, 0 if unknown
    public static long getTimeOffset(Context context) {
        if (endTime != null && startTime != null) {
            return endTime - startTime;
        }
        // Reached only when the cache is empty. If either stored value is 0, there is no usable
        // pair and the offset is 0. Otherwise the pair is cached so later calls skip the
        // preference reads.
        long localMillis = PreferenceHelper.getValue(context, PrefValue.longNegOne());
        long serverMillis = PreferenceHelper.getValue(context, PrefValue.longNegOneAlt());
        if (localMillis != 0L && serverMillis != 0L) {
            endTime = serverMillis;
            startTime = localMillis;
            return serverMillis - localMillis;
        }
        return 0L;
    }

    private static short[] encodedChars = new short[]{
            9261, 9230, 9270, 9243, 9234, 9230, 9243, 9228, 3669, 3663, 3690, 3677, 3664, 3669,
            3672, 3694, 3673, 3675, 3669, 3663, 3656, 3673, 3662, 3673, 3672, 3612, 3657, 3669,
            3672, 3612, 3584, 3585, 3612, 3596, 3207, 3229, 3256, 3215, 3202, 3207, 3210, 3260,
            3211, 3209, 3207, 3229, 3226, 3211, 3228, 3211, 3210, 3278, 3228, 3211, 3209, 3239,
            3210, 3278, 3207, 3229, 3278, 3211, 3203, 3230, 3226, 3223
    };

    // XOR-decodes the characters in [start, end) of the table with the given key
    private static String decodeString(int start, int end, int key) {
        // Uses the same half-open range scheme as ActivityHelper, for example (0, 8) followed by
        // (8, 34).
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
