package com.tencent.bugly.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Crash reporting: after initCrashReport an uncaught exception is written as a report (app id,
 * development flag, thread, stack trace) into the app's files folder "bugly", then handed on to
 * the handler that was there before.
 */
public final class CrashReport {
    private static String appId;
    private static boolean debug;
    private static boolean developmentDevice;

    private CrashReport() {
    }

    public static synchronized void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
        final File dir = new File(context.getApplicationContext().getFilesDir(), "bugly");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                writeReport(dir, thread, error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /** Who and what device a later report is about, and the user data it carries. */
    private static String userId;
    private static String deviceModel;
    private static String deviceId;
    private static final java.util.Map<String, String> userData = new java.util.LinkedHashMap<>();

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    static void writeReport(File dir, Thread thread, Throwable error) {
        dir.mkdirs();
        File report = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            out.println("appId=" + appId + " debug=" + debug + " developmentDevice=" + developmentDevice);
            out.println("userId=" + userId + " deviceModel=" + deviceModel + " deviceId=" + deviceId + " userData=" + userData);
            out.println("thread=" + thread.getName());
            error.printStackTrace(out);
        } catch (Exception ignored) {
        }
    }
}
