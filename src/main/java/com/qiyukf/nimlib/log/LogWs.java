package com.qiyukf.nimlib.log;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * Live log channel for debugging: while enabled, each formatted log line is handed to the
 * attached receivers. Off by default.
 */
public final class LogWs {

    /** Receives log lines while the channel is on. */
    public interface Receiver {
        void onLog(String line);
    }

    private static volatile boolean enabled;

    private static final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    private LogWs() {
    }

    public static boolean isEnable() {
        return enabled;
    }

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    public static void addReceiver(Receiver receiver) {
        receivers.add(receiver);
    }

    public static void sendLog(String line) {
        if (!enabled) {
            return;
        }
        for (Receiver receiver : receivers) {
            receiver.onLog(line);
        }
    }
}
