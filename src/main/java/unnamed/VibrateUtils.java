/*
 * Static helpers that fetch a Vibrator from the application returned by Utils.getApp(), and use it
 * to vibrate for a duration, play a pattern, or cancel. Each action returns quietly when no
 * Vibrator is available. The constructor always throws, so only the static members are used.
 */
package unnamed;

import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

/**
 * 震动相关
 */

public final class VibrateUtils {
    // XOR-encoded string table
    private static short[] encoded = {855, 770, 833, 835, 844, 773, 854, 770, 843, 844, 849, 854, 835, 844, 854, 843, 835,
            854, 839, 770, 847, 839, 780, 780, 780, 4589, 4594, 4601, 4585, 4602, 4591, 4596, 4585};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public VibrateUtils() {
        throw new UnsupportedOperationException(decode(0, 25, 802));
    }

    /**
     * Stored after the first lookup that succeeds; a null result is not kept, so the next call
     * looks again.
     */
    public static Vibrator vibrator;

    public static Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) com.blankj.utilcode.util.Utils.getApp().getSystemService(decode(25, 33, 4507));
        }

        return vibrator;
    }

    /**
     * 震动
     *
     * @param milliseconds 毫秒时长
     */
    @RequiresPermission("android.permission.VIBRATE")
    public static void vibrate(long milliseconds) {
        Vibrator vibrator = getVibrator();
        // A null Vibrator makes the call do nothing instead of throwing.
        if (vibrator == null) return;

        vibrator.vibrate(milliseconds);
    }

    /**
     * 根据pattern震动
     *
     * @param pattern pattern数组，指定振动模式
     * @param repeat  重复模式，第一个参数指定重复振动的节奏（数组的索引值），如果不需要重复传-1，如果需要重复传数组下标
     */
    @RequiresPermission("android.permission.VIBRATE")
    public static void vibratePattern(long[] pattern, int repeat) {
        Vibrator vibrator = getVibrator();
        // The same null guard as in vibrate applies before the pattern is played.
        if (vibrator == null) return;

        vibrator.vibrate(pattern, repeat);
    }

    /**
     * 取消震动
     */
    @RequiresPermission("android.permission.VIBRATE")
    public static void cancelVibration() {
        Vibrator vibrator = getVibrator();
        // Cancelling when no Vibrator is available likewise does nothing.
        if (vibrator == null) return;

        vibrator.cancel();
    }
}
