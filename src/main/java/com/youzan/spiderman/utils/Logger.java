package com.youzan.spiderman.utils;

import android.util.Log;

/** Log of the web cache: the parts of a message are joined; a Throwable part is logged with its trace. */
public final class Logger {
    private Logger() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (!(part instanceof Throwable)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static Throwable throwable(Object... parts) {
        for (Object part : parts) {
            if (part instanceof Throwable) return (Throwable) part;
        }
        return null;
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts), throwable(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts), throwable(parts));
    }
}
