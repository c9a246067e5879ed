/*
 * Applies the priority gate for every LogWrapper call and assembles a prefixed tag and message
 * from decoded prefixes and the caller's arguments.
 */
package cn.jpush.android.logging;

import cn.jpush.android.report3.ReportManager;

/**
 * Filters log calls by priority and composes tag and message; the composed text is not written anywhere.
 */
public final class LogDispatcher {
    // Obfuscated string constants
    private static short[] __s = {5483, 5398, 2246, 9971, 9968, 9982, 9964, 9976, 9975, 9982, 9876};
    private static String __ds(int s, int e, int k) { char[] r = new char[e-s]; for (int i = 0; i < e-s; i++) r[i] = (char)(__s[s+i] ^ k); return new String(r); }

    /**
     * logFlag is the priority. With ReportManager.enabled false only 5 and 6 pass, and with it
     * true 3 to 6 pass. For example, a 4 from LogWrapper.info stops at the first check unless
     * reporting is enabled. Values above 6 reach the default branch and return. Any exception is
     * swallowed, so logging never throws into the caller.
     */
    public static void writeLog(String component, String level, int logFlag, String target) {
        try {
            String separator, messagePrefix, tagPrefix;

            if (!ReportManager.enabled && logFlag < 5) return;

            if (!(logFlag >= 3)) return;
            separator = __ds(0, 2, 5430);
            messagePrefix = __ds(2, 3, 2205);
            tagPrefix = __ds(3, 11, 9913);

            String str = component;
            String formatted_tag = str;
            String formatted_level = level;

            switch (logFlag) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    String tag = tagPrefix + formatted_tag;
                    String message = messagePrefix + formatted_level + separator + target;
                    break;
                default:
                    return;
            }

            return;
        } catch(Throwable t) {
            // ignore
        }
    }
}
