/*
 * Gives call sites fixed-priority logging methods, each decoding its own string with __ds and
 * handing it to LogDispatcher.writeLog.
 */
package cn.jpush.android.logging;

/**
 * Convenience entry points that forward to LogDispatcher with a fixed tag and priority
 * (3 and 4 for debug and info, 5 for warnings, 6 for errors).
 */
public final class LogWrapper {
    // Obfuscated string constants
    private static short[] __s = {5766, 5780, 5778, 5780, 5784, 5783, 5778, 5780, 5775, 856, 842, 844, 842, 838, 841, 844, 842, 849, 9003, 9017, 9023, 9017, 9013, 9018, 9023, 9017, 8994, 12, 30, 24, 30, 18, 29, 24, 30, 5, 7523, 7537, 7543, 7537, 7549, 7538, 7543, 7537, 7530, 9784, 9770, 9772, 9770, 9766, 9769, 9772, 9770, 9777, 7608, 7594, 7596, 7594, 7590, 7593, 7596, 7594, 7601};
    private static String __ds(int s, int e, int k) { char[] r = new char[e-s]; for (int i = 0; i < e-s; i++) r[i] = (char)(__s[s+i] ^ k); return new String(r); }


    /**
     * The arguments shift on the way through: the decoded string becomes writeLog's component,
     * this method's component becomes writeLog's level, and this method's level becomes writeLog's
     * target. LogDispatcher drops priority 3 unless ReportManager.enabled is set.
     */
    public static void debug(String component, String level) {
        LogDispatcher.writeLog(__ds(0, 9, 5831), component, 3, level);
    }

    public static void debugDetail(String component, String level) {
        LogDispatcher.writeLog(__ds(9, 18, 793), component, 3, level);
    }

    public static void info(String component, String level) {
        LogDispatcher.writeLog(__ds(18, 27, 9066), component, 4, level);
    }

    public static void warn(String component, String level) {
        LogDispatcher.writeLog(__ds(27, 36, 77), component, 5, level);
    }

    /**
     * Uses the same priority as warn; the two differ only in the decoded first argument, and each
     * other Detail method pairs with its plain counterpart the same way.
     */
    public static void warnDetail(String component, String level) {
        LogDispatcher.writeLog(__ds(36, 45, 7458), component, 5, level);
    }

    public static void error(String component, String level) {
        LogDispatcher.writeLog(__ds(45, 54, 9849), component, 6, level);
    }

    public static void errorDetail(String component, String level) {
        LogDispatcher.writeLog(__ds(54, 63, 7673), component, 6, level);
    }
}
