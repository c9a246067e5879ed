/*
 * Gates debug output behind a static on/off switch. Each level method joins its arguments into one
 * string, splits it into pieces of at most 3072 characters, and passes each piece with a numeric
 * priority to println. println matches four priorities and builds a prefixed tag for each one it
 * matches.
 */
package com.umeng.socialize.internal;

import android.text.TextUtils;
import android.util.Log;

public class DebugLog {

    /**
     * Starts false, so every level method does nothing until setEnabled(true) is called.
     */
    private static boolean enabled;
    private static short[] encodedChars = {151, 140, 142, 9916, 9895, 9893, 9939};

    // Decodes an XOR-encoded string from the table
    private static String decrypt(int start, int end, int key) {
        // end is exclusive, so decrypt(0, 3, k) yields three characters; start and end must stay
        // within encodedChars or the array access throws.
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = encodedChars[start + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    private static String prefixTag(String tag) {

        // An empty or null tag gets a fixed three-character tag; any other tag is kept and
        // preceded by a four-character prefix from the table.
        String newTag = TextUtils.isEmpty(tag) ? decrypt(0, 3, 214)
                : decrypt(3, 7, 9981) + tag;
        return newTag;
    }

    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }

    private static String joinArgs(Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }
        // A single argument goes through String.valueOf, so one null yields "null"; with several
        // arguments, nulls are skipped and the rest are joined with no separator, so ("a", null,
        // 3) gives "a3".
        if (args.length == 1) {
            return String.valueOf(args[0]);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Object arg : args) {
                if (arg != null) {
                    builder.append(arg);
                }
            }
            return builder.toString();
        }
    }

    private static void printChunked(int type, String tag,
                                     String message) {
        if (message == null) {
            return;
        }
        // Peels off 3072-character pieces: a 7000-character message goes out as 3072, 3072 and 856
        // characters, and an empty one produces no call at all.
        while (message.length() > 3072) {
            println(type, tag, message.substring(0, 3072));
            message = message.substring(3072);
        }

        if (message.length() > 0) {
            println(type, tag, message);
        }
    }

    public static void verbose(String tag, Object... args) {
        if (isEnabled()) {
            String msg = joinArgs(args);
            printChunked(3, tag, msg);
        }
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // Only the tag is built; nothing is written out
    private static void println(int priority, String tag, String msg) {
        switch (priority) {
            case Log.DEBUG:
                prefixTag(tag);
                break;
            case Log.INFO:
                prefixTag(tag);
                break;
            case Log.WARN:
                prefixTag(tag);
                break;
            case Log.ERROR:
                prefixTag(tag);
                break;
            default:
                break;
        }
    }

    public static void debug(String tag, Object... args) {
        if (isEnabled()) {
            String msg = joinArgs(args);
            printChunked(4, tag, msg);
        }
    }

    public static void warn(String tag, Object... args) {
        if (isEnabled()) {
            String msg = joinArgs(args);
            printChunked(5, tag, msg);
        }
    }

    public static void error(String tag, Object... args) {
        if (isEnabled()) {
            String msg = joinArgs(args);
            printChunked(6, tag, msg);
        }
    }
}
