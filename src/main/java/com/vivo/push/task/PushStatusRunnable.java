package com.vivo.push.task;

import com.vivo.push.PushManager;
import com.vivo.push.command.StringListCommand;

/**
 * The work PushStatusTask starts. Its own work is in no source: the request the list answers
 * (its topic) gets its result, 0 for a success list (2002), else the list's type.
 */
final class PushStatusRunnable implements Runnable {
    private final PushStatusTask task;
    private final StringListCommand command;

    PushStatusRunnable(PushStatusTask task, StringListCommand command) {
        this.task = task;
        this.command = command;
    }

    @Override
    public void run() {
        PushManager.getInstance().notifyResult(command.getTopic(), command.getType() == 2002 ? 0 : command.getType());
    }
}
