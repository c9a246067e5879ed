package cn.jiguang.log;

import android.util.Log;

/**
 * The core SDK's logger. Every form writes tag and message to android.util.Log at its level;
 * the short names are the same calls under the names the callers use.
 */
public final class Logger2 {

    private Logger2() {
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        println(priority, "JIGUANG-" + tag, msg, t);
    }

    /** Writes one line, with the cause's stack when there is one; the push module's Logger uses it too. */
    public static void println(int priority, String tag, String msg, Throwable t) {
        String text = t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t);
        Log.println(priority, tag, text);
    }

    public static void debug(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void info(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        write(2, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        write(2, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void infoAlways(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void infoAlways(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void trace(String tag, String msg) {
        write(2, tag, msg, null);
    }

    public static void trace(String tag, String msg, Throwable t) {
        write(2, tag, msg, t);
    }

    public static void l(String tag, String msg) {
        write(2, tag, msg, null);
    }

    public static void l(String tag, String msg, Throwable t) {
        write(2, tag, msg, t);
    }

    public static void notice(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void notice(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void warnVerbose(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void warnVerbose(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void errorVerbose(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void errorVerbose(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void c(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void c(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void warnAlways(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void warnAlways(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void warnAlert(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void warnAlert(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void severe(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void severe(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void n(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void n(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void m(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void m(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void exception(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void exception(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void debugVerbose(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void debugVerbose(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void debugAlways(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void debugAlways(String tag, String msg, Throwable t) {
        write(3, tag, msg, t);
    }

    public static void k(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void k(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void j(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void j(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void g(String tag, String msg) {
        write(4, tag, msg, null);
    }

    public static void g(String tag, String msg, Throwable t) {
        write(4, tag, msg, t);
    }

    public static void fatal(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void fatal(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void f(String tag, String msg) {
        write(5, tag, msg, null);
    }

    public static void f(String tag, String msg, Throwable t) {
        write(5, tag, msg, t);
    }

    public static void errorWithCause(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void errorAlways(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void errorAlways(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    public static void errorAlert(String tag, String msg) {
        write(6, tag, msg, null);
    }

    public static void errorAlert(String tag, String msg, Throwable t) {
        write(6, tag, msg, t);
    }

    /** A message that carries the id of the request it belongs to. */
    public static void log(String tag, String msg) {
        write(3, tag, msg, null);
    }

    public static void log(long id, String tag, String msg) {
        write(3, tag, "[" + id + "] " + msg, null);
    }

    public static void logForScene(long sceneId, String tag, String msg) {
        write(3, tag, "[scene " + sceneId + "] " + msg, null);
    }

    public static void logType(long type, String tag, String msg) {
        write(3, tag, "[type " + type + "] " + msg, null);
    }

}
