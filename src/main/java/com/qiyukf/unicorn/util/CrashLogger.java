/*
 * Installs a process-wide uncaught-exception handler that logs selected crashes through an SLF4J
 * logger and then passes every crash on to the handler that was installed before it. A crash is
 * logged only when its stack-trace text contains a decoded marker. The message combines decoded
 * text, the app's package name and the crashing thread's name.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;
import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashLogger {

    private static final Logger LOG = LoggerFactory.getLogger(CrashLogger.class);

    public static Logger getLogger() {
        return LOG;
    }

    public static void installCrashHandler(final Context context) {
        // Captured once per install. Each call wraps the current default, so installing twice
        // chains two wrappers and can log one crash twice.
        final Thread.UncaughtExceptionHandler oriHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Any failure while checking or logging is swallowed, so the delegation below
                // still runs.
                try {
                    if (Log.getStackTraceString(e).contains(decode(0, 10, -30774))) {
                        String throwMessage = decode(10, 55, -28095) + context.getPackageName() + decode(55, 56, -26238) + t.getName() + decode(56, 59, -26669);
                        getLogger().error(throwMessage, e);
                    }
                } catch (Throwable ignored) {
                }
                oriHandler.uncaughtException(t, e);
            }
        });
    }

    private static void initEncoded() {
        // Slices used by decode: 0-10 for the marker, then 10-55, 55-56 and 56-59 for the message
        // pieces.
        encoded = new short[]{
                -30807, -30811, -30809, -30748, -30789, -30813, -30797, -30785, -30815, -30804, -28053, -28053, -28053, -28053,
                -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28063, -28126, -28109, -28128,
                -28110, -28119, -28063, -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28053, -28053,
                -28053, -28053, -28085, -28053, -28053, -28063, -28139, -28119, -28109, -28124, -28128, -28123, -28037, -28063,
                -26195, -26637, -26631, -26631};
    }

    static {
        initEncoded();
    }

    // XOR-decodes a slice of the encoded string table
    private static String decode(int start, int end, int xor) {
        // Negative stored values and keys work because the cast to char keeps only the low 16 bits
        // of the XOR.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }

    /**
     * Declared without an initialiser, so it does not overwrite the array that the earlier static
     * block already filled.
     */
    private static short[] encoded;
}
