package com.qiyukf.nimlib.log;

import android.util.Log;

import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.List;

/**
 * The SDK's core log: every method writes one line to the Android log under its own tag.
 */
public final class Logger3 {

    private static final String TAG = "NIM_CORE";

    private Logger3() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg, Throwable tr) {
        Log.d(TAG, msg, tr);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    public static void logError(String msg, Throwable tr) {
        error(msg, tr);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void write(String msg) {
        Log.i(TAG, msg);
    }

    public static void logLine(String msg) {
        Log.i(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.i("NIM_MSG", msg);
    }

    public static void logNotification(String msg) {
        Log.i("NIM_NOTIFY", msg);
    }

    public static void logSyncRequest(String msg) {
        Log.i("NIM_SYNC", msg);
    }

    public static void logSyncWait(String msg) {
        Log.i("NIM_SYNC", msg);
    }

    public static void logPacket(byte serviceId, byte commandId, String msg) {
        Log.i(TAG, "[" + serviceId + "-" + commandId + "] " + msg);
    }

    public static void log(byte serviceId, byte commandId, String msg) {
        logPacket(serviceId, commandId, msg);
    }

    public static void log(byte serviceId, byte commandId, String msg, SparseStringMap record) {
        logPacket(serviceId, commandId, msg + record);
    }

    public static void print(String msg) {
        logLine(msg);
    }

    public static void logPacketData(int serviceId, int commandId, String msg, SparseStringMap record) {
        log((byte) serviceId, (byte) commandId, msg, record);
    }

    public static void logPacketProperties(byte serviceId, byte commandId, String msg, List<SparseStringMap> records) {
        logPacket(serviceId, commandId, msg + records);
    }
}
