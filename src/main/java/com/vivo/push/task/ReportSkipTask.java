package com.vivo.push.task;

import com.vivo.push.model.UPSNotificationMessage;

/** The work NotifySkipHandler queues after a tap: the tapped notification is handed to the app's callback. */
final class ReportSkipTask implements Runnable {
    private final NotifySkipHandler handler;
    private final UPSNotificationMessage message;

    ReportSkipTask(NotifySkipHandler handler, UPSNotificationMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        if (handler.messageCallback != null) {
            handler.messageCallback.onNotificationMessageClicked(NotifySkipHandler.getContext(handler), message);
        }
    }
}
