package com.vivo.push.util;

import com.vivo.push.PushManager;
import com.vivo.push.command.ExtrasMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what became of a notification to the push service, as an event (ExtrasMessage) with
 * the event's code and extras. {@code report} sends the code alone: the extra name of the message
 * id is kept only in its callers' XOR tables.
 */
public final class NotifyReporter {
    private NotifyReporter() {
    }

    public static void reportEvent(long code, Map<String, String> extras) {
        ExtrasMessage message = new ExtrasMessage(code);
        message.setExtras(extras == null ? new HashMap<>() : new HashMap<>(extras));
        PushManager.getInstance().sendCommand(message);
    }

    public static void report(long messageId, long code) {
        PushLogger.d("NotifyReporter", "message " + messageId + ": " + code);
        reportEvent(code, null);
    }
}
