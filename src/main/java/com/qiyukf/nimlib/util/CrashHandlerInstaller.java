/*
 * Puts a process-wide uncaught-exception handler in front of whatever default handler was
 * installed before. When a thread dies, the new handler turns the throwable into a stack-trace
 * string. Only if that string contains both of two decoded substrings does it log the package,
 * thread and process names along with the throwable. Whether or not it logs, it then passes the
 * same thread and throwable on to the previous handler.
 */
package com.qiyukf.nimlib.util;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.util.NIMUtil;

public final class CrashHandlerInstaller {

    public static void installCrashHandler(final Context context) {
        // Read before replacing, so the earlier handler stays in the chain. Calling install twice
        // wraps the first wrapper, so a matching crash is logged twice.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable ex) {
                // Catches every Throwable raised while building or writing the log message, so a
                // failure here cannot stop the hand-off below.
                try {
                    String stackTrace = Log.getStackTraceString(ex);
                    if (stackTrace.contains(decode(0, 10, -29279)) && stackTrace.contains(decode(10, 13, -29415))) {
                        LogFacade.debugWithCause(decode(13, 16, -31361),
                                new StringBuilder(decode(16, 61, -32615))
                                        .append(context.getPackageName())
                                        .append(decode(61, 62, -27026)).append(thread.getName())
                                        .append(decode(62, 74, -25853))
                                        .append(NIMUtil.getProcessName())
                                        .append(decode(74, 77, -27052))
                                        .toString(), ex);
                    }
                } catch (Throwable e) {
                    // ignore
                }

                // Null when no default handler existed before install; the exception is then at
                // most logged and nothing further runs here.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }

            // XOR-decodes a slice of ENCODED_DATA with the given key
            private String decode(int i, int i1, int i2) {
                // The slice is half-open, [i, i1): decode(10, 13, k) returns three chars built
                // from ENCODED_DATA[10..12], each XORed with k. An i1 below i throws
                // NegativeArraySizeException.
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) (ENCODED_DATA[i + i3] ^ i2);
                }
                return new String(cs);
            }

            // An instance field of the anonymous handler, filled when the handler is created,
            // which is before any decode call can run.
            private short[] ENCODED_DATA = {-29246, -29234, -29236, -29297, -29232, -29240, -29224, -29228, -29238, -29241, -29321, -29328, -29324, -31426, -31441, -31441, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32583, -32518, -32533, -32520, -32534, -32527, -32583, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32589, -32621, -32589, -32589, -32583, -32563, -32527, -32533, -32516, -32520, -32515, -32605, -32583, -27071, -25821, -25821, -25821, -25773, -25743, -25748, -25760, -25754, -25744, -25744, -25799, -25821, -27020, -27010, -27010,};
        });
    }
}
