/*
 * Two yes/no checks on JVM system properties read with System.getProperty. Each reads one masked
 * property name: isPropertyEnabled is true only when the value equals one masked word ignoring
 * case, and isPropertyNotDisabled is true when the value differs from another.
 */
package cn.jiguang.idservice;

import android.text.TextUtils;

public class SystemProps {

    private static short[] strings = {2664, 2677, 2612, 2680, 2671, 2675, 2678, 2686, 2612, 2684, 2664, 2687, 2687, 2679,
            2687, 2612, 2678, 2683, 2680, 2687, 2678, 2890, 2910, 2889, 2889, 2881, 2889, 2883, 2911, 9030, 9051, 8986,
            9031, 9031, 9025, 9053, 8986, 9028, 9030, 9051, 9040, 9025, 9047, 9024, 8337, 8330, 8335, 8330, 8331, 8339,
            8330};

    // strings are stored XOR-masked in the array above
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (strings[(from + i)] ^ key);
        }
        return new String(chars);
    }

    public static boolean isPropertyEnabled() {
        String value = System.getProperty(decode(0, 21, 2586));
        return !TextUtils.isEmpty(value)
                && value.equalsIgnoreCase(decode(21, 29, 2828));
    }

    public static boolean isPropertyNotDisabled() {
        String value = System.getProperty(decode(29, 44, 9012));
        // An unset or empty property makes both methods return false, so a missing property never
        // counts as enabled or as not disabled.
        return !TextUtils.isEmpty(value)
                && !value.equalsIgnoreCase(decode(44, 51, 8420));
    }
}
