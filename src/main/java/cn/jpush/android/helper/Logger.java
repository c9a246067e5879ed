package cn.jpush.android.helper;

import cn.jiguang.log.Logger2;

/**
 * The push SDK's logger. Every form writes tag and message to android.util.Log at its level;
 * the doubled and prefixed names are the same calls under the names the callers use.
 */
public final class Logger {

    private Logger() {
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        Logger2.println(priority, "JPUSH-" + tag, msg, t);
    }

    public static void d(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void dd(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void dd(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void v(String tag, String msg) {
        write(2, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable t) {
        write(2, tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void kd(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void kd(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        write(2, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        write(2, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void ii(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void ii(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void info(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void ki(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void ki(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void infoWithCause(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void infoWithCause(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void ww(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void ww(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void warnWithCause(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void warnWithCause(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void ee(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void ee(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void ke(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void ke(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void errorWithCause(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

}
