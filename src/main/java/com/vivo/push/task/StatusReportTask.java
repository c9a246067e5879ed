package com.vivo.push.task;

import com.vivo.push.command.ClientInfoCommand;

/** The work ClientReportTask starts: the client's id that the push service reports is handed to the app's callback. */
final class StatusReportTask implements Runnable {
    private final ClientReportTask task;
    private final ClientInfoCommand command;

    StatusReportTask(ClientReportTask task, ClientInfoCommand command) {
        this.task = task;
        this.command = command;
    }

    @Override
    public void run() {
        if (task.messageCallback != null) {
            task.messageCallback.onReceiveRegId(ClientReportTask.getTaskContext(task), command.getClientId());
        }
    }
}
